/*
 * Confirms adding an item from the merchant shown in FragmentMerchantHome once the user accepts
 * the dialog. It closes the dialog, cancels any pending invoice on the FrontEngine singleton,
 * replaces the shared cart with an empty one and points the singleton's company at the fragment's
 * merchant. It then hands the item to the fragment's addToCart, passing the constructor values
 * through unchanged.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.adapters.ProductAdapter;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;

import java.util.Map;

public final class AddItemConfirmClickListener extends SingleClickListener {
    public final FragmentMerchantHome fragment;
    public final AlertDialog alertDialog;
    public final View view;
    public final Item item;
    public final Map products;
    public final ProductAdapter adapter;
    public final String key;
    /**
     * Always true, so addToCart is told this is an addition.
     */
    public final boolean isAdd = true;

    public AddItemConfirmClickListener(FragmentMerchantHome fragment, AlertDialog alertDialog, View view,
                                     Item item, Map products, ProductAdapter adapter, String key) {
        this.fragment = fragment;
        this.alertDialog = alertDialog;
        this.view = view;
        this.item = item;
        this.products = products;
        this.adapter = adapter;
        this.key = key;
    }

    @Override
    public final void performClick(View btnBack) {
        alertDialog.dismiss();

        // An item from a different merchant clears the current invoice and cart
        if (FrontEngine.ourInstance.invoice != null) {
            ((BaseActivity) fragment.weakReference.get()).cancelInvoice(fragment.weakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.ourInstance.invoice.queryId, false);
        }

        // cancelInvoice above reads invoice.queryId, so the invoice is cleared only after that
        // call. The new cart's list is the one addToCart then fills.
        FrontEngine.ourInstance.itemCart = new ItemCart();
        FrontEngine.ourInstance.setInvoice(null);
        FrontEngine.ourInstance.companyModel = fragment.dataModel;

        fragment.addToCart(view, item, products, adapter, key, FrontEngine.ourInstance.itemCart.getItemArrayList(), isAdd);
    }
}
