package com.app.zapp.ui.LoginSignupFragments.SelectionVP;

/**
 * Callbacks of the login/sign-up selection screen for the guest login; the callback still casts
 * the view to LoginSignupSelectionFragment for some calls.
 */
public interface SelectionView {
    void loginError(String error);

    void loginSucces();

    void oldVersionError(String error);

    void hideProgress();
}
