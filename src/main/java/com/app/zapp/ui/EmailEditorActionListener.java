/*
 * Hides the soft keyboard when the registration email field finishes, on a hardware Enter or the
 * IME Next action. It starts no validation and sends no request.
 */
package com.app.zapp.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class EmailEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpLoginActivity activity;

    public EmailEditorActionListener(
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
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            InputMethodManager imm = (InputMethodManager) signUpLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS keeps the keyboard open if the user opened it explicitly; the email
            // field's window token picks the window.
            imm.hideSoftInputFromWindow(signUpLoginActivity.emailEtRegistration.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // False lets the Next action still move focus to the following field.
        return false;
    }

}
