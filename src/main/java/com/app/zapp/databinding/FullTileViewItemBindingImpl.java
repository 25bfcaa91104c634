/*
 * Builds the store tile binding by scanning the inflated tree once. mapBindings fills a 25-slot
 * array, using the id table to place each child, and the constructor casts chosen slots into the
 * parent's fields. No variables or observed fields exist, so the dirty-flag cycle only tracks
 * whether a rebind is pending, and executeBindings just clears the flags. The constructor,
 * invalidateAll and executeBindings share mDirtyFlags under the lock on this.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class FullTileViewItemBindingImpl extends FullTileViewItemBinding {
    /**
     * Maps a view id to its slot in the bindings array; for example R.id.shadow maps to 3, and
     * slot 3 becomes the shadow field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.store_rl_sub_container, 1);
        sViewsWithIds.put(R.id.store_image, 2);
        sViewsWithIds.put(R.id.shadow, 3);
        sViewsWithIds.put(R.id.ll_status_store, 4);
        sViewsWithIds.put(R.id.detail_favoriteLayout, 5);
        sViewsWithIds.put(R.id.detail_favorite, 6);
        sViewsWithIds.put(R.id.delivery_view_ll, 7);
        sViewsWithIds.put(R.id.store_delivery_time, 8);
        sViewsWithIds.put(R.id.riderIcon, 9);
        sViewsWithIds.put(R.id.store_open_close, 10);
        sViewsWithIds.put(R.id.store_promotion, 11);
        sViewsWithIds.put(R.id.promo_view_value, 12);
        sViewsWithIds.put(R.id.store_name, 13);
        sViewsWithIds.put(R.id.review_ll, 14);
        sViewsWithIds.put(R.id.infoReview, 15);
        sViewsWithIds.put(R.id.industry_name, 16);
        sViewsWithIds.put(R.id.top_view_rl, 17);
        sViewsWithIds.put(R.id.free_del_detail, 18);
        sViewsWithIds.put(R.id.delivery_km, 19);
        sViewsWithIds.put(R.id.status_image, 20);
        sViewsWithIds.put(R.id.delivery_fee, 21);
        sViewsWithIds.put(R.id.timingsView, 22);
        sViewsWithIds.put(R.id.timings, 23);
        sViewsWithIds.put(R.id.image_tint_down, 24);
    }

    public FullTileViewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 25 sizes the array to slots 0 to 24: slot 0 holds the root, and the table's
        // highest slot is 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, sViewsWithIds));
    }
    private FullTileViewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot, or a ClassCastException
        // is thrown here; slot 0 is the root, which becomes storeRl.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[22]
            );
        // Drops the layout marker tag on the root after the scan has used it.
        this.storeRl.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Once the super constructor returns, the field initializer's all-ones value is in
                // place; this replaces it with bit 0x1, which marks a full rebind, and
                // requestRebind schedules executeBindings rather than running it now.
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
            // Any set bit means a rebind is still waiting; after executeBindings runs, the value
            // is 0 and this returns false.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored for any id, and the result is true whichever id is passed.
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
            // No views are set from data, so clearing the flags is the whole pass, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
