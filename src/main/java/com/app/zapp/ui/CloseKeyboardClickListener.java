/*
 * A ButterKnife click listener that passes the clicked view to closeKeyboard on its
 * ChangePasswordActivity; the debouncing base class drops quick repeat clicks.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CloseKeyboardClickListener extends DebouncingOnClickListener {
  public final ChangePasswordActivity target;

  public CloseKeyboardClickListener(ChangePasswordActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.closeKeyboard(p0);
  }
}
