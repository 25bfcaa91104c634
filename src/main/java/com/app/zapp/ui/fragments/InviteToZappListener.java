/*
 * Forwards clicks on its view to inviteToZapp on the stored fragment, after the debouncing base
 * class filters repeated clicks.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InviteToZappListener extends DebouncingOnClickListener {
  private FragmentMainTop target;

  public InviteToZappListener(
    FragmentMainTop target) {
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.inviteToZapp();
  }
}
