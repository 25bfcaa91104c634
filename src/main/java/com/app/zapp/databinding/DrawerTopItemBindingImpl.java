/*
 * Binds a MenuModel to a drawer row. setDrawerTopItemValues, called directly or through
 * setVariable with BR.DrawerTopItemValues, stores the model, sets flag 0x1 and requests a rebind.
 * executeBindings then writes the model's title into the title view and puts the model itself on
 * the container's tag. The flags 0x1 and 0x2 are shared under a lock on this and are read and
 * cleared together at the start of each pass.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.models.MenuModel;

public final class DrawerTopItemBindingImpl extends DrawerTopItemBinding  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id. The constructor also reads slot 1 for the title and slot 0
        // for the container, which makes seven slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.drawer_image, 2);
        sViewsWithIds.put(R.id.drawer_count_txt, 3);
        sViewsWithIds.put(R.id.drawer_help_nmber, 4);
        sViewsWithIds.put(R.id.drawer_image_next, 5);
        sViewsWithIds.put(R.id.version_number, 6);
    }

    public DrawerTopItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DrawerTopItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is count, help number, image, title, container, version, so the slots
        // are read as 3, 4, 2, 1, 0, 6.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            );
        // Both views are written in executeBindings, and the container's tag is later replaced by
        // the model.
        this.drawerTitle.setTag(null);
        this.mainLlItem.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark all bindings dirty
        synchronized(this) {
                // 0x2 passes the 0x3 mask, so the first pass runs even before a model is set.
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
        // Other ids return false and leave the binding unchanged.
        if (BR.DrawerTopItemValues == variableId) {
            setDrawerTopItemValues((MenuModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDrawerTopItemValues(@Nullable MenuModel DrawerTopItemValues) {
        this.mDrawerTopItemValues = DrawerTopItemValues;
        synchronized(this) {
            // OR keeps a pending 0x2 bit rather than overwriting it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.DrawerTopItemValues);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.app.zapp.models.MenuModel drawerTopItemValues = mDrawerTopItemValues;
        java.lang.String drawerTopItemValuesTitle = null;

        // Either a new model (0x1) or invalidateAll (0x2) updates the row. For example, 0x2 with
        // no model set writes a null title and a null tag.
        if ((dirtyFlags & 0x3L) != 0) {



                if (drawerTopItemValues != null) {
                    // read DrawerTopItemValues.title
                    drawerTopItemValuesTitle = drawerTopItemValues.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.drawerTitle, drawerTopItemValuesTitle);
            // Code that holds only the container view can get the model back with getTag; a null
            // model clears the tag.
            this.mainLlItem.setTag(drawerTopItemValues);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): DrawerTopItemValues
        flag 1 (0x2L): null
    flag mapping end*/
}
