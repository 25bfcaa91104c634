/*
 * Holds a day, hour and minute duration read from JSON; each key that is absent keeps 0. Keys are
 * read in the order day, minute, hour, so a JSONException on minute also leaves hour at 0.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeliveryTime implements Serializable {
    private static final long serialVersionUID = 4087999925288462118L;

    public int day;
    public int hour;
    public int minute;

    public DeliveryTime(JSONObject extraObject) {

        this.day = 0;
        this.hour = 0;
        this.minute = 0;

        try {
            if (extraObject.has("day")) {
                this.day = extraObject.getInt("day");
            }

            if (extraObject.has("minute")) {
                this.minute = extraObject.getInt("minute");
            }

            if (extraObject.has("hour")) {
                this.hour = extraObject.getInt("hour");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
