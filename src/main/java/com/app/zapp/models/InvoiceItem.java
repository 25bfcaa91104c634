/*
 * Parses one invoice line from JSON into public fields. It builds a Discount from the discount
 * object and one Variations per entry of the variants array. Invoice stores each result in its map
 * under this item's queryId. A JSONException stops parsing at the failing key and leaves the
 * fields read before it set.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class InvoiceItem implements Serializable {
    private static final long serialVersionUID = -7981296092011035997L;
    public double amount =0.00;
    public String productName = "";
    public int id = 0;
    public String productQueryId = "";
    /**
     * Kept as the text from the quantity key; it is not converted to a number here.
     */
    public String quantity = "";
    public String colorVal= "";
    public String sizeVal= "";
    public String queryId = "";
    /**
     * Filled from the JSON key payble_amount.
     */
    public double payableAmount = 0.00;
    public String currency = "";
    public Discount discount = null;
    public ArrayList<Variations> variationsArrayList = null;


    public InvoiceItem(JSONObject itemObj) {

        try {
            // Created before any read, so the list is non-null even when parsing fails.
            variationsArrayList = new ArrayList<Variations>();


            if (itemObj.has("id")) {
                id = itemObj.getInt("id");
            }

            if (itemObj.has("query_id")) {
                queryId = itemObj.getString("query_id");
            }
            if (itemObj.has("product_query_id")) {
                productQueryId = itemObj.getString("product_query_id");
            }

            if (itemObj.has("product_name")) {
                productName = itemObj.getString("product_name");
            }
            if (itemObj.has("quantity")) {
                quantity = itemObj.getString("quantity");
            }

            if (itemObj.has("amount")) {
                amount = itemObj.getDouble("amount");
            }

            if (itemObj.has("payble_amount")) {
                payableAmount = itemObj.getDouble("payble_amount");
            }

            if (itemObj.has("currency")) {
                currency = itemObj.getString("currency");
            }
            if (itemObj.has("description")) {
                String  description = itemObj.getString("description");
            }
            if (itemObj.has("color")) {
                colorVal = itemObj.getString("color");
            }
            if (itemObj.has("size")) {
                sizeVal = itemObj.getString("size");
            }

            if (itemObj.has("discount")) {
                JSONObject discountObj = itemObj.getJSONObject("discount");
                discount = new Discount(discountObj);
            }

            // Variants are appended in array order. A non-array value or a non-object entry
            // throws, leaving the list with the entries added so far.
            if (itemObj.has("variants")) {
                JSONArray variantArray = itemObj.getJSONArray("variants");
                if (variantArray.length() > 0) {
                    for (int j = 0; j < variantArray.length(); j++) {
                        JSONObject variantObj = variantArray.getJSONObject(j);
                        variationsArrayList.add(new Variations(variantObj));
                    }
                }
            }

        } catch (JSONException e) {
            // Only printed; the caller receives the item with whatever was read before the
            // failure.
            e.printStackTrace();
        }
    }

}
