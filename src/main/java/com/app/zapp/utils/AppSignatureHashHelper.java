/*
 * A ContextWrapper with no base context that holds only a log tag.
 */
package com.app.zapp.utils;

import android.content.ContextWrapper;

public final class AppSignatureHashHelper extends ContextWrapper {
    public static final String TAG = "AppSignatureHashHelper";

    protected AppSignatureHashHelper()
    {
        super(null);
    }
}
