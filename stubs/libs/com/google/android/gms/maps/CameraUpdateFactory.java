// Stand-in for Google Maps' CameraUpdateFactory (play-services-maps; the real library's map needs
// Google Play services, which the host hasn't, so it isn't used): camera moves to a point, to a zoom
// level, or to fit a box in a view of a given size (zoom as on a 256-unit-wide world at zoom 0,
// doubling with each level, between 2 and 21). A point of null (the Places stand-in's place typed
// without "lat, lng") leaves the target where it is. Draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate(c -> new CameraPosition(latLng != null ? latLng : c.target, c.zoom));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(c -> new CameraPosition(c.target, clamp(zoom)));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(c -> new CameraPosition(latLng != null ? latLng : c.target, clamp(zoom)));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int width, int height, int padding) {
        return new CameraUpdate(c -> {
            double lngSpan = bounds.northeast.longitude - bounds.southwest.longitude;
            double latSpan = bounds.northeast.latitude - bounds.southwest.latitude;
            double zoomX = lngSpan > 0 ? log2((width - 2.0 * padding) * 360.0 / (256.0 * lngSpan)) : MAX_ZOOM;
            double zoomY = latSpan > 0 ? log2((height - 2.0 * padding) * 180.0 / (256.0 * latSpan)) : MAX_ZOOM;
            return new CameraPosition(bounds.getCenter(), clamp((float) Math.floor(Math.min(zoomX, zoomY))));
        });
    }

    private static double log2(double v) {
        return v > 0 ? Math.log(v) / Math.log(2) : MIN_ZOOM;
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
