/*
 * Binds the industries fragment's layout. mapBindings finds the views through an id-to-slot table,
 * and seven of them go to the parent's final fields. The constructor first sets mDirtyFlags to all
 * ones, clears the root's tag, stores the binding on the root and calls invalidateAll, which
 * lowers the flags to 1 and requests a rebind. No variables or observed fields are bound, so
 * executeBindings only clears the flags and hasPendingBindings only tests them. Reads and writes
 * of mDirtyFlags share the object's lock.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zapp.R;

public final class FragmentIndustriesBindingImpl extends FragmentIndustriesBinding {
    public long mDirtyFlags;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 18 hold the ids below, and slot 0 is kept for the root view.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_top, 1);
        sViewsWithIds.put(R.id.top_wallet_total, 2);
        sViewsWithIds.put(R.id.address_spinner, 3);
        sViewsWithIds.put(R.id.address_del, 4);
        sViewsWithIds.put(R.id.address_icon, 5);
        sViewsWithIds.put(R.id.address_title, 6);
        sViewsWithIds.put(R.id.spinner_address, 7);
        sViewsWithIds.put(R.id.address_value, 8);
        sViewsWithIds.put(R.id.downarrow, 9);
        sViewsWithIds.put(R.id.categories_listing, 10);
        sViewsWithIds.put(R.id.storeLabelLL, 11);
        sViewsWithIds.put(R.id.dragLabel, 12);
        sViewsWithIds.put(R.id.storeLablel, 13);
        sViewsWithIds.put(R.id.storeShowAllCategories, 14);
        sViewsWithIds.put(R.id.stores_list_revert, 15);
        sViewsWithIds.put(R.id.swipeContainer, 16);
        sViewsWithIds.put(R.id.stores_rv, 17);
        sViewsWithIds.put(R.id.no_records_found, 18);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    public FragmentIndustriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots is the 18 mapped ids plus the root at slot 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, (IncludedLayouts) null, sViewsWithIds));
    }

    private FragmentIndustriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots 0, 1, 12, 14, 15, 16 and 17 are stored. A view of another type in one of
        // these slots throws ClassCastException.
        super(bindingComponent, root,
            (TextView) bindings[12],
            (RelativeLayout) bindings[1],
            (TextView) bindings[14],
            (ImageView) bindings[15],
            (RecyclerView) bindings[17],
            (SwipeRefreshLayout) bindings[16],
            (LinearLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        // Clears the tag that mapBindings used to recognise the root LinearLayout before this
        // binding is stored on the root view.
        this.view.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any variableId and any value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
