/*
 * Closes the given dialog when its view is clicked, through SingleClickListener's performClick
 * hook, and does nothing else.
 */
package com.app.zapp.ui.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class DismissClickListener extends SingleClickListener {
    public final Dialog alertDialog;

    public DismissClickListener(Dialog alertDialog) {
        this.alertDialog = alertDialog;
    }

    @Override
    public final void performClick(View view) {
        alertDialog.dismiss();
    }
}
