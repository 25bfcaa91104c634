/*
 * Holds a status string and a time string, either empty from the no-argument constructor or read
 * from the status and time keys of a JSON object.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusModel implements Serializable {
    private static final long serialVersionUID = 124081363423904016L;
    public String time = "";
    public String status = "";

    public StatusModel() {
    }

    public StatusModel(JSONObject jsonObject) {
        try {
            // Missing keys keep the empty-string defaults; status is read before time, so a
            // failure on status leaves time empty.
            if (jsonObject.has("status"))
                status = jsonObject.getString("status");
            if (jsonObject.has("time"))
                time = jsonObject.getString("time");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
