/*
 * Sends the sign-up phone number on a hardware Enter or IME Done, but only while the activity's
 * isPhoneValid flag is set; otherwise the key does nothing.
 */
package com.app.zapp.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpLoginActivity activity;

    public PhoneEditorActionListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final boolean onEditorAction(
            TextView textView,
            int actionId,
            KeyEvent keyEvent) {
        SignUpLoginActivity signUpLoginActivity = activity;

        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)
                || actionId == EditorInfo.IME_ACTION_DONE) {
            if (signUpLoginActivity.isPhoneValid)
                signUpLoginActivity.sendMobileNumber(signUpLoginActivity.phoneEditTextSignUp.getText().toString());
        }
        // Returning true consumes every editor action, valid or not, so the editor's default
        // handling, such as closing the keyboard, never runs.
        return true;
    }
}
