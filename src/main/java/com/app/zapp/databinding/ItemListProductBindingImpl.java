/*
 * Binds the product list row layout by locating its root and four id-tagged child views. It
 * carries no variables, so each rebind only clears the pending flag and leaves the views as the
 * layout set them. Construction maps the views, registers this binding on the root and schedules
 * one binding pass. invalidateAll repeats that scheduling, and hasPendingBindings reports whether
 * a pass is still due.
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

public final class ItemListProductBindingImpl extends ItemListProductBinding  {


    /**
     * Maps each child view id to its slot in the array that mapBindings fills; slot 0 is kept for
     * the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgView_productImage, 1);
        sViewsWithIds.put(R.id.txtView_productPrice, 2);
        sViewsWithIds.put(R.id.txtView_pkr, 3);
        sViewsWithIds.put(R.id.txtView_productName, 4);
    }

    /**
     * Single bit 0x1 marks a pending full rebind and zero means nothing is pending; every read and
     * write is made under the instance lock.
     */
    public long mDirtyFlags = -1L;

    public ItemListProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ItemListProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ImageView imgViewProductImage = (ImageView) bindings[1];
        TextView txtViewPkr = (TextView) bindings[3];
        TextView txtViewProductName = (TextView) bindings[4];
        TextView txtViewProductPrice = (TextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports it as set without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so the pass only marks the binding clean,
            // which makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
}
