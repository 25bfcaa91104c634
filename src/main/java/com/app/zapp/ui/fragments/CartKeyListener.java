/*
 * Sends Enter in the instructions field to the Done button, so typing and tapping save the same
 * way.
 */
package com.app.zapp.ui.fragments;

import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

public final class CartKeyListener implements View.OnKeyListener {
    private final Button saveBtn;

    public CartKeyListener(Button saveBtn) {
        this.saveBtn = saveBtn;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event of Enter is consumed. Every other event returns false and
        // reaches the field as usual.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
            saveBtn.performClick();
            return true;
        } else {
            return false;
        }
    }
}
