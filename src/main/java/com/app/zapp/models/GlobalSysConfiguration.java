/*
 * Describes one configuration entry from JSON, used for example as an industry with its tags, or
 * creates a named entry that carries a local icon resource. The JSON constructor falls back to
 * deriving the identifier from the name, and it builds the tag list from the "tags" array.
 */
package com.app.zapp.models;

import com.app.zapp.R;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GlobalSysConfiguration implements Serializable {
    private static final long serialVersionUID = 3659706916366858233L;

    public int id;
    public String name;
    public String value;
    public String identifier;
    /**
     * Stays -1 in the JSON constructor; only the name constructor sets it to a local resource id,
     * while the server image string goes to imageServer.
     */
    public int image;
    public String imageServer;
    public String dedicatedMerchantId;
    public ArrayList<IndusturyTag> industuryTags;

    public GlobalSysConfiguration(JSONObject extraObject) {
        this.value = "";
        this.identifier = "";
        this.name = "";
        this.id = 0;
        this.image = -1;
        this.imageServer = "";
        this.dedicatedMerchantId = "";

        this.industuryTags = null;

        try {
            // The tag list is created before parsing, so it is non-null after the JSON constructor
            // even when a read fails.
            industuryTags = new ArrayList<>();

            if (extraObject.has("id")) {
                this.id = extraObject.getInt("id");
            }

            if (extraObject.has("name")) {
                this.name = extraObject.getString("name");
            }

            if (extraObject.has("value")) {
                this.value = extraObject.getString("value");
            }

            // The fallback uses the name parsed just above, so name must be read first. Example:
            // "Food & Grocery/Mart" becomes "Food_&_Grocery/Mart", then "Food_&_Grocery_Mart",
            // then "Food_and_Grocery_Mart", and finally "food_and_grocery_mart".
            if (extraObject.has("identifier")) {
                this.identifier = extraObject.getString("identifier");
            } else {
                identifier = this.name.replace(" ", "_");
                identifier = identifier.replace("/", "_");
                identifier = identifier.replace("&", "and");
                // toLowerCase() follows the device's default locale.
                identifier = identifier.toLowerCase();
            }

            if (extraObject.has("image")) {
                this.imageServer = extraObject.getString("image");
            }

            if (extraObject.has("dedicated_merchant_id")) {
                this.dedicatedMerchantId = extraObject.getString("dedicated_merchant_id");
            }

            if (extraObject.has("tags")) {
                JSONArray jsonArray = extraObject.getJSONArray("tags");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        IndusturyTag indusTag = new IndusturyTag(object);
                        industuryTags.add(indusTag);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public int getId() {
        return id;
    }

    public String getIdentifier() {
        return identifier;
    }

    /** The same as getIdentifier, under the spelling some callers use. */
    public String getIdentifer() {
        return identifier;
    }

    /**
     * Unlike the JSON constructor, this one leaves industuryTags null and the identifier empty, so
     * callers must handle a null tag list.
     */
    public GlobalSysConfiguration(String name) {
        this.value = "";
        this.identifier = "";
        this.name = "";
        this.id = 0;
        this.image = -1;
        this.imageServer = "";
        this.dedicatedMerchantId = "";
        this.industuryTags = null;

        this.id = 0;
        this.image = R.mipmap.categories_icon;
        this.name = name;
    }
}
