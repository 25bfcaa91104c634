/*
 * Binds a product-card layout by finding its root and listed children once and handing them to the
 * parent binding as typed view fields. The static id table tells ViewDataBinding.mapBindings which
 * slot of a 29-entry array each id'd view goes into, and the private constructor casts chosen
 * slots and passes them up. No data variables exist, so a rebind only clears the dirty flag. The
 * constructor and invalidateAll set bit 0x1 and call requestRebind, executeBindings resets the
 * flag to 0, and hasPendingBindings reports whether that reset has happened yet.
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

public final class MerchantProductItemFullBindingImpl extends MerchantProductItemFullBinding { 

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is kept for the root view,
        // so ids run from 1 to 28 and mapBindings is asked for 29 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.product_rll, 1);
        sViewsWithIds.put(R.id.product_image, 2);
        sViewsWithIds.put(R.id.product_promo_image, 3);
        sViewsWithIds.put(R.id.counter, 4);
        sViewsWithIds.put(R.id.product_sub_item, 5);
        sViewsWithIds.put(R.id.product_cart_quantity, 6);
        sViewsWithIds.put(R.id.product_add_item, 7);
        sViewsWithIds.put(R.id.products_add_to_cart, 8);
        sViewsWithIds.put(R.id.products_hover_rl, 9);
        sViewsWithIds.put(R.id.llLayout1, 10);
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

    public MerchantProductItemFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the view tree under root once, fills an Object array by slot number, then hands
        // that array to the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }
    private MerchantProductItemFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the parent constructor's parameter order. For example,
        // slot 4 (R.id.counter) is passed first and slot 0, the root, is passed last.
        super(bindingComponent, root
            , (RelativeLayout) bindings[4]
            , (TextView) bindings[26]
            , (ImageView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[27]
            , (LinearLayout) bindings[16]
            , (TextView) bindings[17]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[15]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (ImageView) bindings[28]
            , (RelativeLayout) bindings[0]
            );
        // Clears the tag on selectPhotoRl, and the root then carries this binding under
        // R.id.dataBinding, where the binding for this view can be fetched later.
        this.selectPhotoRl.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // runs the bindings
        synchronized(this) {
                // Marks the one flag bit so the first requestRebind has pending work. This
                // replaces the all-ones starting value of mDirtyFlags, which the field initializer
                // set just before this body ran.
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
        boolean variableSet = true;
            // No variable ids are checked, so any call reports true and the value is not kept.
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
        synchronized(this) {
            // No expressions exist, so a pass only resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
