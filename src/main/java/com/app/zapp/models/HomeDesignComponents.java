/*
 * Describes one home-screen section: sort key, title, industry id, item limit, display flags and a
 * start and end time as doubles. It is either parsed from JSON or copied through clone.
 */
package com.app.zapp.models;

import org.json.JSONException;
import org.json.JSONObject;

public final class HomeDesignComponents {
    public String sort;
    public String title;
    public int industry_id;
    public int limit;
    public boolean is_enabled;
    public boolean is_full_width;
    public boolean show_view_all;
    public double start_Time;
    public double end_time;

    public HomeDesignComponents() {
        this.sort = "";
        this.title = "";
        this.industry_id = 0;
        this.limit = 0;
        this.is_enabled = false;
        this.is_full_width = false;
        this.show_view_all = false;
        this.start_Time = 0;
        this.end_time = 0;
    }

    /**
     * Copies all nine fields into a new instance built by the no-argument constructor; the strings
     * are shared, which is harmless because String is immutable.
     */
    public Object clone() throws CloneNotSupportedException {

        HomeDesignComponents merchantModel = new HomeDesignComponents();

        merchantModel.sort = this.sort;
        merchantModel.title = this.title;
        merchantModel.is_enabled = this.is_enabled;
        merchantModel.is_full_width = this.is_full_width;
        merchantModel.show_view_all = this.show_view_all;
        merchantModel.industry_id = this.industry_id;
        merchantModel.limit = this.limit;
        merchantModel.start_Time = this.start_Time;
        merchantModel.end_time = this.end_time;

        return merchantModel;
    }

    /**
     * Only sort and title get explicit defaults here; the numbers and flags rely on Java's zero
     * and false defaults when their keys are absent.
     */
    public HomeDesignComponents(JSONObject extraObject) {
        this.sort = "";
        this.title = "";

        try {
            if (extraObject.has("sort")) {
                this.sort = extraObject.getString("sort");
            }

            if (extraObject.has("title")) {
                this.title = extraObject.getString("title");
            }

            if (extraObject.has("industry_id")) {
                this.industry_id = extraObject.getInt("industry_id");
            }

            if (extraObject.has("limit")) {
                this.limit = extraObject.getInt("limit");
            }
            if (extraObject.has("height_addition")) {
                int heightAddition = extraObject.getInt("height_addition");
            }

            if (extraObject.has("is_enabled")) {
                this.is_enabled = extraObject.getBoolean("is_enabled");
            }

            if (extraObject.has("is_full_width")) {
                this.is_full_width = extraObject.getBoolean("is_full_width");
            }

            if (extraObject.has("show_view_all")) {
                this.show_view_all = extraObject.getBoolean("show_view_all");
            }

            // Read with getDouble, so a value such as 9.5 or a numeric string is kept as a double.
            if (extraObject.has("start_time")) {
                this.start_Time = extraObject.getDouble("start_time");
            }

            if (extraObject.has("end_time")) {
                this.end_time = extraObject.getDouble("end_time");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
