/*
 * Sends a debounced click on the remove button to the fragment's subCartQuanOnClick; rapid repeat
 * clicks are dropped.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProductDetailRemoveListener extends DebouncingOnClickListener {
    private final FragmentProductDetail target;

    public ProductDetailRemoveListener(FragmentProductDetail fragmentProductDetail) {
        super();
        this.target = fragmentProductDetail;
    }

    public final void doClick(View view) {
        this.target.subCartQuanOnClick();
    }
}
