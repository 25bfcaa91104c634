/*
 * Implements the notification binding. mapBindings gathers 13 view slots from the root using the
 * ID table, and the constructor passes four of them to FragmentNotificationBinding. invalidateAll
 * sets a dirty flag and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is set. With no variables or observed fields, running the bindings updates no
 * views.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class FragmentNotificationBindingImpl extends FragmentNotificationBinding  {

    /**
     * Maps view IDs to slot indexes. Index 0 is not listed, yet the constructor reads it as the
     * root RelativeLayout.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ongoing_order_rl, 1);
        sViewsWithIds.put(R.id.notif_icon, 2);
        sViewsWithIds.put(R.id.number_order_txt, 3);
        sViewsWithIds.put(R.id.ongoing_order_txt, 4);
        sViewsWithIds.put(R.id.forward_icon, 5);
        sViewsWithIds.put(R.id.ordered_item, 6);
        sViewsWithIds.put(R.id.swipeContainer, 7);
        sViewsWithIds.put(R.id.notification_recyclyer, 8);
        sViewsWithIds.put(R.id.no_orders_here, 9);
        sViewsWithIds.put(R.id.no_order_icon, 10);
        sViewsWithIds.put(R.id.no_records_text, 11);
        sViewsWithIds.put(R.id.mark_all_as_read, 12);
    }
    /**
     * Nonzero from the start, so the binding reports pending before invalidateAll first runs.
     */
    public long mDirtyFlags = -1L;

    public FragmentNotificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is one past 12, the highest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    /**
     * Per the table, slot 12 is mark_all_as_read, 9 is no_orders_here, 8 is notification_recyclyer
     * and 7 is swipeContainer. They are passed in the order the superclass constructor declares
     * its parameters.
     */
    private FragmentNotificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Stores the binding on the root, then marks it dirty so a first rebind is requested.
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
     * Reports success for any ID while keeping nothing.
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
     * Only clears the flag, because this binding has no expressions to evaluate.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
