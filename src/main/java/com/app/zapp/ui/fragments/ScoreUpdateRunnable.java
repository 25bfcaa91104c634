/*
 * Polls live scores through the merchant-home presenter, then reposts itself on the fragment's
 * handler.
 */
package com.app.zapp.ui.fragments;

public final class ScoreUpdateRunnable implements Runnable {
    public final FragmentMerchantHome fragment;

    public ScoreUpdateRunnable(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Refresh live scores every 10 seconds
        fragment.merchantHomePresenter.getLiveScroes();
        // Removing pending copies first keeps at most one queued run.
        fragment.scoreUpdateHandler.removeCallbacks(this);
        fragment.scoreUpdateHandler.postDelayed(this, 10000);
    }
}
