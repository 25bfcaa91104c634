/*
 * Holds a seconds value paired with a start and an end range, either parsed from JSON or copied
 * through clone.
 */
package com.app.zapp.models;

import org.json.JSONException;
import org.json.JSONObject;

public final class DynamicDeliveryTimeRanges {
    public long second;
    public double start_range;
    public double end_range;

    public DynamicDeliveryTimeRanges() {
        this.second = 0;
        this.start_range = 0;
        this.end_range = 0;
    }

    /**
     * Builds the copy through the no-argument constructor instead of Object.clone, so the class
     * needs no Cloneable and this never throws despite the declared exception.
     */
    public Object clone() throws CloneNotSupportedException {

        DynamicDeliveryTimeRanges dynamicDeliveryTimeRanges = new DynamicDeliveryTimeRanges();

        dynamicDeliveryTimeRanges.second = this.second;
        dynamicDeliveryTimeRanges.start_range = this.start_range;
        dynamicDeliveryTimeRanges.end_range = this.end_range;

        return dynamicDeliveryTimeRanges;
    }

    /**
     * Sets no explicit defaults, so absent keys, or keys after a JSONException, keep Java's zero
     * values.
     */
    public DynamicDeliveryTimeRanges(JSONObject extraObject) {

        try {
            if (extraObject.has("seconds")) {
                this.second = extraObject.getLong("seconds");
            }

            if (extraObject.has("start_range")) {
                this.start_range = extraObject.getDouble("start_range");
            }

            if (extraObject.has("end_range")) {
                this.end_range = extraObject.getDouble("end_range");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
