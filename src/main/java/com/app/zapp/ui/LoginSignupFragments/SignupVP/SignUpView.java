/*
 * Callbacks a sign-up screen implements so sign-up logic can report input errors, progress, phone
 * and one-time-code results, a resend outcome, an outdated-app error and a finished login.
 */
package com.app.zapp.ui.LoginSignupFragments.SignupVP;

import com.app.zapp.models.User;

public interface SignUpView {
    void showUsernameError(String error);

    void showPasswordError(String error);

    void showProgress();

    void hideProgress();

    void signUpError(String error);

    void signUpPhoneSuccess(User user);

    void signUpPhoneNumberError(String error);

    void signUpOtpError(String error);

    void onSuccessRessendOtp(int code, String error);

    void signUpOtpPhoneSuccess();

    void oldVersionError(String error);

    void loginSucces();
}
