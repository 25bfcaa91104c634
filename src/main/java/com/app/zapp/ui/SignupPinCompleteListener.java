/*
 * When the sign-up PIN box is full, reveals the confirm-PIN section and moves the step indicator
 * to dot 2.
 */
package com.app.zapp.ui;

import android.view.View;

import com.app.zapp.utils.OtpEditText.OnCompleteListener;

public final class SignupPinCompleteListener implements OnCompleteListener {
    public final SignUpLoginActivity activity;

    public SignupPinCompleteListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final void onCompleted(
            String pin) {
        SignUpLoginActivity signUpLoginActivity = activity;

        signUpLoginActivity.llSignupConfirmPin.setVisibility(View.VISIBLE);
        signUpLoginActivity.dotIndicator.setDotSelection(2);
    }
}
