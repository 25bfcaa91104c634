/*
 * Closes the top-up dialog it was built with when the attached view is clicked.
 */
package com.app.zapp.ui.menuVP;

import android.app.Dialog;
import android.view.View;

public final class CloseTopUpDialogListener implements View.OnClickListener {
    private final Dialog dialog;

    public CloseTopUpDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
