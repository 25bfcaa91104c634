/*
 * Declares an empty view interface with no methods for implementers to provide.
 */
package com.app.zapp.ui.paymentVP;

public interface PaymentView {
}
