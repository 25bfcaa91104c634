/*
 * Click handler that closes the one Dialog it was built with, so any view can be wired to dismiss
 * it.
 */
package com.app.zapp.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(
            View view) {

        Dialog dialog = this.dialog;

        dialog.dismiss();
    }
}
