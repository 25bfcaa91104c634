/*
 * Handles the Cancel button of the instructions dialog by dismissing the fragment's current
 * dialog, which discards the typed text.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

public final class CartDialogCancelListener implements View.OnClickListener {
    private final CartDataChangeListener listener;

    public CartDialogCancelListener(CartDataChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.fragment.mAlertDialog.dismiss();
    }
}
