/*
 * Reads one product variation group from JSON: its name, display name, option count, multi-select
 * flag, and a list of VariationOptions built from the variant_options array.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class VariationItems implements Serializable {
    private static final long serialVersionUID = 6788450664417037462L;
    /**
     * Final and created with the object, so the list is never null and the constructor only
     * appends to it; a parse failure midway keeps the options added so far.
     */
    public final ArrayList<VariationOptions> variantOptions = new ArrayList<>();
    public String name = "";
    public String displayName = "";
    public int optionCount = 0;
    public boolean isMultiSelect = false;


    public VariationItems(JSONObject jsonObject) {
        try {

            if (jsonObject.has("name"))
                name = jsonObject.getString("name");

            if (jsonObject.has("display_name"))
                displayName = jsonObject.getString("display_name");

            // These two keys are matched in camelCase, unlike display_name and variant_options, so
            // a snake_case key leaves the defaults of 0 and false.
            if (jsonObject.has("optionCount"))
                optionCount = jsonObject.getInt("optionCount");

            if (jsonObject.has("isMultiSelect"))
                isMultiSelect = jsonObject.getBoolean("isMultiSelect");

            // Options are appended in array order; a non-object element throws and stops the loop,
            // leaving earlier options in place.
            if (jsonObject.has("variant_options")) {
                JSONArray jsonArray = jsonObject.getJSONArray("variant_options");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject variationOptionsObject = jsonArray.getJSONObject(i);
                        variantOptions.add(new VariationOptions(variationOptionsObject));
                    }
                }
            }

            // id is read last and not stored, so its only effect is a possible conversion error
            // after everything else is set.
            if (jsonObject.has("id")) {
                jsonObject.getInt("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
