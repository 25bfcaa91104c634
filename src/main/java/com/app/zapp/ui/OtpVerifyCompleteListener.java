/*
 * Passes the full code from a completed OtpEditText straight to
 * SignUpLoginActivity.otpVerifyMethod; no checks are made here.
 */
package com.app.zapp.ui;

import com.app.zapp.utils.OtpEditText.OnCompleteListener;

public final class OtpVerifyCompleteListener implements OnCompleteListener {
    public final SignUpLoginActivity activity;

    public OtpVerifyCompleteListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final void onCompleted(
            String otp) {

        activity.otpVerifyMethod(otp);

    }
}
