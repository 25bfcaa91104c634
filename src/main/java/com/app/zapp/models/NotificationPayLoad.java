/*
 * Copies query_id, module_type and invoice_query_id from a notification's data object into
 * strings. A missing key leaves its field empty, and a read failure skips the keys after it.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationPayLoad implements Serializable {
    private static final long serialVersionUID = -615769051907157541L;

    public String queryId = "";
    public String invoiceQueryId = "";
    public String moduleType = "";

    public NotificationPayLoad(JSONObject dataObjectValue) {
        try {
            if (dataObjectValue.has("query_id")) {
                this.queryId = dataObjectValue.getString("query_id");
            }
            if (dataObjectValue.has("module_type")) {
                this.moduleType = dataObjectValue.getString("module_type");
            }
            if (dataObjectValue.has("invoice_query_id")) {
                this.invoiceQueryId = dataObjectValue.getString("invoice_query_id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
