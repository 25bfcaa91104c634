/*
 * Submits the login form from the keyboard: a hardware Enter or IME Done calls proceedLogin on
 * SignUpLoginActivity.
 */
package com.app.zapp.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpLoginActivity activity;

    public LoginEditorActionListener(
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
            //click login
            activity.proceedLogin();
        }
        // False leaves the action unconsumed, so the default Done handling still happens.
        return false;
    }

}
