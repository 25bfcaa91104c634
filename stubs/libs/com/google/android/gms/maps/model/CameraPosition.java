// Stand-in for Google Maps' CameraPosition (play-services-maps; the real library's map needs Google
// Play services, which the host hasn't, so it isn't used): where a map's camera looks, its target
// and zoom level. Draws nothing.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        // A null target is kept here, while the library throws.
        this.target = target;
        this.zoom = zoom;
    }

    @Override
    public String toString() {
        return "CameraPosition{target=" + target + ", zoom=" + zoom + "}";
    }
}
