/*
 * Reads a product promotion's amount and its nature text from JSON for Item. The amount stays 0.0
 * and the nature stays empty when their keys are missing.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemPromotion implements Serializable {
    private static final long serialVersionUID = 3678539855965153122L;

    /**
     * getDouble accepts a number or numeric text; other text throws.
     */
    public Double promotionAmount = 0.0;
    public String promotionNature = "";


    public ItemPromotion(JSONObject promotionObj) {

        try {
            if (promotionObj.has("id")) {
                int id = promotionObj.getInt("id");
            }

            if (promotionObj.has("promotion_nature")) {
                promotionNature = promotionObj.getString("promotion_nature");
            }

            if (promotionObj.has("query_id")) {
                String queryId = promotionObj.getString("query_id");
            }

            if (promotionObj.has("promotion_amount")) {
                promotionAmount = promotionObj.getDouble("promotion_amount");
            }

        } catch (JSONException e) {
            // Only printed; the fields read before the failure keep their values.
            e.printStackTrace();
        }
    }
}
