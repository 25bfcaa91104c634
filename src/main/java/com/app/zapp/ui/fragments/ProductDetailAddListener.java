/*
 * Sends a debounced click on the add button to the fragment's addCartQuanOnClick with the clicked
 * view; rapid repeat clicks are dropped.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProductDetailAddListener extends DebouncingOnClickListener {
    private final FragmentProductDetail target;

    public ProductDetailAddListener(FragmentProductDetail fragmentProductDetail) {
        super();
        this.target = fragmentProductDetail;
    }

    public final void doClick(View view) {
        this.target.addCartQuanOnClick(view);
    }
}
