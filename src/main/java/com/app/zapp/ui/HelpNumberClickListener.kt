/*
 * When clicked, passes the fixed key "ZAPP_SYSTEM" to the activity's callPhone.
 */
package com.app.zapp.ui

import android.view.View

class HelpNumberClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.callPhone("ZAPP_SYSTEM")
    }
}
