/*
 * Describes a named area whose start and end times are stored as doubles. It is parsed from JSON
 * or copied by clone.
 */
package com.app.zapp.models;

import org.json.JSONException;
import org.json.JSONObject;

public final class RestrictedAreas {
    /**
     * Copies the three fields into a new object without Object.clone, so no exception is thrown.
     */
    public Object clone() throws CloneNotSupportedException {
        RestrictedAreas newArea = new RestrictedAreas();
        newArea.name = this.name;
        newArea.start_Time = this.start_Time;
        newArea.end_time = this.end_time;
        return newArea;
    }

    public String name = "";
    public double start_Time = 0;
    public double end_time = 0;

    /**
     * A missing key leaves the field at 0 or empty. getDouble throws on a non-numeric value, which
     * skips the keys after it.
     */
    public RestrictedAreas(JSONObject rootobj) {

        try {
            if (rootobj.has("name")) {
                this.name = rootobj.getString("name");
            }
            if (rootobj.has("start_time")) {
                this.start_Time = rootobj.getDouble("start_time");
            }
            if (rootobj.has("end_time")) {
                this.end_time = rootobj.getDouble("end_time");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public RestrictedAreas() {
    }
}
