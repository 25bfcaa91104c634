/*
 * Reads a sub-category reference from JSON: its id, its category id and an optional nested
 * merchant built as a SearchMerchant.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchSubCategoryID implements Serializable {
    private static final long serialVersionUID = 3269218158921052496L;
    public int id = 0;
    public int categoryID = 0;
    public SearchMerchant searchMerchant = null;

    public SearchSubCategoryID(JSONObject jsonObject) {
        super();
        try {

            // Keys are read in order inside one try, so a non-integer id leaves categoryID at 0
            // and searchMerchant null; absent keys keep the defaults of 0 and null.
            if (jsonObject.has("id"))
                this.id = jsonObject.getInt("id");

            if (jsonObject.has("category_id"))
                this.categoryID = jsonObject.getInt("category_id");

            if (jsonObject.has("merchant")) {
                JSONObject object = jsonObject.getJSONObject("merchant");
                searchMerchant = new SearchMerchant(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
