// Stand-in for Google Maps' SupportMapFragment (play-services-maps; the real map is a renderer that
// needs Google Play services, which the host hasn't, so getMapAsync would never call back): a
// fragment whose view is a plain, light-green area that draws no map. getMapAsync hands its
// GoogleMap (see GoogleMap: camera, markers and listeners kept, nothing drawn) to the callback on
// the main looper. A finger dragged across the view pans the camera, as on a map.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();
    private float lastX;
    private float lastY;
    private boolean dragging;

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(Color.rgb(0xE3, 0xF0, 0xDA));
        view.setOnTouchListener(this::onTouch);
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    private boolean onTouch(View v, MotionEvent event) {
        if (!map.getUiSettings().gesturesEnabled) {
            return false;
        }
        float density = v.getResources().getDisplayMetrics().density;
        // Only a one-finger pan is handled. Pinches, taps and flings do nothing, unlike on the
        // library's map.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                map.drag(event.getX() - lastX, event.getY() - lastY, density, !dragging);
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    map.dragEnded();
                }
                dragging = false;
                return true;
            default:
                return false;
        }
    }
}
