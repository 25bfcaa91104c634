/*
 * Holds a wallet's query id, amount, code, QR code URL and optional transaction totals. The JSON
 * constructor fills these fields, and the other two constructors leave them at defaults. Amount
 * and query id can also be read through getters.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class WalletModel implements Serializable {
    private static final long serialVersionUID = 8348482508907365882L;
    public String code = "12345678";
    public String type = "wallet_item";
    public double amount = 0.0;
    public String qrCodeUrl = "";
    public String queryId = "";
    public TransactionsCountsAmountModel transactionsCountsAmountModel = null;

    public WalletModel(JSONObject jsonObject) {
        try {
            if (jsonObject.has("query_id")) {
                this.queryId = jsonObject.getString("query_id");
            }
            if (jsonObject.has("amount")) {
                this.amount = jsonObject.getDouble("amount");
            }
            // Checked after "amount", so when both keys are present the balance value wins.
            if (jsonObject.has("balance")) {
                this.amount = jsonObject.getDouble("balance");
            }
            if (jsonObject.has("name")) {
                jsonObject.getString("name");
            }
            if (jsonObject.has("code")) {
                this.code = jsonObject.getString("code");
            }
            // Likewise, wallet_id overrides code when both are present; with neither key, code
            // keeps its initial value.
            if (jsonObject.has("wallet_id")) {
                this.code = jsonObject.getString("wallet_id");
            }
            if (jsonObject.has("qr_code_url")) {
                this.qrCodeUrl = jsonObject.getString("qr_code_url");
            }
            if (jsonObject.has("transactions_amount_and_count")) {
                // The nested object is handed to TransactionsCountsAmountModel; without the key
                // this field stays null, so readers must check it.
                this.transactionsCountsAmountModel = new TransactionsCountsAmountModel(jsonObject.getJSONObject("transactions_amount_and_count"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public double getAmount() {
        return amount;
    }

    public String getQueryId() {
        return queryId;
    }

    /**
     * Keeps every field initializer, including the default code and the type "wallet_item".
     */
    public WalletModel() {
    }

    // Blank entry with empty code and type
    public WalletModel(int activity_amount) {
        this.code = "";
        this.amount = 0.0;
        this.type = "";
    }
}
