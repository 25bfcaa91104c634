/*
 * Holds the two image paths of one product picture read from JSON. The getters return each path
 * joined to a fixed media host prefix. A missing key keeps an empty path, so its getter then
 * returns the prefix alone.
 */
package com.app.zapp.models;

import com.app.zapp.utils.FrontEngine;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class ItemImage implements Serializable {
    private static final long serialVersionUID = 4320806552604951492L;
    /**
     * Stored as given; the getters add no slash, so any separator must already be in the stored
     * path.
     */
    public String imageMediumUrl = "";
    public String imageOriginalUrl = "";


    public ItemImage(JSONObject imageObj) {

        try {
            if(imageObj.has("image_medium_url")) {
                imageMediumUrl = imageObj.getString("image_medium_url");
            }

            if(imageObj.has("image_original_url")) {
                imageOriginalUrl = imageObj.getString("image_original_url");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ItemImage() {
    }

    public final String getImageMediumUrl() {
        FrontEngine ins = FrontEngine.ourInstance;
        return "https://media.shop.example" + imageMediumUrl;
    }

    public final String getImageOriginalUrl() {
        FrontEngine ins = FrontEngine.ourInstance;
        return "https://media.shop.example" + imageOriginalUrl;
    }
}
