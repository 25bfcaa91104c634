/*
 * Parses a channel's query id and type from JSON, replacing every "::" in the type with "_". For
 * example, "A::B" becomes "A_B".
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Channel implements Serializable {
    private static final long serialVersionUID = -4162491454363403343L;
    public String queryID = "", type = "";

    public Channel(JSONObject jsonObject) {
        try {
            if (jsonObject.has("query_id"))
                queryID = jsonObject.getString("query_id");
            if (jsonObject.has("type"))
                type = jsonObject.getString("type").replace("::", "_");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
