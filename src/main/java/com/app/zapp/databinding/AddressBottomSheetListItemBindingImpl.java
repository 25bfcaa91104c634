/*
 * Binds one AddressModel to an address row. setListviewItem stores the model and sets dirty bit
 * 0x1, invalidateAll sets bit 0x2, and either one requests executeBindings, which snapshots and
 * clears the bits under the lock and then copies the model's address, name and queryID into the
 * row. Views that take bound values or the root sit in slots 0 to 4, while the three id-only views
 * fill slots 5 to 7.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.BR;
import com.app.zapp.R;

public final class AddressBottomSheetListItemBindingImpl extends AddressBottomSheetListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only id-only views are listed; slot 5 (main_rl) feeds no field, and the size 8 given to
        // mapBindings covers slots 0 through 7.
        sViewsWithIds.put(R.id.main_rl, 5);
        sViewsWithIds.put(R.id.address_select, 6);
        sViewsWithIds.put(R.id.address_icon, 7);
    }

    public AddressBottomSheetListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddressBottomSheetListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Slots 0 to 4 have their tags cleared here; the id-only addressSelect and addressIcon are
        // left as they are.
        this.addressDetail.setTag(null);
        this.addressName.setTag(null);
        this.deleteIcon.setTag(null);
        this.editIcon.setTag(null);
        this.mainContainer.setTag(null);
        setRootTag(root);
        // The field initializer has already set mDirtyFlags to all ones; invalidateAll narrows it
        // to 0x2L and asks for the first rebind.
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
        boolean variableSet = true;
        if (BR.listviewItem == variableId) {
            // the list item is the only variable of this layout
            setListviewItem((com.app.zapp.models.AddressModel) variable);
        }
        else {
            // An unknown id leaves the item untouched and returns false; a matching id with a
            // value that is not an AddressModel fails the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setListviewItem(@Nullable com.app.zapp.models.AddressModel listviewItem) {
        this.mListviewItem = listviewItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property-change listeners that listviewItem changed, then
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BR.listviewItem);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String listviewItemAddress = null;
        java.lang.String listviewItemName = null;
        java.lang.String listviewItemQueryID = null;
        com.app.zapp.models.AddressModel listviewItem = mListviewItem;

        // Bit 0x1 (new item) or 0x2 (invalidateAll) triggers a refresh: a snapshot of 0x1 gives
        // 0x1 & 0x3 = 1, so the views are rewritten, while 0 skips both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                if (listviewItem != null) {
                    // read listviewItem.address
                    listviewItemAddress = listviewItem.getAddress();
                    // read listviewItem.name
                    listviewItemName = listviewItem.name;
                    // read listviewItem.queryID
                    listviewItemQueryID = listviewItem.queryID;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressDetail, listviewItemAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressName, listviewItemName);
            // deleteIcon is tagged with the queryID string and editIcon with the whole model, both
            // readable later through getTag; with a null item both tags become null.
            this.deleteIcon.setTag(listviewItemQueryID);
            this.editIcon.setTag(listviewItem);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listviewItem
        flag 1 (0x2L): null
    flag mapping end*/
}
