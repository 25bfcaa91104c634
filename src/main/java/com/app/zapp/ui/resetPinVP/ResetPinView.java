package com.app.zapp.ui.resetPinVP;

/**
 * Marker interface for the reset-PIN screen; it declares no methods.
 */
public interface ResetPinView {
}
