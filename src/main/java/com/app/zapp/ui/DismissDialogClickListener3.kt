package com.app.zapp.ui

import android.app.Dialog
import android.view.View

class DismissDialogClickListener3(private val dialog: Dialog) : View.OnClickListener {
    /**
     * Dismisses the dialog whichever view was clicked.
     */
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
