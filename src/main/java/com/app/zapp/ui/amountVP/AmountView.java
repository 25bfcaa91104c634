package com.app.zapp.ui.amountVP;

/**
 * Marker type; ResponseCallback casts it to AmountActivity.
 */
public interface AmountView {
}
