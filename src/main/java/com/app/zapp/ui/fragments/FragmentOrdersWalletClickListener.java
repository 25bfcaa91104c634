/*
 * Click listener that FragmentOrders attaches to the action-bar wallet amount; its performClick
 * takes no action.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public class FragmentOrdersWalletClickListener extends SingleClickListener {


    @Override
    public void performClick(View v) {


    }

}
