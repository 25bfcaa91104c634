/*
 * Parses a brand and its sub-categories from JSON. When sub_categories is a non-empty array, a
 * synthetic first entry named "All " plus the brand name goes ahead of the parsed items. For
 * example, brand X with two sub-categories yields three entries: "All X", then both parsed
 * entries.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Brand implements Serializable {
    private static final long serialVersionUID = 6570734495947154562L;
    public int Id = 0;
    public String name = "";
    public ArrayList<SubCategory> subCategories = null;

    public Brand(JSONObject jsonObject) {
        try {
            // The list is created before any key is read, so it is empty rather than null even
            // when the key is missing or parsing fails.
            subCategories = new ArrayList<SubCategory>();
            if (jsonObject.has("id")) Id = jsonObject.getInt("id");
            if (jsonObject.has("query_id"))
                jsonObject.getString("query_id");
            if (jsonObject.has("name"))
                name = jsonObject.getString("name");
            if (jsonObject.has("sub_categories")) {
                JSONArray brands = jsonObject.getJSONArray("sub_categories");
                if (brands.length() > 0) {
                    SubCategory subCategory = new SubCategory();
                    // This label relies on name being parsed above; if there is no name key it
                    // reads "All ".
                    subCategory.name = "All " + name;
                    subCategories.add(subCategory);
                    for (int i = 0; i < brands.length(); i++) {
                        JSONObject pta = brands.getJSONObject(i);
                        subCategories.add(new SubCategory(pta));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public Brand() {

    }

}
