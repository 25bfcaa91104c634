/*
 * Parses a payment JSON object and exposes its status string.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Payment implements Serializable {
    private static final long serialVersionUID = 4819462312276109270L;

    /**
     * Keys are read in order, and status comes last. Any JSONException on an earlier key, such as
     * a non-numeric cents, therefore leaves status empty.
     */
    public Payment(JSONObject paymentJsonObject) {
        try {
            if (paymentJsonObject.has("query_id")) {
                String queryId = paymentJsonObject.getString("query_id");
            }
            if (paymentJsonObject.has("created_at")) {
                String createdAt = paymentJsonObject.getString("created_at");
            }
            if (paymentJsonObject.has("fee")) {
                String fee = paymentJsonObject.getString("fee");
            }
            if (paymentJsonObject.has("cents")) {
                double cents = paymentJsonObject.getDouble("cents");
            }
            if (paymentJsonObject.has("currency")) {
                String currency = paymentJsonObject.getString("currency");
            }
            if (paymentJsonObject.has("status")) {
                this.status = paymentJsonObject.getString("status");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * This is declared after the constructor, but field initialisers run before the constructor
     * body, so this empty default never overwrites a parsed status.
     */
    public String status = "";
}
