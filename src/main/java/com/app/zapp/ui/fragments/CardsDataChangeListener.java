package com.app.zapp.ui.fragments;

import android.app.Dialog;

import com.app.zapp.adapters.CardsAdapter;

/**
 * The saved-cards dialog's adapter callback: CardsAdapter closes the dialog when a card is picked,
 * and reaches the fragment to show the chosen card or to delete one through its presenter.
 */
public final class CardsDataChangeListener implements CardsAdapter.OnDataChangeListener {
    public final FragmentPlaceOrder fragment;
    public final Dialog dialog;

    /**
     * Both references are stored as given, without a null check, for the adapter's callbacks to
     * use.
     */
    public CardsDataChangeListener(FragmentPlaceOrder fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
