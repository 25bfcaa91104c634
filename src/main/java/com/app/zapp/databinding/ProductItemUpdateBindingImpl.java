/*
 * Concrete binding for the product item layout. A static table gives each known view id a slot
 * index, the public constructor has ViewDataBinding.mapBindings fill a 29-slot array from the
 * inflated tree, and the private constructor casts chosen slots into the base class fields. One
 * mDirtyFlags word, guarded by synchronizing on this, records pending work: the constructor and
 * invalidateAll set it and request a rebind, and executeBindings clears it without touching any
 * view, since this class binds no values.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class ProductItemUpdateBindingImpl extends ProductItemUpdateBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 28, while slot 0 is not in this table and is read below as the
        // root RelativeLayout, so the array needs 29 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_photo_rl, 1);
        sViewsWithIds.put(R.id.product_rll, 2);
        sViewsWithIds.put(R.id.product_image, 3);
        sViewsWithIds.put(R.id.product_promo_image, 4);
        sViewsWithIds.put(R.id.products_add_to_cart, 5);
        sViewsWithIds.put(R.id.counter, 6);
        sViewsWithIds.put(R.id.product_sub_item, 7);
        sViewsWithIds.put(R.id.product_cart_quantity, 8);
        sViewsWithIds.put(R.id.product_add_item, 9);
        sViewsWithIds.put(R.id.products_hover_rl, 10);
        sViewsWithIds.put(R.id.product_name, 11);
        sViewsWithIds.put(R.id.product_amount_rl, 12);
        sViewsWithIds.put(R.id.product_price_ll, 13);
        sViewsWithIds.put(R.id.product_price_decimal, 14);
        sViewsWithIds.put(R.id.product_price, 15);
        sViewsWithIds.put(R.id.productDiscountedPricell, 16);
        sViewsWithIds.put(R.id.productDiscountedprice, 17);
        sViewsWithIds.put(R.id.productDiscountedCurr, 18);
        sViewsWithIds.put(R.id.product_rl2, 19);
        sViewsWithIds.put(R.id.product_ll, 20);
        sViewsWithIds.put(R.id.product_size, 21);
        sViewsWithIds.put(R.id.product_color_circle, 22);
        sViewsWithIds.put(R.id.product_instock, 23);
        sViewsWithIds.put(R.id.bg, 24);
        sViewsWithIds.put(R.id.product_circle_placeholder, 25);
        sViewsWithIds.put(R.id.out_of_stock, 26);
        sViewsWithIds.put(R.id.productDiscountedOff, 27);
        sViewsWithIds.put(R.id.productsPromoIcon, 28);
    }

    public ProductItemUpdateBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    // Views are mapped once, then handed to the base class.
    private ProductItemUpdateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast assumes the view in that slot has that type, so a layout change that alters a
        // view's class throws ClassCastException here; for example slot 6, R.id.counter, must be a
        // RelativeLayout.
        super(bindingComponent, root, (RelativeLayout) bindings[6]
            , (TextView) bindings[26]
            , (ImageView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[27]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (ImageView) bindings[3]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (ImageView) bindings[7]
            , (ImageView) bindings[5]
            , (ImageView) bindings[28]
            );
        ((RelativeLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it later from
        // the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The all-ones field initializer has already run, just after super returned, so
                // this overwrites it with 0x2, which keeps hasPendingBindings true until the first
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and value, stores nothing and reports true.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered, so the empty switch never matches and no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
