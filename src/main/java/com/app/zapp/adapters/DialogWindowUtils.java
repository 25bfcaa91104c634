/*
 * Applies common dialog setup in one call: a solid ColorDrawable window background, the cancelable
 * flag, then the content layout.
 */
package com.app.zapp.adapters;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

public final class DialogWindowUtils {
    public static void setupDialog(int color, Window dialogWindow, Dialog dialog, boolean canCancel, int layoutId) {
        dialogWindow.setBackgroundDrawable(new ColorDrawable(color));
        dialog.setCancelable(canCancel);
        dialog.setContentView(layoutId);
    }
}
