package com.app.zapp.ui.menuVP;

/**
 * Marker interface; FragmentMenu is the implementation the presenter casts to.
 */
public interface menuView {
}
