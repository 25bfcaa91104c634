// Stand-in for Google Maps' BitmapDescriptorFactory (play-services-maps; the real library's map
// needs Google Play services, which the host hasn't, so it isn't used): wraps a bitmap as a marker
// image. Draws nothing.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        if (image == null) {
            throw new NullPointerException("image must not be null");
        }
        return new BitmapDescriptor(image);
    }
}
