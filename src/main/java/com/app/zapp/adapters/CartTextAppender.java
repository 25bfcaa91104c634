package com.app.zapp.adapters;

import android.content.Context;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

public final class CartTextAppender implements CrashlyticsReportJsonTransform.ObjectParser {

    /**
     * Appends the resource string first and the given text directly after it, with no separator.
     */
    public static void appendResource(Context context, int resourceId, StringBuilder builder, String text) {
        builder.append(context.getResources().getString(resourceId)).append(text);
    }

    /**
     * Maps 1, 2 and 3 to status names. Any other number, including 0 or a negative, returns the
     * string "null", not a null reference.
     */
    public static String stringValueOf(int number) {
        if (number == 1) {
            return "OK";
        } else if (number == 2) {
            return "BAD_CONFIG";
        } else if (number != 3) {
            return "null";
        } else {
            return "AUTH_ERROR";
        }
    }

    @Override
    public Object parse(JsonReader jsonReader) {
        // Delegates parsing to the Crashlytics report JSON transform.
        return CrashlyticsReportJsonTransform.$r8$lambda$4s8CoJuYX6GniCnSQ9blv_x0UAE(jsonReader);
    }
}
