/*
 * Dismisses the alert dialog and asks the hosting MainActivity to show the cart fragment.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.SingleClickListener;

public final class OpenCartClickListener extends SingleClickListener {
    public final FragmentMerchantHome fragment;
    public final AlertDialog alertDialog;

    public OpenCartClickListener(FragmentMerchantHome fragment, AlertDialog alertDialog) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void performClick(View view) {
        // The host reached through the fragment's weak reference must be a MainActivity, or the
        // cast on the next line throws.
        alertDialog.dismiss();
        ((MainActivity) fragment.weakReference.get()).openCartFragment();
    }
}
