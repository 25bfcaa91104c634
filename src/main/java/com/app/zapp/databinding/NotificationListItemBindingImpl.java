/*
 * Builds the notification row binding by collecting the root and its id'd children into an 11-slot
 * array and handing eight of them, by slot, to NotificationListItemBinding. No variables or
 * expressions are bound, so the dirty-flag cycle has nothing to apply. Construction and
 * invalidateAll set bit 0x2 and request a rebind, and executeBindings only clears the flags.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public final class NotificationListItemBindingImpl extends NotificationListItemBinding { 

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers index the array that mapBindings fills. For example, R.id.newText sits at
        // 10, and bindings[10] becomes the newText field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.readUnreadView, 1);
        sViewsWithIds.put(R.id.subRl, 2);
        sViewsWithIds.put(R.id.imagee_ll, 3);
        sViewsWithIds.put(R.id.store_image, 4);
        sViewsWithIds.put(R.id.notification_date, 5);
        sViewsWithIds.put(R.id.notification_title, 6);
        sViewsWithIds.put(R.id.notification_time, 7);
        sViewsWithIds.put(R.id.notification_description, 8);
        sViewsWithIds.put(R.id.notification_date_time, 9);
        sViewsWithIds.put(R.id.newText, 10);
    }

    public NotificationListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private NotificationListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, passed as mainLl, and slot 1 feeds readUnreadView; the order follows
        // the parent constructor's parameters.
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            );
        this.mainLl.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // runs the bindings
        synchronized(this) {
                // Uses bit 0x2 as the invalidate-all bit. Any nonzero value makes
                // hasPendingBindings return true until executeBindings runs.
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
        // No variable ids are checked, so every call reports true and the value is not kept.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
