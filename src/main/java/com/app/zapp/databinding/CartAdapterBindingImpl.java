/*
 * Shows one CreditCard in a card row. setCarditemLayoutList stores it and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings copies the card's cardNO into cardNo and its
 * cardType into cardTitle when either bit is in its snapshot. The number and title carry bound
 * values in slots 1 and 2, while the three icons are found by id in slots 3 to 5.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.BR;
import com.app.zapp.R;

public final class CartAdapterBindingImpl extends CartAdapterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the id-only icons appear here; the length 6 given to mapBindings spans slots 0 to
        // 5.
        sViewsWithIds.put(R.id.cardRadioIcon, 3);
        sViewsWithIds.put(R.id.cardIcon, 4);
        sViewsWithIds.put(R.id.cardDeleteicon, 5);
    }

    public CartAdapterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CartAdapterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The two bound text views and the root get their tags cleared; the icons keep theirs.
        this.cardNo.setTag(null);
        this.cardTitle.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones value left by the field initializer with 0x2L and requests the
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
        boolean variableSet = true;
        if (BR.carditemLayoutList == variableId) {
            // the card is the only variable of this layout
            setCarditemLayoutList((com.app.zapp.models.CreditCard) variable);
        }
        else {
            // Any other id returns false and leaves the card as it is; a value that is not a
            // CreditCard under the matching id fails the cast with ClassCastException.
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarditemLayoutList(@Nullable com.app.zapp.models.CreditCard carditemLayoutList) {
        this.mCarditemLayoutList = carditemLayoutList;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of this binding hear of the change before requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(BR.carditemLayoutList);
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
            // Reading and zeroing the flags in one locked step means a setter call made during the
            // view updates sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carditemLayoutListCardNO = null;
        com.app.zapp.models.CreditCard carditemLayoutList = mCarditemLayoutList;
        java.lang.String carditemLayoutListCardType = null;

        // 0x3 covers both bits; a null card skips the reads, so both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (carditemLayoutList != null) {
                    // read carditemLayoutList.cardNO
                    carditemLayoutListCardNO = carditemLayoutList.cardNO;
                    // read carditemLayoutList.cardType
                    carditemLayoutListCardType = carditemLayoutList.cardType;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardNo, carditemLayoutListCardNO);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cardTitle, carditemLayoutListCardType);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carditemLayoutList
        flag 1 (0x2L): null
    flag mapping end*/
}
