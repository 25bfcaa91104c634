/*
 * Asks the product detail presenter to fetch the merchant that owns the shown item when the view
 * is clicked.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class MerchantLoadClickListener extends SingleClickListener {
    public final FragmentProductDetailNoParalax fragment;

    public MerchantLoadClickListener(FragmentProductDetailNoParalax fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void performClick(View view) {
        // Looks the merchant up by the item's merchantQueryId.
        this.fragment.productDetailsPresenter.fetchSingleMerchant(this.fragment.item.merchantQueryId);
    }
}
