/*
 * Turns a search response JSON object into five lists of SearchModel entries, one per result
 * group: products, categories, industries, merchants and sub_categories. The constructor fills
 * each list from the array under its key, and the get methods hand the lists out, creating an
 * empty one if a field has been set to null. Groups are parsed in a fixed order inside one try
 * block, so a malformed group stops parsing and leaves every later group empty while earlier
 * groups keep their entries.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchModels implements Serializable {
    private static final long serialVersionUID = 3269218158921052496L;
    public ArrayList<SearchModel> merchants = null;
    public ArrayList<SearchModel> categories = null;
    public ArrayList<SearchModel> subCategories = null;
    public ArrayList<SearchModel> products = null;
    /**
     * Replaces a null list with an empty one and stores it, so repeated calls return the same list
     * object and additions made through it are kept.
     */
    public ArrayList<SearchModel> getCategories() {
        if (categories == null)
            categories = new ArrayList<>();
        return categories;
    }

    public ArrayList<SearchModel> industries = null;

    public ArrayList<SearchModel> getIndustries() {
        if (industries == null)
            industries = new ArrayList<>();
        return industries;
    }

    public ArrayList<SearchModel> getMerchants() {
        if (merchants == null)
            merchants = new ArrayList<>();
        return merchants;
    }

    public ArrayList<SearchModel> getSubCategories() {
        if (subCategories == null)
            subCategories = new ArrayList<>();
        return subCategories;
    }

    public ArrayList<SearchModel> getProducts() {
        if (products == null)
            products = new ArrayList<>();
        return products;
    }


    /**
     * A null argument throws NullPointerException on the first has call, which the JSONException
     * handler does not catch.
     */
    public SearchModels(JSONObject jsonObject) {
        super();
        try {
            // All five lists are created before any key is read, so every field is a non-null list
            // even when parsing fails partway.
            merchants = new ArrayList<SearchModel>();
            categories = new ArrayList<SearchModel>();
            subCategories = new ArrayList<SearchModel>();
            products = new ArrayList<SearchModel>();
            industries = new ArrayList<SearchModel>();


            // Each group is optional: a missing key or an empty array leaves its list empty. For
            // example, an array of three objects under products adds three SearchModel entries in
            // array order.
            if (jsonObject.has("products")) {
                JSONArray jsonArray = jsonObject.getJSONArray("products");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SearchModel searchModel = new SearchModel(object);
                        products.add(searchModel);
                    }
                }
            }

            // Parsed after products, so a non-array value or a non-object element under products
            // throws before this point and leaves categories, industries, merchants and
            // sub-categories empty.
            if (jsonObject.has("categories")) {
                JSONArray jsonArray = jsonObject.getJSONArray("categories");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SearchModel searchModel = new SearchModel(object);
                        categories.add(searchModel);
                    }
                }
            }

            if (jsonObject.has("industries")) {
                JSONArray jsonArray = jsonObject.getJSONArray("industries");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SearchModel searchModel = new SearchModel(object);
                        industries.add(searchModel);
                    }
                }
            }

            if (jsonObject.has("merchants")) {
                JSONArray jsonArray = jsonObject.getJSONArray("merchants");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SearchModel searchModel = new SearchModel(object);
                        merchants.add(searchModel);
                    }
                }
            }


            // The JSON key is sub_categories while the field is subCategories; this group is
            // parsed last, so a failure in any earlier group leaves it empty.
            if (jsonObject.has("sub_categories")) {
                JSONArray jsonArray = jsonObject.getJSONArray("sub_categories");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        SearchModel searchModel = new SearchModel(object);
                        subCategories.add(searchModel);
                    }
                }
            }


        } catch (JSONException e) {
            // Failures are only printed; the object is still constructed, holding whatever groups
            // were filled before the error.
            e.printStackTrace();
        }
    }


}
