/*
 * Builds a brand row binding from an inflated view: mapBindings fills a 4-slot array using the id
 * table, and the private constructor passes slots 1 and 2 as the container and the text view.
 * Nothing is bound, so invalidateAll only sets 0x2L, which hasPendingBindings reports until
 * executeBindings clears it.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class BrandListItemBindingImpl extends BrandListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cart_item_forward takes slot 3 but feeds no field; slot 0 is the root, whose tag is
        // cleared in the constructor.
        sViewsWithIds.put(R.id.main_ll, 1);
        sViewsWithIds.put(R.id.brand_list_tv, 2);
        sViewsWithIds.put(R.id.cart_item_forward, 3);
    }

    public BrandListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BrandListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order of root, container, text, component, not the
        // component-first order of the sibling bindings.
        super(root
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , bindingComponent
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
