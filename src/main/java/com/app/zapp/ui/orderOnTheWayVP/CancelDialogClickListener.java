/*
 * Click listener that only dismisses the Dialog given to its constructor; which view was clicked
 * makes no difference.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.app.Dialog;
import android.view.View;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public CancelDialogClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        this.dialog.dismiss();
    }
}
