// Stand-in for Google Maps' OnMapReadyCallback (play-services-maps; the real library's map needs
// Google Play services, which the host hasn't, so it isn't used): told when a map fragment's
// GoogleMap is ready. Draws nothing.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
