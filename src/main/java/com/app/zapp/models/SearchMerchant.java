package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The store a search result belongs to: its query id (to fetch the store) and its name.
 */
public final class SearchMerchant implements Serializable {
    private static final long serialVersionUID = -2170395868201741625L;
    public String queryId = "";
    public String name = "";

    public SearchMerchant(JSONObject jsonObject) {
        try {
            // Each key is optional and keeps its default when absent. A failure reading query_id
            // also skips name.
            if (jsonObject.has("query_id"))
                queryId = jsonObject.getString("query_id");
            if (jsonObject.has("name"))
                name = jsonObject.getString("name");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
