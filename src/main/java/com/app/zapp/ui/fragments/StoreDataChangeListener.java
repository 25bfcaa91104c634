package com.app.zapp.ui.fragments;

import com.app.zapp.adapters.StoreListingAdapter;
import com.app.zapp.models.CompanyModel;

/**
 * The store list's adapter callback. It holds the fragment whose state the adapter's taps change;
 * showStoresList supplies what a like or unlike does.
 */
public abstract class StoreDataChangeListener implements StoreListingAdapter.OnDataChangeListener {
    /**
     * Fixed at construction, so each listener instance acts on one FragmentStores.
     */
    public final FragmentStores fragment;

    public StoreDataChangeListener(FragmentStores fragment) {
        this.fragment = fragment;
    }

    /**
     * Gets the tapped store, with mark telling a like from an unlike.
     */
    public abstract void likeOnClickListener(CompanyModel data, boolean mark);
}
