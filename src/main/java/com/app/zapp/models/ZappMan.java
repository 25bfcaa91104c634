/*
 * Holds a person's name, query id, mobile number and optional location, parsed from a JSON object
 * where each missing key leaves its default.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZappMan implements Serializable {
    private static final long serialVersionUID = -622947279892493398L;
    public String name = "";
    public String queryId = "";
    public String mobileNumber = "";
    public LocationCoordinate locationCoordinate = null;

    public ZappMan(JSONObject jsonObject) {
        try {
            if (jsonObject.has("full_name")) {
                this.name = jsonObject.getString("full_name");
            }
            // Runs after full_name, so a "name" key overrides it when both appear.
            if (jsonObject.has("name")) {
                this.name = jsonObject.getString("name");
            }
            if (jsonObject.has("query_id")) {
                this.queryId = jsonObject.getString("query_id");
            }
            if (jsonObject.has("mobile_number")) {
                this.mobileNumber = jsonObject.getString("mobile_number");
            }
            if (jsonObject.has("location")) {
                // Location stays null unless the key is present; a JSONException on any key stops
                // parsing there without rethrowing.
                this.locationCoordinate = new LocationCoordinate(jsonObject.getJSONObject("location"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
