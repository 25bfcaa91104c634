package com.app.zapp.ui

import android.view.View

/**
 * Reuses the help number view's action by simulating a click on binding.helpNmber.
 */
class SupportCallClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        activity.binding.helpNmber.performClick()
    }
}
