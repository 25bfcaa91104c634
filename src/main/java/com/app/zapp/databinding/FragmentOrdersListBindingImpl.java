/*
 * Implements the orders-list binding. mapBindings fills 7 slots from the root, and the constructor
 * hands three of them to FragmentOrdersListBinding. A single dirty flag, set by invalidateAll and
 * cleared by executeBindings under the object's lock, is the binding's only state.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class FragmentOrdersListBindingImpl extends FragmentOrdersListBinding  {

    /**
     * Index 0 is absent from this table, yet the constructor reads it as the root RelativeLayout.
     * Slots 4 to 6 are listed but are not passed to the superclass.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipeContainer, 1);
        sViewsWithIds.put(R.id.orders_rv, 2);
        sViewsWithIds.put(R.id.no_records_found, 3);
        sViewsWithIds.put(R.id.no_order_icon, 4);
        sViewsWithIds.put(R.id.no_records_text, 5);
        sViewsWithIds.put(R.id.no_records_message, 6);
    }
    public long mDirtyFlags = -1L;

    /**
     * 7 is one past 6, the highest index in the table.
     */
    public FragmentOrdersListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    /**
     * Slot 3 is no_records_found, 2 is orders_rv and 1 is swipeContainer, in the superclass
     * parameter order.
     */
    private FragmentOrdersListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores the binding on the root, then flags it dirty and requests a rebind.
        setRootTag(root);
        invalidateAll();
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

    /**
     * Returns true for any variable and keeps nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag, so hasPendingBindings turns false.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
