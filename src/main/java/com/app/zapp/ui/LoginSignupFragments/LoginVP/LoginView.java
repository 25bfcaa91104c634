package com.app.zapp.ui.LoginSignupFragments.LoginVP;

/**
 * Callbacks of the login screen: login, forgot-PIN request, its resend timer and the PIN reset.
 */
public interface LoginView {
    void showUsernameError(String msg);

    void showPasswordError(String msg);

    void oldVersionError(String msg);

    void loginError(String msg);

    void loginSucces();

    void forgotPwdFailure(String msg);

    void forgotPwdSuccess(String msg, String mobNo);

    void resetforgotPwdOtpTimer(String mobNo);

    void changePwdSuccess();

    void changePwdFailure(String msg);

    void showProgress();

    void hideProgress();
}
