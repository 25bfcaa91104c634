/*
 * Holds a stored card's query id, number, token and type, either parsed from JSON or left as empty
 * strings by the no-argument constructor.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class CreditCard implements Serializable {
    private static final long serialVersionUID = -8962491505663956325L;

    public String queryId;
    public String cardNO;
    public String token;
    public String cardType;

    /**
     * Each field starts as an empty string and is replaced only when its key is present.
     */
    public CreditCard(JSONObject extraObject) {
        this.queryId = "";
        this.cardNO = "";
        this.token = "";
        this.cardType = "";

        // The first JSONException, such as a non-string value, stops reading; later keys keep
        // their empty defaults, and the error is only logged.
        try {

            if (extraObject.has("id")) {
                String id = extraObject.getString("id");
            }

            if (extraObject.has("name_on_card")) {
                String nameOnCard = extraObject.getString("name_on_card");
            }

            if (extraObject.has("query_id")) {
                this.queryId = extraObject.getString("query_id");
            }

            if (extraObject.has("number")) {
                this.cardNO = extraObject.getString("number");
            }

            if (extraObject.has("token")) {
                this.token = extraObject.getString("token");
            }

            if (extraObject.has("expire_year")) {
                String expireYear = extraObject.getString("expire_year");
            }

            if (extraObject.has("expire_month")) {
                String expireMonth = extraObject.getString("expire_month");
            }

            if (extraObject.has("card_type")) {
                this.cardType = extraObject.getString("card_type");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a card with every field empty, for callers that fill the public fields themselves.
     */
    public CreditCard() {
          this.queryId = "";
          this.cardNO = "";
          this.token = "";
          this.cardType = "";
    }
}
