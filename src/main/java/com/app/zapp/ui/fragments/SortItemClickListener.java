/*
 * Handles a pick in the FragmentOrders sort dialog. It writes the chosen label into the fragment's
 * sort field, maps the label to a status key in orderType, and asks the presenter for page 1 of up
 * to 99 orders with that key. Only then does it dismiss the dialog.
 */
package com.app.zapp.ui.fragments;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public class SortItemClickListener implements AdapterView.OnItemClickListener {
    FragmentOrders fragment;
    Dialog dialog;
    public SortItemClickListener(FragmentOrders fragment, Dialog dialog) {
        this.fragment=fragment;
        this.dialog=dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
        fragment.binding.ordersSortbyVal.setText(fragment.typeList.get(pos));
        // Labels must match exactly; "Order Ready" maps to order_pending, and an unmatched label
        // keeps the previous orderType but still refetches.
        switch (fragment.typeList.get(pos)) {
            case "Cart Created":
                fragment.orderType = "cart_created";
                break;
            case "Cart Checkout":
                fragment.orderType = "cart_checkout";
                break;
            case "Order Confirmed":
                fragment.orderType = "order_confirmed";
                break;
            case "Order Dispatched":
                fragment.orderType = "order_dispatched";
                break;
            case "Order Ready":
                fragment.orderType = "order_pending";
                break;
            case "Order Delivered":
                fragment.orderType = "order_delivered";
                break;
            case "All":
                fragment.orderType = "";
                break;
            default:
                break;
        }
        // A fresh empty list goes with each call; with no store, an empty string is sent instead
        // of a query id.
        fragment.ordersPreseter.fetchOrders(fragment.orderType, fragment.page_size, fragment.page, new ArrayList<>(),fragment.store!=null?fragment.store.getQueryId():"");

        dialog.dismiss();
    }
}
