package com.app.zapp.ui

import android.view.View

class ZappSystemClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the ZAPP_SYSTEM option to the activity.
        OrderSummaryActivity.access400(activity, "ZAPP_SYSTEM")
    }
}
