/*
 * Each run asks the presenter to fetch the invoice by its query id with the mode string
 * background. It then reposts itself on mHandler, so the loop continues until this runnable is
 * removed from that handler.
 */
package com.app.zapp.ui

/**
 * Runnable for refreshing invoice data every 10 seconds.
 */
class OrderSummaryRunnable(private val activity: OrderSummaryActivity) : Runnable {
    override fun run() {
        activity.orderOnTheWayPreseter.fetchInvoice(
                activity.weakReference.get(),
                activity.invoice!!.queryId,
                "background"
        )
        activity.mHandler.postDelayed(this, 10000L)
    }
}
