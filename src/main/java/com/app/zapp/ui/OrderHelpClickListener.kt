/*
 * Opens a help dialog over the order summary screen on each click. Each click builds a new light,
 * full-screen Dialog on the activity held by the activity's weak reference and fills it from the
 * help layout. It then wires three views: a cross that dismisses the dialog, a call row handled by
 * HelpNumberClickListener and an email row handled by SupportEmailClickListener.
 */
package com.app.zapp.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import com.app.zapp.R
import com.app.zapp.ui.Base.DismissDialogClickListener

class OrderHelpClickListener(private val activity: OrderSummaryActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The !! throws if the activity behind the weak reference has already been collected.
        val selectTypeDialog = Dialog(activity.weakReference.get()!!, android.R.style.Theme_Light_NoTitleBar)
        selectTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val dialogWindow = selectTypeDialog.window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        selectTypeDialog.setContentView(R.layout.fragment_help)
        // Touches outside the dialog do not close it, so the cross view is the dismiss action
        // wired here.
        selectTypeDialog.setCanceledOnTouchOutside(false)
        // Each lookup uses !!, so the layout must contain all three ids or the click throws.
        val helpCallLl = selectTypeDialog.findViewById<LinearLayout>(R.id.help_call_ll)!!
        val helpEmailLl = selectTypeDialog.findViewById<LinearLayout>(R.id.help_email_ll)!!
        val selectTypeCross = selectTypeDialog.findViewById<ImageView>(R.id.select_type_cross)!!
        selectTypeDialog.show()
        selectTypeCross.setOnClickListener(DismissDialogClickListener(selectTypeDialog))
        helpCallLl.setOnClickListener(HelpNumberClickListener(activity))
        helpEmailLl.setOnClickListener(SupportEmailClickListener(activity))
    }
}
