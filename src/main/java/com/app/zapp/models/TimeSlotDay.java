package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One working day of a store, by English day name ("Monday"), with its opening slots. The slot
 * list is created before parsing, so it is never null; a day without slots is a closed day.
 */
public final class TimeSlotDay implements Serializable {
    private static final long serialVersionUID = 5318086424417409352L;
    public String day = "";
    public ArrayList<TimeSlots> timeSlotsArrayList = null;

    public TimeSlotDay(JSONObject timeSlotDayObject) {
        // Created before the try, so a JSON failure still leaves a usable list.
        timeSlotsArrayList = new ArrayList<>();
        try {
            if (timeSlotDayObject.has("day"))
                day = timeSlotDayObject.getString("day");
            if (timeSlotDayObject.has("time_slots")) {
                // If an entry fails midway, the slots read so far are kept, later ones are
                // dropped, and the error is only logged.
                JSONArray jsonArray = timeSlotDayObject.getJSONArray("time_slots");
                for (int i = 0; i < jsonArray.length(); i++)
                    timeSlotsArrayList.add(new TimeSlots(jsonArray.getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
