package com.app.zapp.ui

import com.app.zapp.Dialogs.CustomDialog

/**
 * Dialog confirm handler whose only action is to dismiss the dialog it receives.
 */
class OutOfStockClickListener : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
    }
}
