package com.app.zapp.ui

import android.app.Dialog
import android.view.View

class DismissDialogClickListener4(private val dialog: Dialog) : View.OnClickListener {
    override fun onClick(v: View) {
        // Dismisses the dialog whichever view was clicked.
        dialog.dismiss()
    }
}
