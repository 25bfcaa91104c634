/*
 * Builds a notification from JSON: its id, title, description, created_at text and read flag, plus
 * the nested data object parsed into a NotificationPayLoad. The no-arg constructor leaves every
 * field at its default.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class Notification implements Serializable {
    private static final long serialVersionUID = -4614897413262627669L;
    public int id = 0;
    public String description = "";
    public String title = "";
    public String createdAt = "";
    public boolean isRead = false;
    /**
     * Null unless the JSON has data, so callers must check it before use.
     */
    public NotificationPayLoad notificationPayLoad = null;

    public Notification() {

    }

    /**
     * Keys are optional and read in the order shown. The first JSONException skips the rest, so a
     * bad is_read value also leaves the payload null, because data is read after it.
     */
    public Notification(JSONObject rootObject) {
        try {
            if (rootObject.has("id")) {
                this.id = rootObject.getInt("id");
            }
            if (rootObject.has("title")) {
                this.title = rootObject.getString("title");
            }
            if (rootObject.has("description")) {
                this.description = rootObject.getString("description");
            }

            if (rootObject.has("created_at")) {
                this.createdAt = rootObject.getString("created_at");
            }
            if (rootObject.has("is_read")) {
                this.isRead = rootObject.getBoolean("is_read");
            }

            if (rootObject.has("data")) {
                JSONObject data = rootObject.getJSONObject("data");
                this.notificationPayLoad = new NotificationPayLoad(data);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
