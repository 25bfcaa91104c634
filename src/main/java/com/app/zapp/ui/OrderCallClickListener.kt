/*
 * Forwards a click on the order summary screen to the activity's callPhone, passing the fixed key
 * ZAPP_MAN.
 */
package com.app.zapp.ui

import android.view.View

class OrderCallClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.callPhone("ZAPP_MAN")
    }
}
