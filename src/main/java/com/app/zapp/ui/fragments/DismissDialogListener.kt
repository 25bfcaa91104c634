/*
 * Closes whichever CustomDialog invoked the callback, with no other effect.
 */
package com.app.zapp.ui.fragments

import com.app.zapp.Dialogs.CustomDialog

/**
 * Dismisses the clicked [CustomDialog].
 */
class DismissDialogListener : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
