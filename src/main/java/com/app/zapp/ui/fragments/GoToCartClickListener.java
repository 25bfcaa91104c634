/*
 * Closes the product dialog and then opens the cart through the fragment's host activity, which it
 * expects to be MainActivity.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.SingleClickListener;

public final class GoToCartClickListener extends SingleClickListener {
    public final FragmentProductDetailNoParalax fragment;
    public final AlertDialog mAlertDialog;

    public GoToCartClickListener(FragmentProductDetailNoParalax fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.mAlertDialog = alertDialog;
    }

    @Override
    public final void performClick(View view) {
        // The dialog is dismissed first so it does not remain over the cart screen.
        this.mAlertDialog.dismiss();
        ((MainActivity) this.fragment.weakReference.get()).openCartFragment();
    }
}
