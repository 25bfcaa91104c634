/*
 * Click handler that dismisses the fragment's UserDetailDialog, which must already be set when a
 * click arrives.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.utils.SingleClickListener;

public final class UserDetailDismissListener extends SingleClickListener {
  private final FragmentProfile profile;

  public UserDetailDismissListener(FragmentProfile profile) {
    this.profile = profile;
  }

  @Override
  public void performClick(View v) {
    profile.UserDetailDialog.dismiss();
  }
}
