/*
 * Connects a search result row's views to a MyItemViewHolder. The constructor finds each required
 * view by layout id in the source view, casts it to TextView or ImageView and assigns it to the
 * matching holder field. A missing view or wrong type throws an exception whose message names the
 * field.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class SearchSectionHeaderAdapter$MyItemViewHolder_ViewBinding implements Unbinder {
    @UiThread
    public SearchSectionHeaderAdapter$MyItemViewHolder_ViewBinding(SearchSectionHeaderAdapter.MyItemViewHolder target, View source) {
        // Field names and layout ids differ here, so the id passed decides which view each field
        // receives; cName gets cart_item_amount_per_item.
        target.cName = Utils.castView(Utils.findRequiredView(source, R.id.cart_item_amount_per_item, "field 'cName'"), R.id.cart_item_amount_per_item, "field 'cName'", TextView.class);
        target.shopName = Utils.castView(Utils.findRequiredView(source, R.id.shop_name, "field 'shopName'"), R.id.shop_name, "field 'shopName'", TextView.class);
        target.viewStore = Utils.castView(Utils.findRequiredView(source, R.id.view_store, "field 'viewStore'"), R.id.view_store, "field 'viewStore'", TextView.class);
        target.cImage = Utils.castView(Utils.findRequiredView(source, R.id.cart_item_product, "field 'cImage'"), R.id.cart_item_product, "field 'cImage'", ImageView.class);
        target.cAmount = Utils.castView(Utils.findRequiredView(source, R.id.cart_item_amount, "field 'cAmount'"), R.id.cart_item_amount, "field 'cAmount'", TextView.class);
        target.merchantName = Utils.castView(Utils.findRequiredView(source, R.id.cart_merchant, "field 'merchantName'"), R.id.cart_merchant, "field 'merchantName'", TextView.class);
    }

    @Override
    public void unbind() {
    }

}
