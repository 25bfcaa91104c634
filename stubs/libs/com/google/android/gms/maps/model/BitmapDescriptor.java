// Stand-in for Google Maps' BitmapDescriptor (play-services-maps; the real library's map needs
// Google Play services, which the host hasn't, so it isn't used): the image of a marker, kept but
// never drawn.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
