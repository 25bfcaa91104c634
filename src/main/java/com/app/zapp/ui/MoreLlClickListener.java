/*
 * Sends a debounced click on the more layout to MainActivity.footerNotificationsOnClick for the
 * activity given at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MoreLlClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public MoreLlClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerNotificationsOnClick();
  }
}
