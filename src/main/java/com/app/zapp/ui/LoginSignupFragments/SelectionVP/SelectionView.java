package com.app.zapp.ui.LoginSignupFragments.SelectionVP;

/**
 * Marker interface; the callback casts it to LoginSignupSelectionFragment to call its methods.
 */
public interface SelectionView {

}
