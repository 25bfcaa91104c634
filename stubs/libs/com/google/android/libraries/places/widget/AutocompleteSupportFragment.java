// Stand-in for Google Places' AutocompleteSupportFragment (com.google.android.libraries.places, not
// served here; suggestions need Google's servers): a search box (an EditText with the app's id
// places_autocomplete_search_input, in a plain frame). On the keyboard's action or Enter it delivers a Place built
// from the typed text, with no lookup: the name is the text; the lat/lng is set only when the text
// is "latitude, longitude" (e.g. "13.7563, 100.5018"), else null; the address components are
// null. An empty box delivers nothing; Places not initialised delivers onError.
package com.google.android.libraries.places.widget;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

public class AutocompleteSupportFragment extends Fragment {
    private final List<Place.Field> placeFields = new ArrayList<>();
    private PlaceSelectionListener listener;
    private EditText input;
    private CharSequence pendingText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setId(getResources().getIdentifier("places_autocomplete_search_input", "id",
                inflater.getContext().getPackageName()));
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (event != null && (event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                    || event.getAction() != KeyEvent.ACTION_DOWN)) {
                return false;
            }
            return selectTypedPlace();
        });
        if (pendingText != null) {
            input.setText(pendingText);
        }
        // a <fragment> tag gives its id to the fragment's root view: the box sits inside one
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(input);
        return root;
    }

    public void setPlaceFields(List<Place.Field> fields) {
        placeFields.clear();
        placeFields.addAll(fields);
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        pendingText = text;
        if (input != null) {
            input.setText(text);
        }
    }

    /** Delivers the typed text as a Place; returns false when there is nothing to deliver. */
    public boolean selectTypedPlace() {
        String text = input == null ? "" : input.getText().toString().trim();
        if (listener == null || text.isEmpty()) {
            return false;
        }
        if (!Places.isInitialized()) {
            listener.onError(new Status(CommonStatusCodes.DEVELOPER_ERROR, "Places must be initialized."));
            return true;
        }
        // Fields other than NAME and LAT_LNG are never filled, even when asked for. The library
        // fetches each requested field from its servers.
        String name = placeFields.contains(Place.Field.NAME) ? text : null;
        LatLng latLng = placeFields.contains(Place.Field.LAT_LNG) ? parseLatLng(text) : null;
        listener.onPlaceSelected(new Place(name, latLng, null));
        return true;
    }

    private static LatLng parseLatLng(String text) {
        String[] parts = text.split(",");
        if (parts.length != 2) {
            return null;
        }
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            return lat >= -90 && lat <= 90 && lng >= -180 && lng <= 180 ? new LatLng(lat, lng) : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
