/*
 * Click listener that dismisses the Dialog given to its constructor and does nothing else,
 * ignoring the clicked view.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CloseDialogClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
