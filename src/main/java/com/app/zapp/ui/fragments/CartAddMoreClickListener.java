/*
 * Handles the cart's add-more button. When the shared cart holds at least one entry, it asks the
 * cart presenter to fetch the merchant named by the first entry's merchant query id.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.models.Item;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleDelayClickListener;

import java.util.ArrayList;
import java.util.List;

public final class CartAddMoreClickListener extends SingleDelayClickListener {
    private final FragmentCart fragment;

    public CartAddMoreClickListener(FragmentCart fragment) {
        this.fragment = fragment;
    }

    @Override
    public void performClick(View view) {
        if (FrontEngine.getInstance().itemCart != null && FrontEngine.getInstance().itemCart.getItemArrayList().size() > 0) {
            // The map's values are copied into a list so the first entry can be read by index, and
            // which entry comes first follows the map's iteration order.
            List<Item> items = new ArrayList<>(FrontEngine.getInstance().itemCart.getItemArrayList().values());
            fragment.cartPresenter.fetchSingleMerchant(items.get(0).merchantQueryId);
        }
    }
}
