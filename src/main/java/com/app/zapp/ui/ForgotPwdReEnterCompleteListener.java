/*
 * Moves the forgot-password reset from the first PIN entry to the confirmation entry once the
 * first PIN is complete. If forgotPwdTempPasswordEt is empty, it shows an alert and clears
 * forgotPwdSuccessEnterPin instead. The completed PIN is not compared here; the comparison happens
 * in ForgotPwdPinCompleteListener.
 */
package com.app.zapp.ui;

import android.text.TextUtils;
import android.view.View;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.utils.OtpEditText.OnCompleteListener;

public final class ForgotPwdReEnterCompleteListener implements OnCompleteListener {
    public final SignUpLoginActivity activity;

    public ForgotPwdReEnterCompleteListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final void onCompleted(String pin) {
        SignUpLoginActivity signUpLoginActivity = activity;

        // forgot password  flow
        if (TextUtils.isEmpty(signUpLoginActivity.forgotPwdTempPasswordEt.getText().toString())) {
            new CustomDialog(signUpLoginActivity.weakReference.get(), signUpLoginActivity.weakReference.get().getResources().getString(R.string.ok), "", "", signUpLoginActivity.weakReference.get().getResources().getString(R.string.otp_code_cannot_be_empty)).show();
            signUpLoginActivity.forgotPwdSuccessEnterPin.setText("");
        } else {
            // The two sections are swapped, and the re-entry box is cleared, focused and given the
            // keyboard, so the user can type the confirmation straight away.
            signUpLoginActivity.llConfirmPwdReset.setVisibility(View.GONE);
            signUpLoginActivity.llReConfirmPwdReset.setVisibility(View.VISIBLE);
            signUpLoginActivity.forgotPwdSuccessReEnterPin.setText("");
            signUpLoginActivity.forgotPwdSuccessReEnterPin.requestFocus();
            signUpLoginActivity.helper.showKeyboard(signUpLoginActivity.weakReference.get(), signUpLoginActivity.forgotPwdSuccessReEnterPin);
        }
    }
}
