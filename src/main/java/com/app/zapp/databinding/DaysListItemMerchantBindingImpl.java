/*
 * Connects the merchant day row layout to its binding. The slot table and constructor mirror the
 * plain day row: days_txt in slot 1, time_txt in slot 2 and the row's LinearLayout in slot 0. No
 * variables exist, so the only state is the dirty flag, which starts at all ones, is set to 0x2 by
 * the constructor and invalidateAll, and is zeroed by executeBindings.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class DaysListItemMerchantBindingImpl extends DaysListItemMerchantBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.days_txt, 1);
        sViewsWithIds.put(R.id.time_txt, 2);
    }

    public DaysListItemMerchantBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A length of 3 fits slots 0 to 2. A view added to the table at slot 3 would need this
        // raised to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DaysListItemMerchantBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 goes to daysTxt and slot 2 to timeTxt in the parent's order.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark all bindings dirty
        synchronized(this) {
                // 0x2 keeps hasPendingBindings true until the first pass runs.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any id, because no variables are declared.
            return variableSet;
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
