/*
 * Dismisses the custom dialog, then asks the activity for FrontEngine.permissionsLocation with
 * request code 33, which comes back with the permission result.
 */
package com.app.zapp.ui

import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.utils.FrontEngine

internal class LocationPermissionListener(private val activity: MainActivity) : CustomDialog.OnCustomClickListener {
    override fun onClick(customDialog: CustomDialog?) {
        customDialog!!.dismiss()
        activity.requestPermissions(FrontEngine.permissionsLocation, 33)
    }
}
