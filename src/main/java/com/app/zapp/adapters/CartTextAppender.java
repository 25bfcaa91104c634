/*
 * Appends a string resource followed by text to a builder, and maps codes 1, 2 and 3 to status
 * names, with any other code giving the text "null".
 */
package com.app.zapp.adapters;

import android.content.Context;

public final class CartTextAppender {

    public static void appendResource(Context context, int resourceId, StringBuilder builder, String text) {
        builder.append(context.getResources().getString(resourceId)).append(text);
    }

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
}
