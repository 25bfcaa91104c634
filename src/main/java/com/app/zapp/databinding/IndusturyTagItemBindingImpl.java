/*
 * Binds an IndusturyTag to a tag row. The setter stores it, sets bit 0x1 and requests a rebind,
 * and executeBindings writes its name into tagName. The constructor and invalidateAll set bit 0x2
 * for a full rebind, and all these methods share mDirtyFlags under the lock on this.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.models.IndusturyTag;

public final class IndusturyTagItemBindingImpl extends IndusturyTagItemBinding {
    /**
     * tag_rl is found by id at slot 2; the name view at slot 1 is found by its layout tag, and
     * slot 0 is the root RelativeLayout, which gets no field.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tag_rl, 2);
    }

    public IndusturyTagItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private IndusturyTagItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // Clears the layout marker on the name view; the root's marker is cleared just above.
        this.tagName.setTag(null);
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
        // Any id other than BR.industurytagItem leaves state unchanged and returns false.
        if (BR.industurytagItem == variableId) {
            setIndusturytagItem((IndusturyTag) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndusturytagItem(@Nullable IndusturyTag industurytagItem) {
        // The item is stored before the bit is set, so the pass that the bit triggers reads this
        // item.
        this.mIndusturytagItem = industurytagItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.industurytagItem);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The snapshot and the clear happen together under the lock, so a later setter call
            // sets a new bit rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.zapp.models.IndusturyTag industurytagItem = mIndusturytagItem;
        java.lang.String industurytagItemName = null;

        // Either bit in 0x3 triggers the write; with a null item, the name stays null and null is
        // passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (industurytagItem != null) {
                    industurytagItemName = industurytagItem.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.tagName.setText(industurytagItemName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
