/*
 * Fills the three view fields of a PromotionsAdapter row with views found by id in the row layout,
 * casting each to its expected type; ButterKnife's findRequiredView throws when an id is missing,
 * and the field name appears in the message.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class PromotionsAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * Writes straight into the holder's fields, which is why those fields cannot be private.
     */
    @UiThread
    public PromotionsAdapter$MyViewHolder_ViewBinding(PromotionsAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.storeImage = Utils.castView(Utils.findRequiredView(view, R.id.favourite_store_image, "field 'storeImage'"), R.id.favourite_store_image, "field 'storeImage'", AppCompatImageView.class);
        myViewHolder.storeName = Utils.castView(Utils.findRequiredView(view, R.id.store_name, "field 'storeName'"), R.id.store_name, "field 'storeName'", TextView.class);
        myViewHolder.promoAmount = Utils.castView(Utils.findRequiredView(view, R.id.store_promotion, "field 'promoAmount'"), R.id.store_promotion, "field 'promoAmount'", TextView.class);
    }

    @Override
    public void unbind() {
        // bound views are not cleared
    }
}
