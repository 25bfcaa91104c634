/*
 * Click handler that saves a screenshot of the fragment's UserDetailDialog: it runs the storage
 * check with share false, then stores it so a later code-35 grant also only saves.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class TakeScreenShotListener extends SingleClickListener {
  private final FragmentProfile profile;
  private final String code;

  public TakeScreenShotListener(FragmentProfile profile, String code) {
    this.profile = profile;
    this.code = code;
  }

  @Override
  public void performClick(View v) {
    Boolean share = false;
    FragmentProfile.checkStoragePermissionForScreenShot(profile, share, profile.UserDetailDialog, code);
    profile.share = share;
  }
}
