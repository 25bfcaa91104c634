/*
 * Implements the orders binding. mapBindings fills 13 slots from the root using the ID table, and
 * the constructor casts eight of them into FragmentOrdersBinding's fields. The remaining methods
 * manage a single dirty flag: invalidateAll sets it and requests a rebind, executeBindings clears
 * it, and hasPendingBindings reports it. Both variables and field changes are ignored.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class FragmentOrdersBindingImpl extends FragmentOrdersBinding  {

    /**
     * Index 0 does not appear here, yet the constructor reads it as the root RelativeLayout. Slot
     * 8 is prev_view, which the constructor keeps, and slot 7 is tabs_layout, which it does not
     * pass on.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.products_sortby_main_ll, 1);
        sViewsWithIds.put(R.id.orders_sortby_ll, 2);
        sViewsWithIds.put(R.id.orders_sortby_lab, 3);
        sViewsWithIds.put(R.id.orders_sortby_val, 4);
        sViewsWithIds.put(R.id.image_order_view, 5);
        sViewsWithIds.put(R.id.orders_rv, 6);
        sViewsWithIds.put(R.id.tabs_layout, 7);
        sViewsWithIds.put(R.id.prev_view, 8);
        sViewsWithIds.put(R.id.back, 9);
        sViewsWithIds.put(R.id.ordersFrom, 10);
        sViewsWithIds.put(R.id.tabs, 11);
        sViewsWithIds.put(R.id.viewpager_tabs, 12);
    }
    /**
     * Starts nonzero, so the binding counts as pending from creation.
     */
    public long mDirtyFlags = -1L;

    public FragmentOrdersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots cover indexes 0 to 12, the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private FragmentOrdersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 9 is back, 10 ordersFrom, 6 orders_rv, 4 orders_sortby_val, 8 prev_view, 1
        // products_sortby_main_ll, 11 tabs and 12 viewpager_tabs. A wrong widget type in the
        // layout throws ClassCastException here.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[11]
            , (androidx.viewpager.widget.ViewPager) bindings[12]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view before invalidateAll flags it dirty and requests a
        // rebind.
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
     * Accepts any variable ID and stores nothing.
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
     * Clearing the flag is all there is to do, since no view takes a bound value.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
