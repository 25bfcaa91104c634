package com.app.zapp.ui

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap

/**
 * [GoogleMap.OnMapLoadedCallback] that applies a camera update once the map has loaded.
 */
class MapLoadedCallback(
        private val activity: OrderSummaryActivity,
        private val update: CameraUpdate
) : GoogleMap.OnMapLoadedCallback {
    /**
     * Runs once the map has finished loading.
     */
    override fun onMapLoaded() {
        // mMap is null after the map toggle hides the map, so a late load callback then does
        // nothing.
        activity.mMap?.animateCamera(update)
    }
}
