package com.app.zapp.ui.orderOnTheWayVP;

import com.app.zapp.utils.Constants;

/**
 * The order-on-the-way view; its other callbacks are reached by casting to OrderSummaryActivity.
 */
public interface OrderOnTheWayView  {
    void onErrorResponse(Constants.ErrorTypes errorResponse, String statusMessage);
}
