/*
 * Forwards a debounced close click to the fragment's setActionBarRightOnClick without the view,
 * and rapid repeat clicks are ignored.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProductDetailCloseListener extends DebouncingOnClickListener {
    private final FragmentProductDetail target;

    public ProductDetailCloseListener(FragmentProductDetail fragmentProductDetail) {
        super();
        this.target = fragmentProductDetail;
    }

    public final void doClick(View view) {
        this.target.setActionBarRightOnClick();
    }
}
