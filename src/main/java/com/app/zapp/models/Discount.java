/*
 * Reads a discount's value, type and id keys from a JSON object and keeps no fields; a
 * JSONException on one key stops the reads after it and is only logged.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Discount implements Serializable {
    private static final long serialVersionUID = -4263021422190369173L;

    public Discount(JSONObject extraObject) {
            try {
                if (extraObject.has("value")) {
                    extraObject.getDouble("value");
                }
                if (extraObject.has("type")) {
                    extraObject.getString("type");
                }
                if (extraObject.has("id")) {
                    extraObject.getInt("id");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
