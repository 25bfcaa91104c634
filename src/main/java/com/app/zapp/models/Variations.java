/*
 * Reads a variant reference from JSON and keeps only its variant_id; variant_attribute and
 * variant_value are read in the same pass without being stored.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Variations implements Serializable {
    private static final long serialVersionUID = 6788450664417037462L;
    public int variantId = 0;

    public Variations(JSONObject jsonObject) {
        try {

            if (jsonObject.has("variant_attribute"))
                jsonObject.getString("variant_attribute");

            // variant_attribute is read first, so a conversion failure there leaves variantId at
            // 0.
            if (jsonObject.has("variant_id"))
                variantId = jsonObject.getInt("variant_id");

            if (jsonObject.has("variant_value"))
                jsonObject.getString("variant_value");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
