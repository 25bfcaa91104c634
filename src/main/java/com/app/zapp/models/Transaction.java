/*
 * Reads one wallet transaction from JSON into amount, type, mode, status, short order id, invoice
 * query id and creation time. The nested transfer_to and transfer_by objects are passed through
 * TransferType and not stored. All reads run in one try block, so the first conversion error
 * leaves every later field at its default.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Transaction implements Serializable {
    private static final long serialVersionUID = -1082431293596729943L;
    public double amount = 0;
    public String type = "";
    public String createdAt = "";
    public String status = "";
    public String mode = "";
    public String shortOrderId = "";
    public String invoiceQueryId = "";


    public Transaction(JSONObject jsonObject) {
        try {
            // getJSONObject throws when transfer_to is not an object, which ends parsing here with
            // every field still at its default; errors inside the nested object are caught by
            // TransferType itself.
            if (jsonObject.has("transfer_to")) {
                JSONObject transferToObject = jsonObject.getJSONObject("transfer_to");
                new TransferType(transferToObject);
            }

            if (jsonObject.has("transfer_by")) {
                JSONObject transferByObject = jsonObject.getJSONObject("transfer_by");
                new TransferType(transferByObject);
            }
            if (jsonObject.has("id"))
                jsonObject.getInt("id");

            if (jsonObject.has("currency"))
                if (jsonObject.getString("currency") != null)
                    jsonObject.getString("currency");

            if (jsonObject.has("type"))
                type = jsonObject.getString("type");

            if (jsonObject.has("mode"))
                mode = jsonObject.getString("mode");

            if (jsonObject.has("status"))
                status = jsonObject.getString("status");

            if (jsonObject.has("short_order_id"))
                shortOrderId = jsonObject.getString("short_order_id");

            if (jsonObject.has("invoice_query_id"))
                invoiceQueryId = jsonObject.getString("invoice_query_id");

            if (jsonObject.has("created_at"))
                createdAt = jsonObject.getString("created_at");

            // Amount is read last, so any earlier failure leaves it at 0 even when the amount key
            // is present.
            if (jsonObject.has("amount"))
                amount = jsonObject.getDouble("amount");


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
