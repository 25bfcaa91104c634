/*
 * Forwards any click, including one with a null view, to the activity's closeOnClick.
 */
package com.app.zapp.ui

import android.view.View

class OrderCloseClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        activity.closeOnClick()
    }
}
