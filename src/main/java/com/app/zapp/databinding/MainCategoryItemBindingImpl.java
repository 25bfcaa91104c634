/*
 * Binds a main-category tile, where only the name text depends on data, taken from the name field
 * of the bound configuration entry. The image, filter container and a category id text are located
 * but not bound. setMainCategoryItemValue sets bit 0x1 and requests a pass, while construction and
 * invalidateAll set the full-rebind bit 0x2. executeBindings refreshes the name when either bit is
 * set.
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

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.models.GlobalSysConfiguration;

public final class MainCategoryItemBindingImpl extends MainCategoryItemBinding  {


    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 4 come from ids; slot 1, the name text, has no entry here and is found
        // through its layout tag.
        sViewsWithIds.put(R.id.filter_rl, 2);
        sViewsWithIds.put(R.id.category_image, 3);
        sViewsWithIds.put(R.id.category_id, 4);
    }

    public long mDirtyFlags = -1L;

    public MainCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root, the name text and the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MainCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: slot 3 is the image, slot 1 the name and
        // slot 2 the filter container.
        super(bindingComponent, root
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (RelativeLayout) bindings[2]);
        // Held only as a local, so this view is not reachable from the binding.
        TextView categoryId = (TextView) bindings[4];
        this.categoryName.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The full-rebind bit makes the first pass write the name even if no entry is ever
            // set, in which case the name is cleared.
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
    public boolean hasPendingBindings() {
        synchronized (this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.mainCategoryItemValue == variableId) {
            // A value that is not a GlobalSysConfiguration throws on this cast; null is accepted.
            setMainCategoryItemValue((GlobalSysConfiguration) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMainCategoryItemValue(@Nullable GlobalSysConfiguration mainCategoryItemValue) {
        this.mMainCategoryItemValue = mainCategoryItemValue;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.mainCategoryItemValue);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock, so a concurrent setter schedules another pass
            // rather than being cleared unseen.
            mDirtyFlags = 0;
        }
        com.app.zapp.models.GlobalSysConfiguration mainCategoryItemValue = mMainCategoryItemValue;
        java.lang.String mainCategoryItemValueName = null;

        // Mask 0x3: flags of 0x1 after a setter or 0x2 after invalidateAll both pass, so every
        // pass rewrites the name.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mainCategoryItemValue != null) {
                    // read mainCategoryItemValue.name
                    mainCategoryItemValueName = mainCategoryItemValue.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null entry leaves the name null, which shows as empty text.
            this.categoryName.setText(mainCategoryItemValueName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): mainCategoryItemValue
        flag 1 (0x2L): null
    flag mapping end*/
}
