package com.app.zapp.adapters;

import android.app.Dialog;
import android.view.Window;

/**
 * Window setup shared by the app's custom dialogs.
 */
public final class RedactedEventsCallback {
    /**
     * Clears the given window flags on the dialog and returns its window so calls can be chained.
     * The dialog must already have a window.
     */
    public static Window clearFlagsAndGetWindow(Dialog dialog, int clearFlagParam) {
        dialog.getWindow().clearFlags(clearFlagParam);
        return dialog.getWindow();
    }
}
