/*
 * Callbacks a login/sign-up screen implements so the code running those requests can toggle
 * progress indicators, report each flow's errors and successes, restart OTP countdown timers and
 * forward analytics event names. The second signUpPhoneNumberError overload also carries a user
 * query ID.
 */
package com.app.zapp.ui.LoginSignUpVP;

/**
 * View contract for login/signup: results of login, sign-up, OTP, e-mail and PIN requests.
 */
public interface LoginSingupView {
    void showOTPScreen();

    void setUserQueryID(String userQueryID);

    void showProgress();

    void hideProgress();

    void showEmailVerifyProgress();

    void hideEmailVerifyProgress();

    void loginError(String message);

    /**
     * Both flags are boxed Booleans, so implementations must handle null when unboxing.
     */
    void loginSucces(Boolean isSignup, Boolean favouritesFetched);

    void oldVersionError(String message);

    void existPhoneNoAuthorization();

    void signUpError(String message);

    void signUpOtpError(String message);

    void signUpOtpPhoneSuccess();

    void signUpPhoneNumberError(String message);

    void signUpPhoneNumberError(String message, String userQueryID);

    void resetResentOtpTimer();

    void resetforgotPwdOtpTimer();

    /**
     * Passes the phone number and login ID that the reset flow continues with.
     */
    void forgotPwdSuccess(String phoneNumberForReset, String loginId);

    void forgotPwdFailure(String message);

    void changePwdSuccess();

    void changePwdFailure(String message);

    void onSuccessEmailVerify();

    void onErrorEmailVerify();

    void logAnalyticEvent(String eventName);

    void logFbEvent(String eventName);
}
