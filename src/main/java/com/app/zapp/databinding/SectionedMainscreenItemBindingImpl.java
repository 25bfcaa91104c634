/*
 * Binds the section row layout by finding its tagged views through a static id-to-slot table, then
 * passes them to the parent constructor in the order it expects. The layout declares no variables
 * or expressions. The dirty flag only records whether a rebind is pending: the constructor and
 * invalidateAll set it and schedule a rebind, and executeBindings clears it.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;

public final class SectionedMainscreenItemBindingImpl extends SectionedMainscreenItemBinding {

    /**
     * Maps each view id to a slot in the array that mapBindings fills; slot 0 is kept for the root
     * view, so the ids start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * -1 marks every bit dirty until the constructor narrows it to the single bit this binding
     * uses.
     */
    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ll_view, 1);
        sViewsWithIds.put(R.id.title_section, 2);
        sViewsWithIds.put(R.id.view_all_txt, 3);
        sViewsWithIds.put(R.id.rv_section, 4);
    }

    public SectionedMainscreenItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 is the root in slot 0 plus the four ids in sViewsWithIds, so it must grow
        // whenever an id is added to the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the super constructor
    private SectionedMainscreenItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Slot 0 is the root, cast to RelativeLayout for mainView; each cast must match the view
        // type in the layout, or construction throws ClassCastException.
        super(bindingComponent, root, (LinearLayout) bindings[1], (RelativeLayout) bindings[0],
                (RecyclerView) bindings[4], (TextView) bindings[2], (TextView) bindings[3]);
        this.mainView.setTag(null);
        // Storing this binding on the root lets the data binding library return this instance when
        // the same view is bound again.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Schedules executeBindings, which here only resets mDirtyFlags to 0.
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock its writers use, so a concurrent invalidateAll is
            // seen.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
