/*
 * The concrete binding for the products layout. A static table maps each ID-bearing view to a slot
 * in an object array, which mapBindings fills from the inflated tree. The private constructor then
 * picks the slots it needs for the parent's fields. A long of dirty flags tracks pending work:
 * invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it, with no
 * variables to apply.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class FragmentProductsBindingImpl extends FragmentProductsBinding {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is reserved for the root, so the IDs occupy slots 1 to 16. This is why
        // mapBindings is asked for an array of 17 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.products_sortby_main_ll, 1);
        sViewsWithIds.put(R.id.products_sortby_ll, 2);
        sViewsWithIds.put(R.id.products_sortby_lab, 3);
        sViewsWithIds.put(R.id.products_sortby_val, 4);
        sViewsWithIds.put(R.id.products_filterby_ll, 5);
        sViewsWithIds.put(R.id.products_filterby_lab, 6);
        sViewsWithIds.put(R.id.products_filterby_val, 7);
        sViewsWithIds.put(R.id.products_bar, 8);
        sViewsWithIds.put(R.id.products_hsv, 9);
        sViewsWithIds.put(R.id.products_hsv_ll, 10);
        sViewsWithIds.put(R.id.rv_sub_categories, 11);
        sViewsWithIds.put(R.id.products_swipe_container, 12);
        sViewsWithIds.put(R.id.products_rv, 13);
        sViewsWithIds.put(R.id.no_records, 14);
        sViewsWithIds.put(R.id.no_order_icon, 15);
        sViewsWithIds.put(R.id.no_records_text, 16);
    }

    public FragmentProductsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and places each view listed in sViewsWithIds at its
        // slot, and the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }
    private FragmentProductsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only eight of the sixteen mapped slots reach fields. For example, slot 14 holds
        // no_records and slot 2 holds products_sortby_ll, matching the order of the parent
        // constructor's parameters.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Tags the root so DataBindingUtil can later find this binding from the view.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass, so hasPendingBindings is true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets a single bit in place of the all-ones start value. Any nonzero value still
                // counts as pending.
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
     * Accepts any variable ID and reports success, storing nothing, since this layout has no
     * variables.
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

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the same lock used by invalidateAll keeps a concurrent
            // invalidate from being lost between the check and the reset.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
