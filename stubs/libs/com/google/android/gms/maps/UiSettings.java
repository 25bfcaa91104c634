// Stand-in for Google Maps' UiSettings (play-services-maps; the real library's map needs Google Play
// services, which the host hasn't, so it isn't used): a map's switches for its my-location button and
// its gestures; with gestures off, a drag on the map view doesn't move the camera. Draws nothing.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean myLocationButtonEnabled = true;
    boolean gesturesEnabled = true;

    UiSettings() {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        // Only stored; no button is drawn.
        myLocationButtonEnabled = enabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }
}
