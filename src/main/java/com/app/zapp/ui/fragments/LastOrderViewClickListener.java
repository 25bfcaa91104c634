/*
 * Opens FragmentOrders for the current merchant model inside the host's main fragment container.
 * When isActiveAvail is false it also marks the request with a TYPE flag.
 */
package com.app.zapp.ui.fragments;

import android.os.Bundle;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;

public final class LastOrderViewClickListener implements View.OnClickListener {
    public final FragmentMerchantHome fragment;

    public LastOrderViewClickListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Both branches build the same screen with the same MODEL argument. The only difference is
        // that the inactive case adds TYPE = false, so the active case passes no TYPE key at all.
        if (fragment.isActiveAvail) {
            BaseActivity activity = (MainActivity) fragment.weakReference.get();
            FragmentOrders orders = new FragmentOrders();
            Bundle bundle = new Bundle();
            bundle.putSerializable("MODEL", fragment.dataModel);
            orders.setArguments(bundle);
            // Replaces the contents of R.id.fragment_main with the new orders fragment.
            activity.replaceFragment(orders, true, R.id.fragment_main, 1, true);
        } else {
            BaseActivity activity = (MainActivity) fragment.weakReference.get();
            FragmentOrders orders = new FragmentOrders();
            Bundle bundle = new Bundle();
            bundle.putSerializable("MODEL", fragment.dataModel);
            bundle.putSerializable("TYPE", Boolean.FALSE);
            orders.setArguments(bundle);
            activity.replaceFragment(orders, true, R.id.fragment_main, 1, true);
        }
    }
}
