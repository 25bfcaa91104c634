// Stand-in for Google Maps' MarkerOptions (play-services-maps; the real library's map needs Google
// Play services, which the host hasn't, so it isn't used): what a new marker is made of, its
// position, title and image. Draws nothing.
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
