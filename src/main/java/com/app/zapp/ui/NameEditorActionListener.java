/*
 * Closes editing of the name field on any editor action: it clears the field's focus and hides the
 * soft keyboard. It does not check the action id or the key.
 */
package com.app.zapp.ui;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

public final class NameEditorActionListener implements TextView.OnEditorActionListener {
    public final SignUpLoginActivity activity;

    public NameEditorActionListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final boolean onEditorAction(
            TextView textView,
            int actionId,
            KeyEvent keyEvent) {
        SignUpLoginActivity signUpLoginActivity = activity;

        signUpLoginActivity.name.clearFocus();
        InputMethodManager imm = (InputMethodManager) signUpLoginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(signUpLoginActivity.name.getWindowToken(), 0);
        // Returning false still lets the editor apply its default action handling.
        return false;
    }

}
