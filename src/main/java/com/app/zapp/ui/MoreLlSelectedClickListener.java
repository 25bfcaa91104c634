/*
 * Sends a debounced click on the selected more layout to MainActivity.footerNotificationsOnClick,
 * the handler it shares with the unselected more layout.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MoreLlSelectedClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public MoreLlSelectedClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerNotificationsOnClick();
  }
}
