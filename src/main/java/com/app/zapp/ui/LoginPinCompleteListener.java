/*
 * Logs in as soon as the PIN box is full. It builds the mobile number from the country code and
 * the phone field, shows progress, and then hands the number, the PIN and the preferences to the
 * presenter's loginRetrofitApi.
 */
package com.app.zapp.ui;

import android.text.TextUtils;

import com.app.zapp.ui.LoginSignUpVP.LoginSignUpPresenterImpl;
import com.app.zapp.ui.LoginSignUpVP.LoginSingupView;
import com.app.zapp.utils.OtpEditText.OnCompleteListener;

public final class LoginPinCompleteListener implements OnCompleteListener {
    public final SignUpLoginActivity activity;

    public LoginPinCompleteListener(
            SignUpLoginActivity signUpLoginActivity) {
        activity = signUpLoginActivity;
    }

    @Override
    public final void onCompleted(String pin) {
        SignUpLoginActivity signUpLoginActivity = activity;

        String phoneString = signUpLoginActivity.phoneEditTextSignUp.getText().toString();
        int phoneLenth = phoneString.length();
        // When the typed number is exactly countryTotalLengthInc long, its first character is
        // dropped. For example, with a length of 10, a 10-character entry keeps its last 9
        // characters before the code is prefixed.
        if (phoneLenth == signUpLoginActivity.countryTotalLengthInc) {
            phoneString = phoneString.substring(1);
        }
        String mobile = signUpLoginActivity.mobileCodeSignup + phoneString;
        String password = new String(pin);
        LoginSignUpPresenterImpl presenter = signUpLoginActivity.loginSignupPresenter;
        LoginSingupView loginSignUpView = presenter.loginSignUpView;
        // invalid mobile or password is silently ignored
        if (!TextUtils.isEmpty(mobile) && mobile.length() >= 6
                && !TextUtils.isEmpty(password) && password.length() >= 6) {
            ((SignUpLoginActivity) loginSignUpView).showProgress();
            presenter.loginRetrofitApi(mobile, password, Boolean.TRUE, Boolean.FALSE, signUpLoginActivity.pref);
        }
    }
}
