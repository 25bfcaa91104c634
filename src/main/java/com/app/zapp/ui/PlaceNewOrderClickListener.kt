/*
 * Click handler that returns to MainActivity with nav type merchant and the given invoice's
 * merchant query id under QUERY_ID. With CLEAR_TOP, an existing MainActivity is brought forward
 * and the activities above it are cleared.
 */
package com.app.zapp.ui

import android.content.Intent
import android.view.View

import com.app.zapp.R
import com.app.zapp.models.Invoice

class PlaceNewOrderClickListener(
        private val activity: OrderSummaryActivity,
        private val invoice: Invoice
) : View.OnClickListener {
    override fun onClick(v: View) {
        val intent = Intent(activity, MainActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("MAIN_NAV_TYPE", "merchant")
            putExtra("QUERY_ID", invoice.merchant.queryId)
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
