package com.app.zapp.ui.splashVP;

/**
 * Callbacks the splash presenter drives while it logs in, anonymously or with the stored account.
 */
public interface SplashView {
    void loginSucces(Boolean faveFetched);

    void oldVersionError(String firebaseErrorString);

    void loginError(String firebaseErrorString);

    void guestLoginSuccess();

    void hideProgress();
}
