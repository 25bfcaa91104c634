/*
 * Closes the dialog it was created with whenever the clicked view is tapped.
 */
package com.app.zapp.ui

import android.app.Dialog
import android.view.View

/**
 * Dismisses a dialog.
 */
class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
