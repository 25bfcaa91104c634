package com.app.zapp.ui.fragments;

import android.app.Dialog;
import android.view.View;

import com.app.zapp.adapters.BrandAdapter;

/**
 * The brand dialog's click callback. BrandAdapter itself applies the tapped brand to the fragment
 * and closes the dialog, so onClick has nothing left to do.
 */
public final class BrandFilterClickListener implements BrandAdapter.OnPerformClickListner {
    public final FragmentProducts fragment;
    public final Dialog dialog;

    public BrandFilterClickListener(FragmentProducts fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Keep this empty. The adapter already applies the brand and closes the dialog, so doing
     * either here would repeat it.
     */
    @Override
    public void onClick(View view) {
    }
}
