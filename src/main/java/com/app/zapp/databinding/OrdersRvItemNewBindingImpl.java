/*
 * Binds an Invoice to an order list card. The constructor gathers views into a 13-slot array,
 * passes ten of them to the parent, and starts with the invalidate bit 0x2 so the first pass runs.
 * The setters store the Invoice and set bit 0x1. executeBindings takes and clears the flags under
 * the lock, reads the short order id and merchant name, and writes them into two TextViews.
 */
package com.app.zapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Merchant;

public final class OrdersRvItemNewBindingImpl extends OrdersRvItemNewBinding { 

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Id'd views start at slot 3. Slot 0 (the root card) and slots 1 and 2 (the order id and
        // store name texts) have no entry here and are found by mapBindings without this table.
        sViewsWithIds.put(R.id.order_store_image_rl, 3);
        sViewsWithIds.put(R.id.order_store_image, 4);
        sViewsWithIds.put(R.id.late_text, 5);
        sViewsWithIds.put(R.id.Order_ID, 6);
        sViewsWithIds.put(R.id.order_details_ll, 7);
        sViewsWithIds.put(R.id.item_quantity_price, 8);
        sViewsWithIds.put(R.id.status_image, 9);
        sViewsWithIds.put(R.id.order_status, 10);
        sViewsWithIds.put(R.id.review_btn, 11);
        sViewsWithIds.put(R.id.reorder_btn, 12);
    }

    public OrdersRvItemNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    private OrdersRvItemNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[10]
            , (AppCompatImageView) bindings[4]
            , (Button) bindings[12]
            , (Button) bindings[11]
            , (ImageView) bindings[9]
            , (TextView) bindings[2]
            , (CardView) bindings[0]
            );
        // Resets the tags on the three views filled from slots 0 to 2 before the root stores this
        // binding under R.id.dataBinding.
        this.OrderIDValue.setTag(null);
        this.storeOrderName.setTag(null);
        this.viewReceipt.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // runs the bindings
        synchronized(this) {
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
        // Only this one id is accepted. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        if (BR.orderRvItemNewValues == variableId) {
            // Any object is cast to Invoice, and a value of another type throws ClassCastException.
            setOrderRvItemNewValues((Invoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderRvItemNewValues(@Nullable Invoice orderRvItemNewValues) {
        this.mOrderRvItemNewValues = orderRvItemNewValues;
        // The field is written before the flag is set under the lock, so when executeBindings
        // later sees bit 0x1 it reads the new Invoice.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that the variable changed. requestRebind then schedules
        // executeBindings, and several sets made before that run share one pass.
        notifyPropertyChanged(BR.orderRvItemNewValues);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        String strShortOrderId = null;
        Merchant orderRvItemNewValuesMerchant = null;
        String storeNameName = null;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a flag set while this pass runs
            // stays for the next pass. Example: after construction (0x2) and one setter call (|=
            // 0x1), dirtyFlags is 0x3 and mDirtyFlags becomes 0.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Invoice orderRvItemNewValues = mOrderRvItemNewValues;

        // Either bit passes the 0x3 mask. With a null Invoice both strings stay null. With a null
        // merchant the order id is still read but the store name stays null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (orderRvItemNewValues != null) {
                    // read orderRvItemNewValues.shortOrderId
                    strShortOrderId = orderRvItemNewValues.shortOrderId;
                    // read orderRvItemNewValues.merchant
                    orderRvItemNewValuesMerchant = orderRvItemNewValues.merchant;
                }

                if (orderRvItemNewValuesMerchant != null) {
                    // read orderRvItemNewValues.merchant.name
                    storeNameName = orderRvItemNewValuesMerchant.name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.OrderIDValue, strShortOrderId);
            TextViewBindingAdapter.setText(this.storeOrderName, storeNameName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderRvItemNewValues
        flag 1 (0x2L): null
    flag mapping end*/
}
