/*
 * A ButterKnife click listener that calls setCancelOtpScreen on its ChangePasswordActivity;
 * DebouncingOnClickListener drops quick repeat clicks before doClick runs.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelOtpScreenClickListener extends DebouncingOnClickListener {
  public final ChangePasswordActivity target;

  public CancelOtpScreenClickListener(ChangePasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.setCancelOtpScreen();
  }
}
