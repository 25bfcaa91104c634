/*
 * Reads a product search hit from JSON and keeps only its merchant, built as a SearchMerchant from
 * the nested merchant object; the other known keys are read for their type and not stored.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchProduct implements Serializable {
    private static final long serialVersionUID = 3269218158921052496L;
    public SearchMerchant searchMerchant = null;

    public SearchProduct(JSONObject jsonObject) {
        super();
        try {
            // Each read throws JSONException when its value can't be converted, which skips the
            // merchant block below and leaves searchMerchant null.
            if (jsonObject.has("cents"))
                jsonObject.getDouble("cents");

            if (jsonObject.has("query_id"))
                jsonObject.getString("query_id");

            if (jsonObject.has("currency"))
                jsonObject.getString("currency");

            if (jsonObject.has("category_id"))
                jsonObject.getInt("category_id");

            if (jsonObject.has("merchant")) {
                JSONObject object = jsonObject.getJSONObject("merchant");
                searchMerchant = new SearchMerchant(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
