/*
 * Parses a category from JSON into its name, image paths, merchant, sub-categories and brands.
 * Each nested item is built by its own JSON constructor. The lists are created before parsing, so
 * they are non-null afterwards. getImageMediumUrl prefixes the base URL taken from FrontEngine,
 * while getImageUrl returns the stored path as it is.
 */
package com.app.zapp.models;

import com.app.zapp.utils.FrontEngine;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Category implements Serializable {
    private static final long serialVersionUID = 6181710807738068040L;
    public int id = 0;
    /**
     * name defaults to "All", so the no-argument constructor gives an "All" category with id 0.
     */
    public String name = "All", queryId = "", imageMediumUrl = "", imageOriginalUrl = "", merchant = "";
    public ArrayList<SubCategory> subCategories = null;
    public ArrayList<Brand> brands = null;

    public Category(JSONObject jsonObject) {
        try {
            brands = new ArrayList<Brand>();
            subCategories = new ArrayList<SubCategory>();

            if (jsonObject.has("query_id")) queryId = jsonObject.getString("query_id");
            if (jsonObject.has("name")) name = jsonObject.getString("name");
            if (jsonObject.has("total_products")) {
                jsonObject.getInt("total_products");
            }
            if (jsonObject.has("merchant")) merchant = jsonObject.getString("merchant");
            if (jsonObject.has("picture")) {
                JSONObject jsonpic = jsonObject.getJSONObject("picture");
                if (jsonpic.has("image_original_url"))
                    imageOriginalUrl = jsonpic.getString("image_original_url");
                if (jsonpic.has("image_medium_url"))
                    imageMediumUrl = jsonpic.getString("image_medium_url");
            }

            subCategories = new ArrayList<SubCategory>();

            // Unlike Brand, no synthetic "All" entry is added; sub-categories appear in JSON
            // order.
            if (jsonObject.has("sub_categories")) {
                JSONArray subCats = jsonObject.getJSONArray("sub_categories");
                if (subCats.length() > 0) {
                    for (int i = 0; i < subCats.length(); i++) {
                        JSONObject pta = subCats.getJSONObject(i);
                        subCategories.add(new SubCategory(pta));
                    }
                }
            }
            if (jsonObject.has("brands")) {
                JSONArray brnds = jsonObject.getJSONArray("brands");
                if (brnds.length() > 0) {
                    for (int i = 0; i < brnds.length(); i++) {
                        JSONObject brs = brnds.getJSONObject(i);
                        // Each Brand parses its own sub-categories and adds its own "All" entry
                        // when it has any.
                        brands.add(new Brand(brs));
                    }
                }
            }

            // id is read last, so a JSONException on any earlier key leaves id at 0 even when the
            // id key is present.
            if (jsonObject.has("id")) {
                id = jsonObject.getInt("id");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getImageMediumUrl() {
        // The two strings are joined with no separator, so an empty stored path yields just the
        // base URL.
        return FrontEngine.getInstance().getAllProductImageUrl() + imageMediumUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * The original-size picture path, as loaded with the product image base URL.
     */
    public String getImageUrl() {
        return imageOriginalUrl;
    }

    public ArrayList<SubCategory> getSubCategories() {
        return subCategories;
    }

    public Category() {

    }
}
