/*
 * Dismisses the dialog it was built with whenever the attached view is clicked.
 */
package com.app.zapp.ui

import android.app.Dialog
import android.view.View

class CloseDialogListener internal constructor(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
