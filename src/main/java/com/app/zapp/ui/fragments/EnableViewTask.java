package com.app.zapp.ui.fragments;

import android.view.View;

/**
 * Re-enables a view, usually posted after it was disabled to block repeated taps.
 */
public final class EnableViewTask implements Runnable {
    public final View view;

    public EnableViewTask(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
