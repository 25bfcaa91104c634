package com.app.zapp.ui.orderOnTheWayVP;

/**
 * Marker interface for the order-on-the-way view; it declares no methods.
 */
public interface OrderOnTheWayView  {
}
