/*
 * Reads a team's name, score text and batting flag from JSON. The no-arg constructor leaves the
 * empty defaults.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class PslTeam implements Serializable {
    private static final long serialVersionUID = 124081363423904016L;

    public String teamName = "";
    public String score = "";
    public boolean isbatting = false;

    /**
     * Keys are read in the order name, fullname, score, batting. A JSONException stops at the
     * failing key, so a bad batting value still keeps the name and score.
     */
    public PslTeam(JSONObject teamobject) {
        try {
            if (teamobject.has("name")) {
                this.teamName = teamobject.getString("name");
            }
            if (teamobject.has("fullname")) {
                String teamFullName = teamobject.getString("fullname");
            }
            if (teamobject.has("score")) {
                this.score = teamobject.getString("score");
            }
            if (teamobject.has("batting")) {
                this.isbatting = teamobject.getBoolean("batting");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public PslTeam() {

    }


}
