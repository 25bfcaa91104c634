/*
 * Builds and shows the order-cancellation dialog when the cancel control in OrderSummaryActivity
 * is clicked. The presenter's shared reason list is refilled with five fixed reasons and bound to
 * the dialog's list view. The work after that is handed to separate listener classes: picking a
 * reason goes to ReasonItemClickListener, No and the cross go to dialog-closing listeners, and Yes
 * passes the presenter, dialog, EditText, context and the invoice's queryId to
 * ConfirmCancelClickListener.
 */
package com.app.zapp.ui

import android.app.Dialog
import android.view.View
import android.view.Window
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView

import com.app.zapp.R
import com.app.zapp.adapters.DialogWindowUtils
import com.app.zapp.adapters.RedactedEventsCallback
import com.app.zapp.ui.orderOnTheWayVP.CancelDialogClickListener
import com.app.zapp.ui.orderOnTheWayVP.CloseDialogClickListener
import com.app.zapp.ui.orderOnTheWayVP.ConfirmCancelClickListener
import com.app.zapp.ui.orderOnTheWayVP.ReasonItemClickListener

class CancelClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val presenter = activity.orderOnTheWayPreseter
        // The activity is read through its weakReference, and the !! throws if the reference has
        // already been cleared.
        val context = activity.weakReference.get()!!
        // invoice must be set before this click, or the !! throws; its queryId is what the confirm
        // step receives.
        val queryId = activity.invoice!!.queryId
        // This is the presenter's own list object, and the adapter below is built on it, so it is
        // filled in place.
        val reasonList = presenter.ReasonList
        // Refill the shared list so reopening the dialog does not duplicate reasons
        reasonList.clear()
        reasonList.add("I am no longer intrested in the item")
        reasonList.add("Product size is too small")
        reasonList.add("Delivery took too much time")
        reasonList.add("I am not happy with the product")
        reasonList.add("The product arrived damaged")

        val dialog = Dialog(context, android.R.style.Theme_Light_NoTitleBar)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The findViewById lookups below expect custom_reson_dialog to be in the dialog after this
        // call; each !! throws if a view is missing.
        DialogWindowUtils.setupDialog(
                0,
                RedactedEventsCallback.clearFlagsAndGetWindow(dialog, 4),
                dialog,
                false,
                R.layout.custom_reson_dialog
        )

        // The view ids are used as they are; the text assignments below set each view's wording
        // for cancelling an order.
        val titleView = dialog.findViewById<TextView>(R.id.dialog_forgot_password_title)!!
        val reasonListView = dialog.findViewById<ListView>(R.id.reason_list)!!
        val headingView = dialog.findViewById<TextView>(R.id.dialog_forgot_password_heading)!!
        val emailEdit = dialog.findViewById<EditText>(R.id.dialog_forgot_password_email)!!
        val contentView = dialog.findViewById<TextView>(R.id.dialog_forgot_password_content)!!
        val yesBtn = dialog.findViewById<Button>(R.id.dialog_forgot_password_btn)!!
        val noBtn = dialog.findViewById<Button>(R.id.dialog_forgot_cancel_btn)!!
        val closeBtn = dialog.findViewById<TextView>(R.id.dialog_forgot_password_cross)!!

        reasonListView.adapter = ArrayAdapter(context, R.layout.reason_list_item, R.id.reason_text, reasonList)
        // ReasonItemClickListener and ConfirmCancelClickListener get the same presenter and the
        // same EditText instance, so that EditText and the presenter are the state the two
        // handlers share.
        reasonListView.setOnItemClickListener(ReasonItemClickListener(presenter, emailEdit))

        headingView.setText(R.string.cancel_order)
        titleView.setText(R.string.reason)
        contentView.setText(R.string.would_you_like_to_cancel_order)
        yesBtn.setText(R.string.yes)
        noBtn.setText(R.string.no)
        // The cross is hidden, so only No and Yes are visible ways to leave the dialog, even
        // though the cross still gets a listener.
        closeBtn.visibility = View.INVISIBLE
        noBtn.visibility = View.VISIBLE

        dialog.show()
        closeBtn.setOnClickListener(CloseDialogClickListener(dialog))
        noBtn.setOnClickListener(CancelDialogClickListener(dialog))
        yesBtn.setOnClickListener(ConfirmCancelClickListener(presenter, dialog, emailEdit, context, queryId))
    }
}
