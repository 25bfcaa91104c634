/*
 * Confirm handler for a permission prompt dialog: it dismisses the dialog, then asks the profile
 * fragment for the camera permission set, using FrontEngine.permissionsCameraR on R and later,
 * under request code 34, which FragmentProfile.onRequestPermissionsResult handles.
 */
package com.app.zapp.ui.fragments;

import android.os.Build;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.FrontEngine;

public final class CameraPermissionListener implements CustomDialog.OnCustomClickListener {
  private final FragmentProfile profile;

  public CameraPermissionListener(FragmentProfile profile) {
    this.profile = profile;
  }

  @Override
  public void onClick(CustomDialog customDialog) {
    customDialog.dismiss();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      profile.requestPermissions(FrontEngine.permissionsCameraR, 34);
    } else {
      profile.requestPermissions(FrontEngine.permissionsCamera, 34);
    }
  }
}
