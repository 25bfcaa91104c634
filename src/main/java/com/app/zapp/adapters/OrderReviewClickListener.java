/*
 * Sends the Invoice at the tapped position to OnReviewBtnClicked. A null entry or a missing
 * listener does nothing.
 */
package com.app.zapp.adapters;

import android.view.View;

import com.app.zapp.models.Invoice;
import com.app.zapp.utils.SingleClickListener;

public final class OrderReviewClickListener extends SingleClickListener {
    public final OrdersAdapter adapter;

    public OrderReviewClickListener(OrdersAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void performClick(View v) {
        // This tag is a position into mData. ReorderClickListener, by contrast, tags the Invoice
        // itself.
        int invoicePosition = (int) v.getTag();
        Invoice invoice = adapter.mData.get(invoicePosition);
        if (invoice != null) {
            if (adapter.onDataChangeListener != null) {
                adapter.onDataChangeListener.OnReviewBtnClicked(invoice);
            }
        }
    }
}
