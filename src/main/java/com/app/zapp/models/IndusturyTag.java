/*
 * A tag with an id, a name and a selection flag, built empty or from JSON; GlobalSysConfiguration
 * creates one for each entry of its "tags" array.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class IndusturyTag implements Serializable {
    private static final long serialVersionUID = 187683582268090763L;

    public int Id;
    public String name;
    /**
     * Neither constructor sets it to true; it starts false in both.
     */
    public boolean isSelected;

    public IndusturyTag() {
        this.Id = 0;
        this.name = "";
        this.isSelected = false;
    }

    public IndusturyTag(JSONObject extraObject) {
        this.Id = 0;
        this.name = "";
        this.isSelected = false;

        // A JSONException on one key leaves the keys after it at their defaults.
        try {

            if (extraObject.has("id")) {
                this.Id = extraObject.getInt("id");
            }

            if (extraObject.has("industry_id")) {
                int industry_id = extraObject.getInt("industry_id");
            }

            if (extraObject.has("name")) {
                this.name = extraObject.getString("name");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
