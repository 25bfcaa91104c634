/*
 * Starts the forgot-password flow from the keyboard: a hardware Enter or IME Done calls
 * proceedForgotPwdFlow on SignUpLoginActivity.
 */
package com.app.zapp.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class ForgotPwdEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpLoginActivity activity;

    public ForgotPwdEditorActionListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final boolean onEditorAction(
            TextView textView,
            int actionId,
            KeyEvent keyEvent) {
        SignUpLoginActivity activity = this.activity;

        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            activity.proceedForgotPwdFlow();
        }
        // Not consuming the action keeps the editor's default Done behaviour, such as closing the
        // keyboard.
        return false;
    }

}
