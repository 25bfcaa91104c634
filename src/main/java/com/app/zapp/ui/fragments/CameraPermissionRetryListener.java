/*
 * Confirm handler that dismisses the dialog and requests camera permissions again for the profile
 * fragment, picking permissionsCameraR from R onward and permissionsCamera below it, under code 34
 * so the answer reaches onRequestPermissionsResult.
 */
package com.app.zapp.ui.fragments;

import android.os.Build;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.FrontEngine;

public final class CameraPermissionRetryListener implements CustomDialog.OnCustomClickListener {
  private final FragmentProfile profile;

  public CameraPermissionRetryListener(FragmentProfile profile) {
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
