/*
 * Confirm action for a dialog on the order summary screen: it dismisses the dialog and returns to
 * MainActivity with the cart as the requested screen.
 */
package com.app.zapp.ui

import android.content.Intent

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R

class OrderSummaryReorderClickListener(private val activity: OrderSummaryActivity) : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
        val intent = Intent(activity, MainActivity::class.java).apply {
            // If MainActivity is already in the task, CLEAR_TOP finishes the activities above it,
            // this summary included, instead of stacking a new copy.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("MAIN_NAV_TYPE", "cart")
        }
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
