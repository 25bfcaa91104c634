/*
 * Builds a product item binding that keeps no view references. mapBindings still walks the layout
 * into a 29-slot array using the id table. The constructor uses only slot 0, the root
 * RelativeLayout, to clear its tag before attaching this binding to the root. Bit 0x1 is set at
 * construction and by invalidateAll and cleared by executeBindings, and hasPendingBindings reports
 * it.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class ProductItemBindingImpl extends ProductItemBinding { 

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 28 take these ids in order, starting with R.id.select_photo_rl at 1. Slot 0
        // is the root, so mapBindings is asked for 29 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_photo_rl, 1);
        sViewsWithIds.put(R.id.product_rll, 2);
        sViewsWithIds.put(R.id.product_image, 3);
        sViewsWithIds.put(R.id.product_promo_image, 4);
        sViewsWithIds.put(R.id.products_add_to_cart, 5);
        sViewsWithIds.put(R.id.products_hover_rl, 6);
        sViewsWithIds.put(R.id.counter, 7);
        sViewsWithIds.put(R.id.product_sub_item, 8);
        sViewsWithIds.put(R.id.product_cart_quantity, 9);
        sViewsWithIds.put(R.id.product_add_item, 10);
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

    public ProductItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private ProductItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // runs the bindings
        synchronized(this) {
                // Replaces the all-ones starting value with the single flag bit, so requestRebind
                // has one pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are checked, so any call reports true and the value is not kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a pass only resets the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
