/*
 * Forwards a tap on an order's receipt control. The view tag is the Integer position in the
 * adapter's mData, and the Invoice found there goes to the listener's OnClickListener.
 */
package com.app.zapp.adapters;

import android.view.View;

import com.app.zapp.models.Invoice;
import com.app.zapp.utils.SingleClickListener;

public final class OrderReceiptClickListener extends SingleClickListener {
    public final OrdersAdapter adapter;

    public OrderReceiptClickListener(OrdersAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void performClick(View v) {
        int position = (int) v.getTag();
        // An out-of-range position throws before the listener check, even when no listener is set.
        Invoice invoice = adapter.mData.get(position);
        if (adapter.onDataChangeListener != null) {
            adapter.onDataChangeListener.OnClickListener(invoice);
        }
    }
}
