/*
 * Makes a view clickable and enabled again. CartCheckoutClickListener posts it two seconds after a
 * checkout tap.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

public final class ViewReenableRunnable implements Runnable {
    private final View view;

    public ViewReenableRunnable(View view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.setClickable(true);
        view.setEnabled(true);
    }
}
