/*
 * Each run sends the rider location request for the current invoice's query id with FrontEngine
 * headers and hands the reply to RiderLocationCallback. It then reschedules itself on
 * riderHandler.
 */
package com.app.zapp.ui

import com.app.zapp.ui.orderOnTheWayVP.RiderLocationCallback
import com.app.zapp.utils.FrontEngine

/**
 * Runnable for polling rider location every 10 seconds.
 */
class RiderRunnable(private val activity: OrderSummaryActivity) : Runnable {
    override fun run() {
        val presenter = activity.orderOnTheWayPreseter
        val context = activity.weakReference.get()
        val queryId = activity.invoice!!.queryId
        val engine = FrontEngine.ourInstance
        val headers = engine.getHeaders(context, true)
        presenter.apiService.fetchRiderLocation(headers, queryId).enqueue(
                RiderLocationCallback(presenter, context)
        )
        val handler = activity.riderHandler
        // Removing any pending copy before posting leaves one scheduled run, even if run is also
        // invoked directly.
        handler.removeCallbacks(this)
        handler.postDelayed(this, 10000L)
    }
}
