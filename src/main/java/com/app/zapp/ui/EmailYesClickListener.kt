/*
 * Checks the email typed into the dialog when its confirm button is clicked. An empty or badly
 * formed value keeps the dialog open and shows a toast. A valid value closes the dialog and goes
 * to the presenter's updateEmailApi. Every branch hides the keyboard.
 */
package com.app.zapp.ui

import android.app.Dialog
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.Toast

import com.app.zapp.R
import com.app.zapp.utils.Helper

class EmailYesClickListener (private val activity: OrderSummaryActivity, private val emailEt: EditText, private val dialog: Dialog): View.OnClickListener{

    override fun onClick(view: View) {
        // Emptiness is tested first, so a blank field shows the "cannot be empty" message rather
        // than the "not valid" one.
        if (!TextUtils.isEmpty(emailEt.text.toString())) {
            if (Helper.isEmailValidCheck(emailEt.text.toString())) {
                // The dialog is dismissed before the API call starts, so the call runs with the
                // dialog already gone.
                dialog.dismiss()
                Helper.hideKeyboard(activity.weakReference.get(),emailEt)
                activity.orderOnTheWayPreseter.updateEmailApi(emailEt.text.toString())
            } else {
                Helper.hideKeyboard(activity.weakReference.get(),emailEt)
                Toast.makeText(activity.weakReference.get(), activity.weakReference.get()!!.resources.getString(R.string.email_not_valid), Toast.LENGTH_SHORT).show()
            }
        } else {
            Helper.hideKeyboard(activity.weakReference.get(),emailEt)
            Toast.makeText(activity.weakReference.get(), activity.weakReference.get()!!.resources.getString(R.string.email_cannot_be_empty), Toast.LENGTH_SHORT).show()
        }
    }
}
