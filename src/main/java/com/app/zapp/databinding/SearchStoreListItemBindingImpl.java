/*
 * Concrete store search item binding that maps the layout but keeps no view references.
 * mapBindings fills a ten-slot array, and the private constructor uses only slot 0, the root
 * LinearLayout, clearing its tag before tagging the root with this binding. mDirtyFlags, guarded
 * by this, marks a pending rebind that executeBindings simply clears.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class SearchStoreListItemBindingImpl extends SearchStoreListItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These nine ids take slots 1 to 9; the constructor reads none of those slots, so the
        // views are found but not kept.
        sViewsWithIds.put(R.id.cart_item_product, 1);
        sViewsWithIds.put(R.id.cart_item_placeholder, 2);
        sViewsWithIds.put(R.id.cart_item_amount_per_item, 3);
        sViewsWithIds.put(R.id.shop_name, 4);
        sViewsWithIds.put(R.id.cart_item_tick, 5);
        sViewsWithIds.put(R.id.view_store, 6);
        sViewsWithIds.put(R.id.cart_merchant, 7);
        sViewsWithIds.put(R.id.cart_item_amount, 8);
        sViewsWithIds.put(R.id.cart_item_forward, 9);
    }

    public SearchStoreListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Views are mapped before the base class is set up.
    private SearchStoreListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field initializer, so after construction
                // hasPendingBindings is true until the first executeBindings.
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
     * Any variable id is reported as set and the value is discarded; onFieldChange likewise
     * matches nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
