/*
 * Reads transaction totals from JSON and keeps the wallet amount, the wallet count and the cash
 * count. The ppqr, cash, card and bank amounts are read but not stored. Keys are handled in order
 * inside one try block, so a conversion failure on any of them leaves the later counts at 0.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionsCountsAmountModel implements Serializable {
    private static final long serialVersionUID = -5440046952980683665L;
    public double wallet_transactions_amount = 0;
    public int wallet_transactions_count = 0;
    public int cash_transactions_count = 0;

    public TransactionsCountsAmountModel(JSONObject jsonObject) {

        try {
            if (jsonObject.has("wallet_transactions_amount"))
                wallet_transactions_amount = jsonObject.getDouble("wallet_transactions_amount");

            if (jsonObject.has("ppqr_transactions_amount"))
                jsonObject.getDouble("ppqr_transactions_amount");

            if (jsonObject.has("cash_transactions_amount"))
                jsonObject.getDouble("cash_transactions_amount");

            // Card and bank amounts are read as integers rather than doubles; a value that can't
            // be read that way throws and leaves both counts at 0.
            if (jsonObject.has("card_transactions_amount"))
                jsonObject.getInt("card_transactions_amount");

            if (jsonObject.has("bank_transactions_amount"))
                jsonObject.getInt("bank_transactions_amount");

            if (jsonObject.has("wallet_transactions_count"))
                wallet_transactions_count = jsonObject.getInt("wallet_transactions_count");

            if (jsonObject.has("cash_transactions_count"))
                cash_transactions_count = jsonObject.getInt("cash_transactions_count");


            if (jsonObject.has("cash_transactions_count"))
                cash_transactions_count = jsonObject.getInt("cash_transactions_count");


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
