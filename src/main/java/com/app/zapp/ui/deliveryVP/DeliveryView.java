package com.app.zapp.ui.deliveryVP;

/**
 * Marker type for the delivery screen; it declares no methods, so the presenter casts its view to
 * FragmentPlaceOrder.
 */
public interface DeliveryView {
}
