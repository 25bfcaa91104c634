/*
 * Does the same as LocationPermissionListener: dismisses the dialog and requests
 * FrontEngine.permissionsLocation again under request code 33.
 */
package com.app.zapp.ui

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.utils.FrontEngine

internal class LocationPermissionRetryListener(private val activity: MainActivity) : CustomDialog.OnCustomClickListener {
    override fun onClick(customDialog: CustomDialog?) {
        customDialog!!.dismiss()
        activity.requestPermissions(FrontEngine.permissionsLocation, 33)
    }
}
