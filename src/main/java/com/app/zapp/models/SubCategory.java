/*
 * Builds a sub-category from JSON: id, display name, query id, a list of Brand objects from the
 * brands array, and image paths from the nested picture object. getImageThumbUrl turns the stored
 * thumbnail path into a full address by prefixing a fixed image host. The no-argument constructor
 * leaves brands null and name as All, while the JSON constructor always starts brands as an empty
 * list.
 */
package com.app.zapp.models;

import com.app.zapp.utils.FrontEngine;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SubCategory implements Serializable {
    private static final long serialVersionUID = -48814459119346977L;
    public int Id = 0;
    /**
     * Stays All when the JSON has no name key, and is also what the no-argument constructor
     * produces.
     */
    public String name = "All";
    public String queryId = "";
    public String imageThumbUrl = "";
    public String getImageThumbUrl() {
        FrontEngine frontEngine = FrontEngine.ourInstance;
        // Plain concatenation with no separator added: a stored path of /x.png gives the host
        // followed by /x.png, and an empty path gives the bare host.
        return "https://images.example" + imageThumbUrl;
    }

    public String imageOriginalUrl = "";
    public ArrayList<Brand> brands = null;

    public String getQueryId() {
        return queryId;
    }

    public SubCategory() {
    }

    public SubCategory(JSONObject jsonObject) {
        try {
            // Created before any key is read, so brands is non-null after this constructor even if
            // a later key fails to parse.
            brands = new ArrayList<>();
            if (jsonObject.has("id"))
                Id = jsonObject.getInt("id");
            if (jsonObject.has("name"))
                name = jsonObject.getString("name");
            if (jsonObject.has("query_id"))
                queryId = jsonObject.getString("query_id");
            if (jsonObject.has("total_products"))
                jsonObject.getInt("total_products");
            if (jsonObject.has("category_id"))
                jsonObject.getString("category_id");

            // Each element must be an object; a non-object element throws and stops parsing before
            // the picture block, leaving both image paths empty.
            if (jsonObject.has("brands")) {
                JSONArray jsonArray = jsonObject.getJSONArray("brands");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject variationOptionsObject = jsonArray.getJSONObject(i);
                        brands.add(new Brand(variationOptionsObject));
                    }
                }
            }

            // Image paths sit one level down under picture, and each of the two kept paths is
            // optional on its own.
            if (jsonObject.has("picture")) {
                JSONObject imageUrlObject = jsonObject.getJSONObject("picture");
                if (imageUrlObject.has("image_thumb_url")) {
                    imageThumbUrl = imageUrlObject.getString("image_thumb_url");
                }
                if (imageUrlObject.has("image_original_url")) {
                    imageOriginalUrl = imageUrlObject.getString("image_original_url");
                }
                if (imageUrlObject.has("image_medium_url"))
                    imageUrlObject.getString("image_medium_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
