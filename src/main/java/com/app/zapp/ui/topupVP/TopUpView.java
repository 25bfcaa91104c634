package com.app.zapp.ui.topupVP;

/**
 * The top-up screen's view; DeleteAddressCallback reports through it, the other callbacks cast it
 * to MainActivity.
 */
public interface TopUpView {
    void showMsgsDialog(String title, String message);
}
