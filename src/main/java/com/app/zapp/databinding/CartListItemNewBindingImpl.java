/*
 * Binds a cart list row layout to its child views. The static table gives each view id a slot in
 * the array that mapBindings fills, and the private constructor casts those slots and passes them
 * to the parent in the parent's parameter order. The layout declares no variables, so setVariable
 * returns true for any id and executeBindings only clears the dirty flags. Construction and
 * invalidateAll both set flag 0x2 and request a rebind, and hasPendingBindings stays true until
 * executeBindings runs.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class CartListItemNewBindingImpl extends CartListItemNewBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 through 16. Slot 0 is not listed here, and the constructor reads it as
        // the RelativeLayout that becomes mainCartView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_relative_main, 1);
        sViewsWithIds.put(R.id.cart_item_product, 2);
        sViewsWithIds.put(R.id.cart_item_placeholder, 3);
        sViewsWithIds.put(R.id.sub_container, 4);
        sViewsWithIds.put(R.id.item_detail_rl, 5);
        sViewsWithIds.put(R.id.cart_item_name, 6);
        sViewsWithIds.put(R.id.cart_quantity_ll, 7);
        sViewsWithIds.put(R.id.cart_item_minus, 8);
        sViewsWithIds.put(R.id.cart_item_quantity, 9);
        sViewsWithIds.put(R.id.cart_item_plus, 10);
        sViewsWithIds.put(R.id.instructions_tv, 11);
        sViewsWithIds.put(R.id.colorSizeField, 12);
        sViewsWithIds.put(R.id.discount_img, 13);
        sViewsWithIds.put(R.id.discount_txt, 14);
        sViewsWithIds.put(R.id.actual_amount_txt, 15);
        sViewsWithIds.put(R.id.item_subtotal_amout, 16);
    }

    public CartListItemNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one more than the highest slot, 16, so the array holds slots 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private CartListItemNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order, so each slot must stay
        // paired with the right cast. For example, slot 15 comes first as a TextView and slot 8
        // second as an ImageView, and a swapped pair fails its cast at run time.
        super(bindingComponent, root, (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            );
        // The root row's plain tag is cleared, and the binding is then kept under the separate key
        // R.id.dataBinding so the row view can lead back to it.
        this.mainCartView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark all bindings dirty
        synchronized(this) {
                // 0x2 is the only flag this layout uses. It replaces the all-ones starting value
                // and marks everything dirty for the first pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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
            // Any set bit counts as pending, including the all-ones value the field starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Every variableId gets true, even one this layout does not declare.
            return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // With no bound expressions, a pass only zeroes the flags, so hasPendingBindings
            // returns false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
