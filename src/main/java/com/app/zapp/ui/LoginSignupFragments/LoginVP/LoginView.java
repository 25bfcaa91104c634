package com.app.zapp.ui.LoginSignupFragments.LoginVP;

/**
 * Marker interface with no members, kept as the login screen's view type.
 */
public interface LoginView {

}
