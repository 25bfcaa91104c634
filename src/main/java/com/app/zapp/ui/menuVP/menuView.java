package com.app.zapp.ui.menuVP;

/**
 * Progress callbacks of the menu screen; FragmentMenu is the implementation the presenter casts to.
 */
public interface menuView {
    void showProgress();

    void hideProgress();
}
