package com.app.zapp.ui

import android.view.View

class ZappManClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the ZAPP_MAN option to the activity.
        OrderSummaryActivity.access400(activity, "ZAPP_MAN")
    }
}
