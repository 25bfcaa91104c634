/*
 * Reads one selectable variation option from JSON: name, id and two price differences, before and
 * after discount. isselected is not read from JSON and starts false.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class VariationOptions implements Serializable {
    private static final long serialVersionUID = 6788450664417037462L;
    public String name = "";
    public int id = 0;
    public double priceDiffernce = 0;
    public double price_difference_after_discount = 0;
    public boolean isselected = false;


    public VariationOptions(JSONObject jsonObject) {
        try {

            if (jsonObject.has("name"))
                name = jsonObject.getString("name");

            // Both price differences are read as doubles before id, so a conversion failure in
            // either leaves id at 0; missing keys keep 0.
            if (jsonObject.has("price_difference"))
                priceDiffernce = jsonObject.getDouble("price_difference");

            if (jsonObject.has("price_difference_after_discount"))
                price_difference_after_discount = jsonObject.getDouble("price_difference_after_discount");


            if (jsonObject.has("id")) {
                id = jsonObject.getInt("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
