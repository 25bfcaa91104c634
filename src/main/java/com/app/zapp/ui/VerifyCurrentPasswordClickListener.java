/*
 * A Butter Knife click listener that calls verifyCurrentPassword on the change password activity.
 * Because it extends DebouncingOnClickListener, rapid repeat taps are ignored instead of starting
 * several verifications.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VerifyCurrentPasswordClickListener extends DebouncingOnClickListener {
  public final ChangePasswordActivity target;

  public VerifyCurrentPasswordClickListener(ChangePasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.verifyCurrentPassword();
  }
}
