/*
 * Click listener that dismisses the dialog it was built with; BaseActivity puts one on the
 * notification dialog's cross and cancel views.
 */
package com.app.zapp.ui.Base;

import android.app.Dialog;
import android.view.View;

public class DismissDialogClickListener implements View.OnClickListener {

    private final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
