/*
 * Holds a promotion's query id, image URL, name and discount text. It is built from JSON, or
 * directly from an image URL and a discount.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Promotion implements Serializable {
    private static final long serialVersionUID = 3167494696527657902L;

    /**
     * name is set to a fixed label, and queryId stays empty.
     */
    public Promotion(String imageUrl, String discountAmount) {
        this.imageUrl = imageUrl;
        name = "Demo Grocery Mart";
        this.discountAmount = discountAmount;
    }


    public String queryId = "";
    public String discountAmount = "";
    public String imageUrl = "";
    public String name = "";

    /**
     * Keys are optional. id comes first, and getInt throws if it is not numeric; that skips every
     * later key and leaves all four fields at their defaults.
     */
    public Promotion(JSONObject promoCodeObject) {
        try {
            if (promoCodeObject.has("id")) {
                int id = promoCodeObject.getInt("id");
            }
            if (promoCodeObject.has("query_id")) {
                this.queryId = promoCodeObject.getString("query_id");
            }
            if (promoCodeObject.has("image_url")) {
                this.imageUrl = promoCodeObject.getString("image_url");
            }
            if (promoCodeObject.has("name")) {
                this.name = promoCodeObject.getString("name");
            }
            if (promoCodeObject.has("type")) {
                String type = promoCodeObject.getString("type");
            }
            if (promoCodeObject.has("discount_amount")) {
                // discount_amount is kept as text, not parsed as a number.
                this.discountAmount = promoCodeObject.getString("discount_amount");
            }
            if (promoCodeObject.has("status")) {
                String status = promoCodeObject.getString("status");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public String getQueryId() {
        return queryId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Promotion() {

    }
}
