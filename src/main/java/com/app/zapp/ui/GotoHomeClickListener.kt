/*
 * Returns from OrderSummaryActivity to a new MainActivity task. When the screen came from placing
 * an order that is not cancelled, the global cart is first emptied and the stored invoice cleared.
 */
package com.app.zapp.ui

import android.content.Intent
import android.view.View

import com.app.zapp.R
import com.app.zapp.models.Invoice
import com.app.zapp.models.ItemCart
import com.app.zapp.utils.FrontEngine

class GotoHomeClickListener(
        private val activity: OrderSummaryActivity,
        private val invoice: Invoice
) : View.OnClickListener {
    override fun onClick(v: View) {
        // For example, type "place_order" with status "order_cancelled" keeps the cart and the
        // invoice.
        if (activity.type == "place_order" && invoice.status != "order_cancelled") {
            FrontEngine.ourInstance.itemCart = ItemCart()
            FrontEngine.ourInstance.setInvoice(null)
        }
        val intent = Intent(activity, MainActivity::class.java).apply {
            // CLEAR_TASK together with NEW_TASK removes every activity already in the task, so
            // Back cannot return to the summary.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
    }
}
