/*
 * Sets the held view back to enabled when run, so a view disabled earlier becomes tappable again.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

public final class ClickDelayRunnable implements Runnable {
    public final View view;

    public ClickDelayRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setEnabled(true);
    }
}
