package com.app.zapp.ui

import android.view.View

import com.app.zapp.utils.Utils

/**
 * Passes the clicked view and the invoice's short order id to Utils.setClickToChat; it throws when
 * invoice is null.
 */
class OrderMsgClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        Utils.setClickToChat(view, activity.invoice!!.shortOrderId)
    }
}
