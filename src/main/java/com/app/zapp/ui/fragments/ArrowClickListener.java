/*
 * Click listener for the action-bar arrow; its performClick does nothing.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class ArrowClickListener extends SingleClickListener {

    @Override
    public void performClick(View v) {

    }
}
