/*
 * Confirms adding an item from a different merchant. It closes the alert, cancels any open
 * invoice, empties the cart and clears the invoice, then replays the add-to-cart action with the
 * view that raised the alert.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.models.ItemCart;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;

public final class SwitchMerchantConfirmListener extends SingleClickListener {
    public final FragmentProductDetailNoParalax fragment;
    public final AlertDialog mAlertDialog;
    public final View addCartView;

    public SwitchMerchantConfirmListener(FragmentProductDetailNoParalax fragment, AlertDialog alertDialog, View view) {
        this.fragment = fragment;
        this.mAlertDialog = alertDialog;
        this.addCartView = view;
    }

    @Override
    public final void performClick(View view) {
        this.mAlertDialog.dismiss();
        if (FrontEngine.ourInstance.invoice != null) {
            ((BaseActivity) this.fragment.weakReference.get()).cancelInvoice(this.fragment.weakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.ourInstance.invoice.queryId, false);
        }
        // The cancel call above reads invoice.queryId, so it has to run before setInvoice(null)
        // clears it; the replay then adds to the new empty cart.
        FrontEngine.ourInstance.itemCart = new ItemCart();
        FrontEngine.ourInstance.setInvoice(null);
        this.fragment.addCartQuanOnClick(this.addCartView);
    }
}
