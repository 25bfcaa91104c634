/*
 * Sends the tapped order to OnUpdateCartClickListener to refill the cart. A null tag or a missing
 * listener does nothing.
 */
package com.app.zapp.adapters;

import android.view.View;

import com.app.zapp.models.Invoice;
import com.app.zapp.utils.SingleClickListener;

public final class ReorderClickListener extends SingleClickListener {
    public final OrdersAdapter adapter;

    public ReorderClickListener(OrdersAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void performClick(View v) {
        // Any tag type other than Invoice throws ClassCastException. A null tag casts fine and is
        // filtered out below.
        Invoice invoice = (Invoice) v.getTag();
        if (invoice != null) {
            if (adapter.onDataChangeListener != null) {
                adapter.onDataChangeListener.OnUpdateCartClickListener(invoice);
            }
        }
    }
}
