package com.app.zapp.ui;

import android.app.Dialog;
import android.content.Context;

/**
 * Creates a dialog with the given theme and requests the given window feature on it (1 is
 * Window.FEATURE_NO_TITLE), before any content is set.
 */
public final class AutoCompleteActivity$$ExternalSyntheticOutline1 {
    public static Dialog m(Context context, int themeResId, int feature) {
        Dialog dialog = new Dialog(context, themeResId);
        // Must run before any content is set on the dialog, or Android throws
        // AndroidRuntimeException.
        dialog.requestWindowFeature(feature);
        return dialog;
    }
}
