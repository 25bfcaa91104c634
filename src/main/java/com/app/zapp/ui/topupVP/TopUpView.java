package com.app.zapp.ui.topupVP;

/**
 * Marker interface with no methods; a top-up screen can be passed around under this type.
 */
public interface TopUpView {
}
