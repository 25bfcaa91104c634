/*
 * Forwards a debounced favourite click to the fragment's favouriteProduct without the view, and
 * rapid repeat clicks are ignored.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ProductDetailFavouriteListener extends DebouncingOnClickListener {
    private final FragmentProductDetail target;

    public ProductDetailFavouriteListener(FragmentProductDetail fragmentProductDetail) {
        super();
        this.target = fragmentProductDetail;
    }

    public final void doClick(View view) {
        this.target.favouriteProduct();
    }
}
