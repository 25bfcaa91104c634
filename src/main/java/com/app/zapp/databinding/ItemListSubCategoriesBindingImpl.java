/*
 * Builds the subcategory row binding by mapping the root and seven id-tagged views into an
 * eight-slot array. Six of those views go to the base class fields, and the inner linear layout is
 * kept only as a local. Like the other variable-free rows, it schedules one pass on construction
 * and on invalidateAll, and that pass does nothing but clear the dirty flag.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class ItemListSubCategoriesBindingImpl extends ItemListSubCategoriesBinding  {


    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: 5 is the spinner, 7 the
        // empty text, 6 the list, 2 the image, and 3 and 4 the two text views.
        sViewsWithIds.put(R.id.list_item, 1);
        sViewsWithIds.put(R.id.subCatImage, 2);
        sViewsWithIds.put(R.id.txtView_subcategoryName, 3);
        sViewsWithIds.put(R.id.txtView_viewMore, 4);
        sViewsWithIds.put(R.id.loader, 5);
        sViewsWithIds.put(R.id.recyclerView_products, 6);
        sViewsWithIds.put(R.id.no_records_found, 7);
    }

    public long mDirtyFlags = -1L;

    public ItemListSubCategoriesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ItemListSubCategoriesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These arguments follow the base constructor's parameter order, not the slot numbers, so
        // reordering either side silently swaps views of the same type.
        super(bindingComponent, root
            , (SpinKitView) bindings[5]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[6]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]);
        LinearLayout listItem = (LinearLayout) bindings[1];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Lets the data binding library's lookup of a view's binding return this instance for the
        // root.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Sets the one pending bit before requesting the pass, so hasPendingBindings stays
            // true until executeBindings runs.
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
            // Returns true for any id and keeps nothing, since this row declares no variables.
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
            mDirtyFlags = 0;
        }
    }
}
