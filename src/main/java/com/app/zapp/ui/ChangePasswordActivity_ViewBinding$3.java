package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click on the change button submits the new password; the debounce blocks rapid duplicate
 * requests.
 */
public final class ChangePasswordActivity_ViewBinding$3 extends DebouncingOnClickListener {
  public final ChangePasswordActivity target;

  public ChangePasswordActivity_ViewBinding$3(ChangePasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.changePassword();
  }
}
