/*
 * Holds one time slot as start and end strings read from the start_time and end_time keys of a
 * JSON object, each left empty when its key is missing.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TimeSlots implements Serializable {
    private static final long serialVersionUID = 3127250662257037132L;
    public String startTime = "";
    public String endTime = "";

    public TimeSlots(JSONObject timeSlotsObject) {
        try {
            // start_time is read first, so a failure reading it leaves endTime empty too.
            if (timeSlotsObject.has("start_time"))
                startTime = timeSlotsObject.getString("start_time");
            if (timeSlotsObject.has("end_time"))
                endTime = timeSlotsObject.getString("end_time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
