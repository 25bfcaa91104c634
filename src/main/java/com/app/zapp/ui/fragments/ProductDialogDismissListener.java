/*
 * Dismisses the given product dialog on a click.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class ProductDialogDismissListener extends SingleClickListener {
    public final AlertDialog mAlertDialog;

    public ProductDialogDismissListener(AlertDialog alertDialog) {
        this.mAlertDialog = alertDialog;
    }

    @Override
    public final void performClick(View view) {
        this.mAlertDialog.dismiss();
    }
}
