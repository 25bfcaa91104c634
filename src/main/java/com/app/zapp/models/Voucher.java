/*
 * Builds a voucher result from a JSON object by copying id, discount amount, the
 * voucher_discount_greater flag and message into public fields. Those fields start at 0, 0.0, true
 * and an empty string, and a key that is absent leaves its field at that default.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Voucher implements Serializable {
    private static final long serialVersionUID = -622947279892493398L;
    public String  message = "";
    public Integer id = 0;
    public double  discountAmount = 0.0;
    public boolean voucherDiscountGreaterBool = true;

    public Voucher(JSONObject jsonObject) {
        // All parsing runs in one try block, so a JSONException on any key stops it there. Fields
        // set before that key keep their values, later ones keep their defaults, and the caller
        // still gets an object instead of an exception.
        try {
            if (jsonObject.has("id")) {
                this.id = jsonObject.getInt("id");
            }
            if (jsonObject.has("query_id")) {
                jsonObject.getString("query_id");
            }
            if (jsonObject.has("discount_amount")) {
                this.discountAmount = jsonObject.getDouble("discount_amount");
            }
            if (jsonObject.has("discount_type")) {
                jsonObject.getString("discount_type");
            }
            if (jsonObject.has("voucher_discount_greater")) {
                this.voucherDiscountGreaterBool = jsonObject.getBoolean("voucher_discount_greater");
            }
            if (jsonObject.has("actual_voucher_amount")) {
                jsonObject.getString("actual_voucher_amount");
            }
            if (jsonObject.has("message")) {
                this.message = jsonObject.getString("message");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
