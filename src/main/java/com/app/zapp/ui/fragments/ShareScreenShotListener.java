/*
 * Click handler that starts a screenshot of the fragment's UserDetailDialog for sharing: it runs
 * the storage check with share true, then stores share on the fragment so a later code-35 grant
 * also shares.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class ShareScreenShotListener extends SingleClickListener {
  private final FragmentProfile profile;
  private final String code;

  public ShareScreenShotListener(FragmentProfile profile, String code) {
    this.profile = profile;
    this.code = code;
  }

  @Override
  public void performClick(View v) {
    Boolean share = true;
    FragmentProfile.checkStoragePermissionForScreenShot(profile, share, profile.UserDetailDialog, code);
    profile.share = share;
  }
}
