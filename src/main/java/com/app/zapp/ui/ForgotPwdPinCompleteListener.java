/*
 * Handles a completed PIN on the forgot-password reset screen by checking it against the PIN
 * already typed in forgotPwdSuccessEnterPin. It refuses to go on while forgotPwdTempPasswordEt is
 * empty. Otherwise it records the match result in the activity's isForgotpwdPinSame before it
 * calls forgotPwdChangePwdFunc.
 */
package com.app.zapp.ui;

import android.text.TextUtils;
import android.view.View;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.utils.OtpEditText.OnCompleteListener;

public final class ForgotPwdPinCompleteListener implements OnCompleteListener {
    public final SignUpLoginActivity activity;

    public ForgotPwdPinCompleteListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final void onCompleted(String pin) {
        SignUpLoginActivity signUpLoginActivity = activity;

        // forgot password  flow
        if (TextUtils.isEmpty(signUpLoginActivity.forgotPwdTempPasswordEt.getText().toString())) {
            // With no temporary code there is nothing to submit, so an alert is shown and the
            // re-entry box is cleared for a new attempt.
            new CustomDialog(signUpLoginActivity.weakReference.get(),
                    signUpLoginActivity.weakReference.get().getResources().getString(R.string.ok), "", "", signUpLoginActivity.weakReference.get().getResources().getString(R.string.otp_code_cannot_be_empty)).show();
            signUpLoginActivity.forgotPwdSuccessReEnterPin.setText("");
        } else {
            // compare enter pin and re enter pin

            if (signUpLoginActivity.forgotPwdSuccessEnterPin.getText().toString().equals(pin)) {
                signUpLoginActivity.isForgotpwdPinSame = true;
            } else {
                signUpLoginActivity.isForgotpwdPinSame = false;
                new CustomDialog(signUpLoginActivity.weakReference.get(),
                        signUpLoginActivity.weakReference.get().getResources().getString(R.string.ok), "", signUpLoginActivity.weakReference.get().getResources().getString(R.string.txt_error), signUpLoginActivity.weakReference.get().getResources().getString(R.string.er_pin_error)).show();
                // On a mismatch the screen returns to the first-entry section and both boxes are
                // emptied, so the user types the PIN twice again.
                signUpLoginActivity.llConfirmPwdReset.setVisibility(View.VISIBLE);
                signUpLoginActivity.llReConfirmPwdReset.setVisibility(View.GONE);
                signUpLoginActivity.forgotPwdSuccessReEnterPin.setText("");
                signUpLoginActivity.forgotPwdSuccessEnterPin.setText("");
            }

            // This runs after both a match and a mismatch, always after the flag has been set.
            signUpLoginActivity.helper.hideKeyboard(signUpLoginActivity.weakReference.get(), signUpLoginActivity.forgotPwdSuccessEnterPin);
            signUpLoginActivity.forgotPwdChangePwdFunc();
        }
    }
}
