/*
 * Concrete review item binding. mapBindings fills a six-slot array from the static id table, and
 * the private constructor casts the slots into the base fields, with the root itself becoming
 * mainView. mDirtyFlags, guarded by this, records pending work that executeBindings clears without
 * updating any view.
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

public final class ReviewItemBindingImpl extends ReviewItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 come from these ids; slot 0 holds the root and is not listed here.
        sViewsWithIds.put(R.id.user_img, 1);
        sViewsWithIds.put(R.id.reviewer_name, 2);
        sViewsWithIds.put(R.id.review_date, 3);
        sViewsWithIds.put(R.id.review_star, 4);
        sViewsWithIds.put(R.id.merchant_review, 5);
    }

    public ReviewItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Views are mapped once, then handed to the base class.
    private ReviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
            );
        // mainView is the root from slot 0, so this clears the root's tag before the root is
        // tagged with this binding.
        this.mainView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones initializer, and hasPendingBindings stays true until
                // executeBindings zeroes the word.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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

    /**
     * Reports true for any variable id and ignores the value; being final, it cannot be
     * overridden.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
