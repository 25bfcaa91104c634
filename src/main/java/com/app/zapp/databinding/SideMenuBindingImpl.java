/*
 * Builds the side menu binding from an inflated layout. The static table gives each of fifteen
 * view ids a slot, mapBindings walks the view tree to fill a sixteen-slot array, and the private
 * constructor casts the slots into the fields that SideMenuBinding declares. The dirty flag goes
 * through the usual cycle: the constructor or invalidateAll sets it and schedules a rebind, and
 * executeBindings clears it. No variables are bound in between.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;

public final class SideMenuBindingImpl extends SideMenuBinding {

    /**
     * Slot 0 is kept for the root view, so the ids take slots 1 to 15; the array size of 16 passed
     * to mapBindings depends on this.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.top_view, 1);
        sViewsWithIds.put(R.id.drawer_profile_image, 2);
        sViewsWithIds.put(R.id.userDetails, 3);
        sViewsWithIds.put(R.id.name_drawer, 4);
        sViewsWithIds.put(R.id.email_drawer, 5);
        sViewsWithIds.put(R.id.wallet_qr_image_ll, 6);
        sViewsWithIds.put(R.id.scan_qr_img, 7);
        sViewsWithIds.put(R.id.view_spacing, 8);
        sViewsWithIds.put(R.id.scroll_view, 9);
        sViewsWithIds.put(R.id.recycler_ll, 10);
        sViewsWithIds.put(R.id.left_drawer_list, 11);
        sViewsWithIds.put(R.id.version_number_ll, 12);
        sViewsWithIds.put(R.id.version_number, 13);
        sViewsWithIds.put(R.id.iv_arrow_down, 14);
        sViewsWithIds.put(R.id.iv_arrow_up, 15);
    }

    public SideMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root slot plus the fifteen ids in sViewsWithIds; adding an id to the table
        // without raising it would overflow the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the super constructor
    private SideMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
            Object[] bindings) {
        // Arguments follow the order of SideMenuBinding's constructor, not slot order. For
        // example, slot 5 (email_drawer) is passed second and slot 13 (version_number) last. A
        // cast that does not match the layout's view type throws ClassCastException here.
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[5], (RecyclerView) bindings[11],
                (RelativeLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[7],
                (LinearLayout) bindings[3], (TextView) bindings[13], (LinearLayout) bindings[6]);
        ImageView ivArrowDown = (ImageView) bindings[14];
        ImageView ivArrowUp = (ImageView) bindings[15];
        RelativeLayout recyclerLl = (RelativeLayout) bindings[10];
        ScrollView scrollView = (ScrollView) bindings[9];
        RelativeLayout topView = (RelativeLayout) bindings[1];
        RelativeLayout versionNumberLl = (RelativeLayout) bindings[12];
        View viewSpacing = (View) bindings[8];
        this.menulayout.setTag(null);
        // Tagging the root with this binding lets the library return the same instance when the
        // view is bound again.
        root.setTag(R.id.dataBinding, this);
        // The flag is written under the lock because hasPendingBindings and executeBindings read
        // and clear it under that lock.
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Queues executeBindings, so hasPendingBindings stays true until that call has run.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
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
            // Clearing the flag makes hasPendingBindings return false until the next
            // invalidateAll.
            this.mDirtyFlags = 0;
        }
    }
}
