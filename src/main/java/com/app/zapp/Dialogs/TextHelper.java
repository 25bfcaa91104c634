/*
 * Static helpers that build a label from two ints, load a string resource into a TextView, and
 * name limit-type codes.
 */
package com.app.zapp.Dialogs;

import android.content.Context;
import android.widget.TextView;

public final class TextHelper {

    public static String concat(String prefix, int first, String separator, int second) {
        // concat("Page ", 2, " of ", 5) returns "Page 2 of 5".
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }

    public static void setTextFromResource(Context context, int resId, TextView view) {
        view.setText(context.getResources().getString(resId));
    }

    public static String limitTypeName(int limitType) {
        switch (limitType) {
            case 1:
                return "LIMIT_TO_FIRST";
            case 2:
                return "LIMIT_TO_LAST";
            default:
                // Any code other than 1 or 2 throws a NullPointerException.
                throw null;
        }
    }
}
