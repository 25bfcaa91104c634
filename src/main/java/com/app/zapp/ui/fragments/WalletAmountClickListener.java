/*
 * Click listener set on the action-bar wallet amount; its performClick does nothing.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class WalletAmountClickListener extends SingleClickListener {

    @Override
    public void performClick(View v) {

    }
}
