/*
 * Keeps FrontEngine.currLatLng current from location updates by copying each new fix's latitude
 * and longitude into a fresh LatLng. Provider enable, disable and status-change events are
 * received but ignored, so only onLocationChanged has any effect.
 */
package com.app.zapp.ui

import android.location.Location
import android.location.LocationListener
import android.os.Bundle
import com.app.zapp.utils.FrontEngine
import com.google.android.gms.maps.model.LatLng

class LocationUpdateListener : LocationListener {
    override fun onLocationChanged(location: Location) {
        if (location != null) {
            FrontEngine.currLatLng = LatLng(location.latitude, location.longitude)
        }
    }

    override fun onProviderDisabled(provider: String) {}
    override fun onProviderEnabled(provider: String) {}
    override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
}
