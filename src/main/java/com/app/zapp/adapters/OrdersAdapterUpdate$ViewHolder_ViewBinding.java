/*
 * Butter Knife binding for the orders holder: it finds the required order_store_image view in
 * source, casts it to AppCompatImageView and stores it in merchantImage. findRequiredView and
 * castView throw if the view is missing or of another type, and unbind releases nothing.
 */
package com.app.zapp.adapters;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class OrdersAdapterUpdate$ViewHolder_ViewBinding implements Unbinder {

    @UiThread
    public OrdersAdapterUpdate$ViewHolder_ViewBinding(OrdersAdapterUpdate$ViewHolder target, View source) {
        target.merchantImage = Utils.castView(Utils.findRequiredView(source, R.id.order_store_image, "field 'merchantImage'"), R.id.order_store_image, "field 'merchantImage'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
    }
}
