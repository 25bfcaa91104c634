/*
 * Submits sign-up from the PIN confirmation field: on a hardware Enter or IME Done it hides the
 * keyboard for reEnterPinEt and then calls onClickSignupApi.
 */
package com.app.zapp.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class ReEnterPinEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpLoginActivity activity;

    public ReEnterPinEditorActionListener(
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
            InputMethodManager imm = (InputMethodManager) signUpLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden first, with no flags, so it is gone before the sign-up call
            // starts its work.
            imm.hideSoftInputFromWindow(signUpLoginActivity.reEnterPinEt.getWindowToken(), 0);
            signUpLoginActivity.onClickSignupApi();
        }
        return false;
    }
}
