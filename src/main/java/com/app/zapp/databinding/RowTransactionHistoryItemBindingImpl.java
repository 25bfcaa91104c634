/*
 * Concrete transaction row binding and the only binding class here that writes a value to a view.
 * Setting the Transaction variable marks bit 0x1 and requests a rebind, and executeBindings later
 * copies the transaction's shortOrderId into storeName. mapBindings fills an eleven-slot array,
 * the private constructor casts slots into the base fields, and mDirtyFlags, guarded by
 * synchronizing on this, carries bits between the setter, invalidateAll and executeBindings.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.models.Transaction;

public final class RowTransactionHistoryItemBindingImpl extends RowTransactionHistoryItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids start at slot 2. Slot 0, the root CardView, and slot 1, storeName, are not listed,
        // and they are the two views whose tags the constructor clears.
        sViewsWithIds.put(R.id.main_view, 2);
        sViewsWithIds.put(R.id.trxn_item_ll, 3);
        sViewsWithIds.put(R.id.iv_trans_type, 4);
        sViewsWithIds.put(R.id.order_id_label, 5);
        sViewsWithIds.put(R.id.tv_trans_type, 6);
        sViewsWithIds.put(R.id.tv_trans_date, 7);
        sViewsWithIds.put(R.id.tv_trans_amount, 8);
        sViewsWithIds.put(R.id.tv_trans_appove_code, 9);
        sViewsWithIds.put(R.id.tv_trans_order_id, 10);
    }

    public RowTransactionHistoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    // Views are mapped once, then handed to the base class.
    private RowTransactionHistoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[4]
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[6]
            , (CardView) bindings[0]
            );
        this.storeName.setTag(null);
        this.viewReceipt.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Overwrites the all-ones initializer with 0x2, so the first executeBindings sees
                // (0x2 & 0x3) != 0 and sets storeName's text from the still-null variable, which
                // gives null text.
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
        // Only this variable id is accepted, and any other returns false. A value that is not a
        // Transaction throws ClassCastException at the cast, while null passes through.
        if (BR.rowTransactionHistoryItemValues == variableId) {
            setRowTransactionHistoryItemValues((Transaction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRowTransactionHistoryItemValues(@Nullable Transaction rowTransactionHistoryItemValues) {
        this.mRowTransactionHistoryItemValues = rowTransactionHistoryItemValues;
        // OR-ing keeps any bit already pending, such as 0x2 from invalidateAll, so both are
        // handled in one pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rowTransactionHistoryItemValues);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Taking a snapshot and clearing under the lock means a setter call that arrives after
        // this point leaves its bit set for the next pass rather than losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Transaction rowTransactionHistoryItemValues = mRowTransactionHistoryItemValues;
        String rowTransactionHistoryItemValuesShortOrderId = null;

        // 0x3 covers the setter's 0x1 and the 0x2 from the constructor or invalidateAll; for
        // example, after setRowTransactionHistoryItemValues(t) the flags are 0x1, so storeName
        // shows t.shortOrderId.
        if ((dirtyFlags & 0x3L) != 0) {
                if (rowTransactionHistoryItemValues != null) {
                    rowTransactionHistoryItemValuesShortOrderId = rowTransactionHistoryItemValues.shortOrderId;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.storeName, rowTransactionHistoryItemValuesShortOrderId);
        }
    }

    public  long mDirtyFlags = 0xffffffffffffffffL;
}
