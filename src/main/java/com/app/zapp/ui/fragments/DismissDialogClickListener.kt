package com.app.zapp.ui.fragments

import android.app.Dialog
import android.view.View

/**
 * Dismisses the given [Dialog] on click.
 */
class DismissDialogClickListener(private val dialog: Dialog) : View.OnClickListener {
    /**
     * Closes only the dialog passed in at construction, not the clicked view's owner.
     */
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
