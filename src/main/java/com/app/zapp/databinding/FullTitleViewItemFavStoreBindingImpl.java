/*
 * Scans the inflated favourite tile into an 11-slot array and hands eight slots, cast to their
 * view types, to the parent's fields. With no variables, executeBindings only clears mDirtyFlags.
 * The constructor and invalidateAll both set bit 0x2 and call requestRebind, so a pass is
 * scheduled after either one.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class FullTitleViewItemFavStoreBindingImpl extends FullTitleViewItemFavStoreBinding {
    /**
     * This is the id table for the scan: fav_store_rl goes to slot 1 and add_fav to slot 10, the
     * highest, so 11 slots are needed.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.fav_store_rl, 1);
        sViewsWithIds.put(R.id.favourite_store_image, 2);
        sViewsWithIds.put(R.id.fav_shadow, 3);
        sViewsWithIds.put(R.id.status_image, 4);
        sViewsWithIds.put(R.id.ll_status_store, 5);
        sViewsWithIds.put(R.id.store_name, 6);
        sViewsWithIds.put(R.id.detail_favorite, 7);
        sViewsWithIds.put(R.id.store_delivery_time, 8);
        sViewsWithIds.put(R.id.store_promotion, 9);
        sViewsWithIds.put(R.id.add_fav, 10);
    }

    public FullTitleViewItemFavStoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private FullTitleViewItemFavStoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root and becomes storeRl; if the view at slot 7 is not a LikeButton, this
        // cast throws.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[10]
            , (com.app.zapp.utils.likeButton.LikeButton) bindings[7]
            , (android.view.View) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.storeRl.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The full-rebind bit here is 0x2, not 0x1 as in the store tile; since
                // executeBindings tests no bits, any nonzero value just marks the binding pending.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The result is true for any id, and nothing is stored.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so the empty switch matches nothing, and false means
        // no rebind is requested.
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
