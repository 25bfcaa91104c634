/*
 * Each click flips the activity's map flag, then either shows the map container and requests the
 * map from its fragment or hides the container and drops the map reference.
 */
package com.app.zapp.ui

import android.view.View

import com.app.zapp.R
import com.app.zapp.utils.SingleClickListener
import com.google.android.gms.maps.SupportMapFragment

/**
 * Map toggle click listener (SingleClickListener subclass).
 * Toggles map visibility and requests the map from its fragment when shown.
 */
class MapToggleClickListener(private val activity: OrderSummaryActivity) : SingleClickListener() {
    override fun performClick(view: View) {
        activity.isMapAllowToVisible = !activity.isMapAllowToVisible

        if (activity.isMapAllowToVisible) {
            activity.binding.mapRl.visibility = View.VISIBLE
            val mapFragment = activity.getSupportFragmentManager()
                    .findFragmentById(R.id.map) as SupportMapFragment?
            if (mapFragment != null) {
                // The activity is passed as the callback that receives the map once it is ready.
                mapFragment.getMapAsync(activity)
            }
        } else {
            activity.binding.mapRl.visibility = View.GONE
            // While mMap is null, MapLoadedCallback's camera animation does nothing.
            activity.mMap = null
        }
    }
}
