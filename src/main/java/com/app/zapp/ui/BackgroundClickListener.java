/*
 * Forwards a debounced click on the background view to MainActivity.onClickbackground, using the
 * activity passed at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackgroundClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public BackgroundClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.onClickbackground();
  }
}
