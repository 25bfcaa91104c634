/*
 * Concrete walkthrough binding: ten ids map to slots 1 through 10, mapBindings fills an 11-slot
 * array with the ConstraintLayout root at 0, and the private constructor casts each slot to the
 * parent's field type. It binds no data; the dirty flag only records that a rebind is pending, and
 * executeBindings clears it.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.R;

import me.relex.circleindicator.CircleIndicator;

public final class ActivityWalkThroughBindingImpl extends ActivityWalkThroughBinding  {

    /**
     * Maps view ids to slot indices; slot 0 is kept for the root, which mapBindings finds by its
     * layout tag instead of an id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.frameLayout, 1);
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.linearLayout, 3);
        sViewsWithIds.put(R.id.txtView_title, 4);
        sViewsWithIds.put(R.id.txtView_description, 5);
        sViewsWithIds.put(R.id.detail_indicator, 6);
        sViewsWithIds.put(R.id.btn_getStarted, 7);
        sViewsWithIds.put(R.id.relativeLayout_skipOption, 8);
        sViewsWithIds.put(R.id.txtView_skip, 9);
        sViewsWithIds.put(R.id.txtView_next, 10);
    }

    public ActivityWalkThroughBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root slot 0 plus the ten ids at slots 1 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    /**
     * Each cast must match the view class at that slot; for example, slot 7 (btn_getStarted) must
     * be a Button, or construction throws ClassCastException.
     */
    private ActivityWalkThroughBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[7]
            , (CircleIndicator) bindings[6]
            , (LinearLayout) bindings[3]
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ViewPager) bindings[2]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding, so DataBindingUtil.getBinding on the root returns this
        // instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // There is only one bit because no variables exist; it just marks a rebind as
                // pending.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag without touching any view, since nothing here is bound from data.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
