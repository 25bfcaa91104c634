/*
 * Holds a latitude/longitude pair, read from the lat and long keys of a JSON object or set to a
 * fixed default point by the no-arg constructor.
 */
package com.app.zapp.models;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocationCoordinate implements Serializable {
    private static final long serialVersionUID = -7383735850050639007L;
    public double latitude = 0;
    public double longitude = 0;

    /**
     * A missing key or an empty string leaves that value at 0. Latitude is read first, so a
     * JSONException on lat also leaves longitude at 0.
     */
    public LocationCoordinate(JSONObject locationObject) {
        try {
            if (locationObject.has("lat") && !TextUtils.isEmpty(locationObject.getString("lat"))) {
                this.latitude = locationObject.getDouble("lat");
            }
            if (locationObject.has("long") && !TextUtils.isEmpty(locationObject.getString("long"))) {
                this.longitude = locationObject.getDouble("long");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public LocationCoordinate() {
        latitude = 24.828378;
        longitude = 67.0334656;
    }
}
