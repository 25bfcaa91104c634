/*
 * Reads the operations start time, an inactive error message and a cover-operational-timing flag
 * from JSON, keeping defaults for any key that is absent.
 */
package com.app.zapp.models;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public final class OperationalParameters implements Serializable {
    private static final long serialVersionUID = 3188250663657037462L;
    public String operationalStartTime = "";
    public String inactiveErrorMessage = "";
    public Boolean coverOperationalTiming = false;

    public OperationalParameters(JSONObject rootObject) {
        try {
            // Both the key with a trailing = and the plain key are accepted. The plain key is read
            // second, so it wins when both exist.
            if (rootObject.has("zapp_operations_start_time=")) {
                this.operationalStartTime = rootObject.getString("zapp_operations_start_time=");
            }

            if (rootObject.has("zapp_operations_start_time")) {
                this.operationalStartTime = rootObject.getString("zapp_operations_start_time");
            }

            if (rootObject.has("inactive_error_message")) {
                this.inactiveErrorMessage = rootObject.getString("inactive_error_message");
            }
            // The flag follows the same pattern. getBoolean throws on a non-boolean value, which
            // ends parsing, but this is the last group, so the earlier fields are kept.
            if (rootObject.has("cover_operational_timing=")) {
                this.coverOperationalTiming = rootObject.getBoolean("cover_operational_timing=");
            }
            if (rootObject.has("cover_operational_timing")) {
                this.coverOperationalTiming = rootObject.getBoolean("cover_operational_timing");
            }
        } catch (
                JSONException e) {
            e.printStackTrace();
        }
    }
}
