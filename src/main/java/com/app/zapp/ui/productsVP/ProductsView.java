package com.app.zapp.ui.productsVP;

/**
 * Marker type with no methods. The presenter casts it to FragmentProducts for every call.
 */
public interface ProductsView {
}
