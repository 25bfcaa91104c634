/*
 * Connects the day row layout to its binding. days_txt and time_txt sit in slots 1 and 2, slot 0
 * is the row's LinearLayout, and the constructor passes the two text views to the parent. With no
 * variables, setVariable reports success for any id, and executeBindings only clears the flags set
 * at construction and by invalidateAll.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class DaysLIstItemBindingImpl extends DaysLIstItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.days_txt, 1);
        sViewsWithIds.put(R.id.time_txt, 2);
    }

    public DaysLIstItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 for the row layout, 1 and 2 for the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private DaysLIstItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Keeping the binding on the root under R.id.dataBinding lets it be retrieved from the
        // view later. The LinearLayout's own tag was cleared just before.
        root.setTag(R.id.dataBinding, this);
        // mark all bindings dirty
        synchronized(this) {
                // 0x2 makes hasPendingBindings true until the first executeBindings.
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
            // true is returned for every id, because this layout has nothing to accept.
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
