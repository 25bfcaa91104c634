/*
 * Parses one color or size option from JSON, including its own price, unit and quantity, with
 * defaults for absent keys. The getters change the hex code and the image path as they read them.
 */
package com.app.zapp.models;

import com.app.zapp.utils.FrontEngine;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ColorSize implements Serializable {
    private static final long serialVersionUID = 6788450664417037462L;
    public int id = 0;
    public String name = "All", hexCode = "", image = "";
    // A size may carry its own price, unit and quantity; isSelected marks the chosen chip.
    public double cost = 0.00, costAfterDiscount = 0.00, productQuantity = 0;
    public String unit = "";
    public boolean isSelected = false;

    public ColorSize(JSONObject jsonObject) {
        try {
            if (jsonObject.has("id")) id = jsonObject.getInt("id");
            if (jsonObject.has("query_id")) jsonObject.getString("query_id");
            if (jsonObject.has("name")) name = jsonObject.getString("name");
            if (jsonObject.has("hex_code")) hexCode = jsonObject.getString("hex_code");
            if (jsonObject.has("image")) image = jsonObject.getString("image");
            if (jsonObject.has("cost")) cost = jsonObject.getDouble("cost");
            if (jsonObject.has("cost_after_discount"))
                costAfterDiscount = jsonObject.getDouble("cost_after_discount");
            if (jsonObject.has("unit")) unit = jsonObject.getString("unit");
            if (jsonObject.has("product_quantity"))
                productQuantity = jsonObject.getDouble("product_quantity");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHexCode() {
        // A code without "#" is cleared, and the field itself is overwritten, so it stays cleared.
        // For example, "FF0000" returns "" while "#FF0000" is returned unchanged.
        if (!hexCode.contains("#")) hexCode = "";
        return hexCode;
    }

    public String getImage() {
        // Prefixes the shared product image base URL with no separator; an absent image key yields
        // just the base URL.
        return FrontEngine.getInstance().getAllProductImageUrl() + image;
    }
}
