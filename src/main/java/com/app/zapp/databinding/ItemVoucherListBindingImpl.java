/*
 * Binds one voucher to its row: the item's code and name fill two text views, its expiry time is
 * reformatted into a validity line, and a click on the row is forwarded to the listener together
 * with the item. Setting a variable ORs its bit into mDirtyFlags and schedules a rebind.
 * executeBindings then snapshots and clears the flags and updates only the views whose bits are
 * set. Because the click callback reads mListener and mItem at click time, changing the listener
 * needs no view update.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.adapters.VoucherListingAdapter;
import com.app.zapp.generated.callback.OnClickListener;
import com.app.zapp.models.AvailableVouchersResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ItemVoucherListBindingImpl extends ItemVoucherListBinding implements OnClickListener.Listener {


    /**
     * Click callback with source id 1, attached to the root in the first binding pass and routed
     * back to _internalCallbackOnClick.
     */
    @Nullable
    public final OnClickListener mCallback9;

    /**
     * Bit 0x1 is the item, 0x2 the listener and 0x4 a full rebind; the value stays -1 until the
     * constructor sets the full-rebind bit.
     */
    public long mDirtyFlags = -1L;

    @NonNull
    public final LinearLayout mboundView0;
    @NonNull
    public final TextView mboundView3;
    public ItemVoucherListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id map: all four views are found through their layout tags, with slot 0 the
        // root and slot 3 the validity text.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ItemVoucherListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the code text and slot 1 the percentage text, in the base constructor's order.
        super(bindingComponent, root
            , (TextView) bindings[2], 
             (TextView) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.voucherCode.setTag(null);
        this.voucherPercentageAmount.setTag(null);
        root.setTag(R.id.dataBinding, this);
            // Assigned before the first pass is requested, so executeBindings attaches a non-null
            // callback.
            mCallback9 = new OnClickListener(this, 1);
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        // Unknown ids return false so callers can tell the variable was not taken; a value of the
        // wrong type for a known id throws ClassCastException on the cast.
        if (BR.listener == variableId) {
            setListener((com.app.zapp.adapters.VoucherListingAdapter.OnVoucherClickListener) variable);
        }
        else if (BR.item == variableId) {
            setItem((com.app.zapp.models.AvailableVouchersResponse.AvailableVoucher) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setListener(@Nullable com.app.zapp.adapters.VoucherListingAdapter.OnVoucherClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only the listener bit is set; since executeBindings tests the masks 0x5 and 0x4, a
            // listener change alone updates no view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.app.zapp.models.AvailableVouchersResponse.AvailableVoucher Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a setter called during this pass
            // marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemName = null;
        java.lang.String itemCode = null;
        com.app.zapp.models.AvailableVouchersResponse.AvailableVoucher item = mItem;
        java.lang.String itemExpiresAt = null;

        // Mask 0x5 covers the item bit and the full-rebind bit. For example, after setItem alone
        // the flags are 0x1, and 0x1 & 0x5 is nonzero, so the texts refresh. A null item leaves
        // all three strings null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.code
                    itemCode = item.getCode();
                    // read item.expiresAt
                    itemExpiresAt = item.getExpiresAt();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // A null or empty expiry clears the validity text.
            if (itemExpiresAt != null && !itemExpiresAt.isEmpty()) {
                try {
                    Locale locale = Locale.ENGLISH;
                    // Expects a timestamp of the form yyyy-MM-dd HH:mm:ss and shows it as
                    // day-month-year with the time dropped. The fixed English locale keeps parsing
                    // and digits independent of the device locale.
                    Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).parse(itemExpiresAt);
                    this.mboundView3.setText("Valid till: " + new SimpleDateFormat("dd-MM-yyyy", locale).format(date));
                } catch (Exception e) {
                    // Any parse or format failure clears the line rather than showing the raw
                    // value.
                    this.mboundView3.setText("");
                }
            } else {
                this.mboundView3.setText("");
            }
            // A null code or name shows as empty text; the adapter skips the update when the text
            // is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherCode, itemCode);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.voucherPercentageAmount, itemName);
        }
        // Only the full-rebind bit attaches the click callback, which happens on the first pass
        // and after invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback9);
        }
    }
    /**
     * sourceId is not checked because this row has a single callback.
     */
    @Override
    public final void _internalCallbackOnClick(android.view.View callbackArg_0, int sourceId) {
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener
        com.app.zapp.adapters.VoucherListingAdapter.OnVoucherClickListener listener = mListener;
        // item
        com.app.zapp.models.AvailableVouchersResponse.AvailableVoucher item = mItem;



        // With no listener set, the click is ignored; when a listener exists, a null item is still
        // passed through.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {



            listener.onVoucherClick(item);
        }
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
