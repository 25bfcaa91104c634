package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The industry of a store found by search; its id picks the industry tab to open.
 */
public final class SearchIndustry implements Serializable {
    private static final long serialVersionUID = 8620431911574183390L;
    public int id = 0;

    public SearchIndustry(JSONObject jsonObject) {
        try {
            // A missing key keeps id 0; a value that cannot be read as an int is logged and also
            // leaves 0.
            if (jsonObject.has("id"))
                id = jsonObject.getInt("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
