package com.app.zapp.ui.LoginSignUpVP;

/**
 * View contract for login/signup; it declares no methods.
 */
public interface LoginSingupView {
}
