/*
 * Binds a GlobalSysConfiguration to a list row. setVariable or the typed setter stores it, sets
 * dirty bit 0x1 and requests a rebind, and executeBindings later copies its name into storeName.
 * Bit 0x2 marks a full rebind from the constructor or invalidateAll, and all these methods share
 * mDirtyFlags under the lock on this.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.models.GlobalSysConfiguration;

public final class IndusturyRvItemBindingImpl extends IndusturyRvItemBinding {
    /**
     * Only store_image is found by id, at slot 2; slot 1, the name view, is found by its layout
     * tag, and slot 0 is the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.store_image, 2);
    }

    public IndusturyRvItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private IndusturyRvItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's order of root, image, holder, name and component; the
        // holder is the root at slot 0.
        super(root
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , bindingComponent
            );
        // Clears the layout markers the scan used on the root and the name view.
        this.mainLlHolder.setTag(null);
        this.storeName.setTag(null);
        // lets the binding be looked up from its root view
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        // Only BR.industuryRvItemValues is accepted; any other id returns false and the value is
        // ignored. A value of another type passed with that id throws ClassCastException.
        if (BR.industuryRvItemValues == variableId) {
            setIndusturyRvItemValues((GlobalSysConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the item, marks bit 0x1 and schedules a rebind.
     */
    public void setIndusturyRvItemValues(@Nullable GlobalSysConfiguration industuryRvItemValues) {
        // The item is stored before the bit is set, so any pass that runs after the bit is set
        // reads this value.
        this.mIndusturyRvItemValues = industuryRvItemValues;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.industuryRvItemValues);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setter that runs after
            // this point sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.zapp.models.GlobalSysConfiguration industuryRvItemValues = mIndusturyRvItemValues;
        java.lang.String industuryRvItemValuesName = null;

        // Mask 0x3 covers the item bit and the full-rebind bit. For example, flags are 0x2 after
        // construction, and 0x2 & 0x3 is nonzero, so the name is written, as null, even before any
        // item is set.
        if ((dirtyFlags & 0x3L) != 0) {
                if (industuryRvItemValues != null) {
                    industuryRvItemValuesName = industuryRvItemValues.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storeName, industuryRvItemValuesName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
