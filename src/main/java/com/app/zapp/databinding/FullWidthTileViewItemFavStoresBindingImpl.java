/*
 * Scans the full-width favourite tile into a 27-slot array and passes only slot 0, the root, on as
 * storeRl. Dirty-flag handling matches the other tiles: bit 0x1 marks a full rebind, requestRebind
 * schedules executeBindings, and executeBindings clears the flags under the lock on this.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class FullWidthTileViewItemFavStoresBindingImpl extends FullWidthTileViewItemFavStoresBinding {
    /**
     * Ids run from rl_height at slot 1 to image_tint_down at slot 26, so with the root at 0 the
     * scan needs 27 slots.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_height, 1);
        sViewsWithIds.put(R.id.fav_store_rl, 2);
        sViewsWithIds.put(R.id.favourite_store_image, 3);
        sViewsWithIds.put(R.id.fav_shadow, 4);
        sViewsWithIds.put(R.id.shadow, 5);
        sViewsWithIds.put(R.id.ll_status_store, 6);
        sViewsWithIds.put(R.id.detail_favorite, 7);
        sViewsWithIds.put(R.id.delivery_view_ll, 8);
        sViewsWithIds.put(R.id.store_delivery_time, 9);
        sViewsWithIds.put(R.id.riderIcon, 10);
        sViewsWithIds.put(R.id.store_open_close, 11);
        sViewsWithIds.put(R.id.store_promotion, 12);
        sViewsWithIds.put(R.id.add_fav, 13);
        sViewsWithIds.put(R.id.promo_view_value, 14);
        sViewsWithIds.put(R.id.store_name, 15);
        sViewsWithIds.put(R.id.review_ll, 16);
        sViewsWithIds.put(R.id.infoReview, 17);
        sViewsWithIds.put(R.id.industry_name, 18);
        sViewsWithIds.put(R.id.top_view_rl, 19);
        sViewsWithIds.put(R.id.free_del_detail, 20);
        sViewsWithIds.put(R.id.delivery_km, 21);
        sViewsWithIds.put(R.id.status_image, 22);
        sViewsWithIds.put(R.id.delivery_fee, 23);
        sViewsWithIds.put(R.id.timingsView, 24);
        sViewsWithIds.put(R.id.timings, 25);
        sViewsWithIds.put(R.id.image_tint_down, 26);
    }

    public FullWidthTileViewItemFavStoresBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once, and any slot whose id is absent from the layout stays
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, sViewsWithIds));
    }
    private FullWidthTileViewItemFavStoresBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 must be a RelativeLayout, or this cast throws.
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.storeRl.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones initial value, which the field initializer set once the
                // super constructor returned.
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
            // A nonzero value means a scheduled pass has not yet run executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing matches and every change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No views are set from data, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
