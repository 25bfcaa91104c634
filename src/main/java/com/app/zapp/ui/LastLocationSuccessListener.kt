/*
 * Receives a last-known-location result and casts it to Location. When it is not null, it stores
 * the latitude and longitude in FrontEngine.currLatLng; a null result leaves the old value in
 * place.
 */
package com.app.zapp.ui

import android.location.Location
import com.app.zapp.utils.FrontEngine
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.OnSuccessListener

internal class LastLocationSuccessListener : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        val location = result as Location?
        if (location != null) {
            FrontEngine.currLatLng = LatLng(location.latitude, location.longitude)
        }
    }
}
