package com.app.zapp.ui.cartVP;

/**
 * Marker type with no methods; callers cast it to FragmentCart to reach the view.
 */
public interface CartView {
}
