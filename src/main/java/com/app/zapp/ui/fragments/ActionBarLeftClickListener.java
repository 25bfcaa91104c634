/*
 * Left-button click handler for FragmentMerchantHome: it reads the fragment's weakly held context,
 * casts it to MainActivity and triggers that activity's back navigation.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.SingleClickListener;

public final class ActionBarLeftClickListener extends SingleClickListener {
    public final FragmentMerchantHome fragment;

    public ActionBarLeftClickListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void performClick(View view) {
        ((MainActivity) fragment.weakReference.get()).onBackPressed();
    }
}
