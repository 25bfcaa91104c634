/*
 * Builds the footer binding from an inflated view. The static table maps each view id to a slot,
 * mapBindings fills a 29-slot array from it, and the private constructor casts chosen slots into
 * the parent's panel, icon and container fields. No values are bound, so invalidateAll only sets
 * 0x2L, hasPendingBindings reports it, and executeBindings clears it.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.R;

public final class BottomFunctionsViewBindingImpl extends BottomFunctionsViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is the root; footer (1), bottom_favourite_lab (2) and the eight main_footer_lab
        // ids get slots but no fields. Odd-numbered items take slots 4 to 15 after
        // footer_item_panel at 3, and even-numbered items take 17 to 28 after footer_item_panel_2
        // at 16, each as container, icon, label.
        sViewsWithIds.put(R.id.footer, 1);
        sViewsWithIds.put(R.id.bottom_favourite_lab, 2);
        sViewsWithIds.put(R.id.footer_item_panel, 3);
        sViewsWithIds.put(R.id.main_footer_ll1, 4);
        sViewsWithIds.put(R.id.main_footer_icon1, 5);
        sViewsWithIds.put(R.id.main_footer_lab_1, 6);
        sViewsWithIds.put(R.id.main_footer_ll3, 7);
        sViewsWithIds.put(R.id.main_footer_icon3, 8);
        sViewsWithIds.put(R.id.main_footer_lab_3, 9);
        sViewsWithIds.put(R.id.main_footer_ll5, 10);
        sViewsWithIds.put(R.id.main_footer_icon5, 11);
        sViewsWithIds.put(R.id.main_footer_lab_5, 12);
        sViewsWithIds.put(R.id.main_footer_ll7, 13);
        sViewsWithIds.put(R.id.main_footer_icon7, 14);
        sViewsWithIds.put(R.id.main_footer_lab_7, 15);
        sViewsWithIds.put(R.id.footer_item_panel_2, 16);
        sViewsWithIds.put(R.id.main_footer_ll2, 17);
        sViewsWithIds.put(R.id.main_footer_icon2, 18);
        sViewsWithIds.put(R.id.main_footer_lab_2, 19);
        sViewsWithIds.put(R.id.main_footer_ll4, 20);
        sViewsWithIds.put(R.id.main_footer_icon4, 21);
        sViewsWithIds.put(R.id.main_footer_lab_4, 22);
        sViewsWithIds.put(R.id.main_footer_ll6, 23);
        sViewsWithIds.put(R.id.main_footer_icon6, 24);
        sViewsWithIds.put(R.id.main_footer_lab_6, 25);
        sViewsWithIds.put(R.id.main_footer_ll8, 26);
        sViewsWithIds.put(R.id.main_footer_icon8, 27);
        sViewsWithIds.put(R.id.main_footer_lab_8, 28);
    }

    public BottomFunctionsViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 29 is the highest slot, 28, plus one; adding a higher slot to the table means
        // this count must grow with it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private BottomFunctionsViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent's parameter order: slot 5 (main_footer_icon1) goes third
        // as mainFooterIcon1, and slot 4 (main_footer_ll1) goes eleventh as mainFooterLl1.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[26]
            );
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones value set by the field initializer with 0x2L and requests the
        // first rebind.
        invalidateAll();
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
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports true for every id without storing anything, as the parent declares no variables.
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
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
