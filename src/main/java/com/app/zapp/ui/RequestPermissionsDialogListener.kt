/*
 * Dismisses the custom dialog, then requests the permissions in FrontEngine.permissionsCall with
 * request code 100.
 */
package com.app.zapp.ui

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.utils.FrontEngine

class RequestPermissionsDialogListener(private val activity: OrderSummaryActivity) : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        dialog.dismiss()
        activity.requestPermissions(FrontEngine.permissionsCall, 100)
    }
}
