/*
 * Parses a search result into its name, query id, type and original picture URL. It also reads
 * nested category and sub-category objects (both parsed by SearchSubCategoryID), product and
 * industry. Each nested field stays null when its key is absent, so callers must check before use.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class SearchModel implements Serializable {
    private static final long serialVersionUID = 7449938854467882295L;

    public String name = "";
    public String queryId = "";
    public String type = "";
    public String imageOriginalUrl = "";
    public SearchSubCategoryID searchCategory = null;
    public SearchSubCategoryID searchSubCategory = null;
    public SearchProduct product = null;
    public SearchIndustry industry = null;
    /**
     * Keys are read top to bottom. A JSONException, such as a non-numeric id or a nested value
     * that is not an object, skips every later key. After a bad category, for example, the picture
     * URL, product and industry all keep their defaults.
     */
    public SearchModel(JSONObject searchObject) {
        try {
            if (searchObject.has("id")) {
                int id = searchObject.getInt("id");
            }
            if (searchObject.has("query_id")) {
                this.queryId = searchObject.getString("query_id");
            }
            if (searchObject.has("name")) {
                this.name = searchObject.getString("name");
            }
            if (searchObject.has("type")) {
                this.type = searchObject.getString("type");
            }
            // Category and sub_category are parsed by the same type, so both fields share one
            // shape.
            if (searchObject.has("category")) {
                JSONObject category = searchObject.getJSONObject("category");
                this.searchCategory = new SearchSubCategoryID(category);
            }
            if (searchObject.has("sub_category")) {
                JSONObject subCategory = searchObject.getJSONObject("sub_category");
                this.searchSubCategory = new SearchSubCategoryID(subCategory);
            }
            // Of the picture sizes, imageOriginalUrl comes from original. A picture with no
            // original key leaves it empty, and a picture value that is not an object throws
            // before product and industry are read.
            if (searchObject.has("picture")) {
                JSONObject picture = searchObject.getJSONObject("picture");
                if (picture.has("thumb")) {
                    String picturethumb = picture.getString("thumb");
                }
                if (picture.has("original")) {
                    this.imageOriginalUrl = picture.getString("original");
                }
                if (picture.has("medium")) {
                    String pictureMedium = picture.getString("medium");
                }

            }
            if (searchObject.has("product")) {
                JSONObject product = searchObject.getJSONObject("product");
                this.product = new SearchProduct(product);
            }
            if (searchObject.has("industry")) {
                JSONObject industry = searchObject.getJSONObject("industry");
                this.industry = new SearchIndustry(industry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
