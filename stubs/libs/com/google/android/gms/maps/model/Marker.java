// Stand-in for Google Maps' Marker (play-services-maps; the real library's map needs Google Play
// services, which the host hasn't, so it isn't used): a marker that a map keeps, with its position
// (which can be moved), title and image. Draws nothing.
package com.google.android.gms.maps.model;

public final class Marker {
    private LatLng position;
    private final String title;
    private final BitmapDescriptor icon;

    public Marker(MarkerOptions options) {
        if (options.position == null) {
            throw new IllegalArgumentException("no position is set for the marker");
        }
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null");
        }
        this.position = position;
    }

    @Override
    public String toString() {
        return "Marker{" + title + " at " + position + "}";
    }
}
