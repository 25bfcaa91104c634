/*
 * Binds a CCPCountry to a country row. setCountryListData, called directly or through setVariable
 * with BR.CountryListData, stores the country, sets flag 0x1 and schedules a rebind.
 * executeBindings then copies the phone code and name into the two text views. The dirty flags are
 * shared state guarded by synchronizing on this, and executeBindings takes and clears them in one
 * step, so a change made during a pass sets fresh flags for the next one.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.hbb20.CCPCountry;

public final class CountryListItemImpl extends CountryListItem  {

    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Only two views are looked up by id, at slots 3 and 4. The constructor also reads slots 0
        // to 2 for the container, name and code, so five slots are allocated.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.main_rl, 3);
        sViewsWithIds.put(R.id.countryItemIcon, 4);
    }

    public CountryListItemImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CountryListItemImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's order is code, icon, name, container, so slot 2 is the code view and slot 1
        // the name view.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.countryItemCode.setTag(null);
        this.countryItemName.setTag(null);
        this.mainContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // mark all bindings dirty
        synchronized(this) {
                // 0x2 also passes the 0x3 mask in executeBindings, so the first pass writes both
                // texts even before any country is set.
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
        // Any other id returns false, telling the caller the variable does not belong to this
        // layout.
        if (BR.CountryListData == variableId) {
            setCountryListData((CCPCountry) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCountryListData(@Nullable CCPCountry CountryListData) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mCountryListData = CountryListData;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, so invalidateAll followed by this setter still runs a
            // full pass.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding's BR.CountryListData property are told of the change before
        // the rebind is requested.
        notifyPropertyChanged(BR.CountryListData);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setter that runs after this point raises
            // new flags and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countryListDataPhoneCode = null;
        com.hbb20.CCPCountry countryListData = mCountryListData;
        java.lang.String countryListDataName = null;

        // Mask 0x3 covers both the country flag and the invalidate flag. For example, 0x1 after
        // the setter or 0x2 after invalidateAll both enter, while 0 skips all view work.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null country leaves both strings null, and null is then passed to setText for
                // both views.
                if (countryListData != null) {
                    // read CountryListData.phoneCode
                    countryListDataPhoneCode = countryListData.getPhoneCode();
                    // read CountryListData.name
                    countryListDataName = countryListData.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryItemCode, countryListDataPhoneCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryItemName, countryListDataName);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): CountryListData
        flag 1 (0x2L): null
    flag mapping end*/
}
