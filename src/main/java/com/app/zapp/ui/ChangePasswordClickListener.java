/*
 * A ButterKnife click listener that calls changePassword on its ChangePasswordActivity;
 * DebouncingOnClickListener drops quick repeat clicks before doClick runs.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangePasswordClickListener extends DebouncingOnClickListener {
  public final ChangePasswordActivity target;

  public ChangePasswordClickListener(ChangePasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.changePassword();
  }
}
