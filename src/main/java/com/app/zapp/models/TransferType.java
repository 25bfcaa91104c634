/*
 * Checks a transfer party JSON object by reading each known key with its expected type, from name
 * through user_id, without keeping any value; the class has no instance fields, so an instance
 * carries no data. Any JSONException is caught and printed inside the constructor, so callers such
 * as Transaction never see it.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class TransferType implements Serializable {
    private static final long serialVersionUID = -5077223377220415615L;


    /**
     * Keys are read in fixed order and the first failed conversion skips all the rest, while
     * absent keys are skipped one by one.
     */
    public TransferType(JSONObject jsonObject) {
        try {
            if (jsonObject.has("name"))
                jsonObject.getString("name");

            if (jsonObject.has("wallet_profile_id"))
                jsonObject.getInt("wallet_profile_id");

            if (jsonObject.has("wallet_profile_query_id"))
                jsonObject.getString("wallet_profile_query_id");

            if (jsonObject.has("wallet_code"))
                jsonObject.getString("wallet_code");

            if (jsonObject.has("wallet_balance"))
                jsonObject.getDouble("wallet_balance");

            if (jsonObject.has("status"))
                jsonObject.getString("status");
            if (jsonObject.has("phone_number"))
                jsonObject.getString("phone_number");

            if (jsonObject.has("created_at"))
                jsonObject.getString("created_at");

            if (jsonObject.has("updated_at"))
                jsonObject.getString("updated_at");

            if (jsonObject.has("source_id"))
                jsonObject.getInt("source_id");

            if (jsonObject.has("source_type"))
                jsonObject.getString("source_type");

            if (jsonObject.has("email"))
                jsonObject.getString("email");

            // user_id is read last, so it is reached only when every earlier key that is present
            // has converted.
            if (jsonObject.has("user_id")) {
                if (jsonObject.get("user_id") != null)
                    jsonObject.getInt("user_id");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
