/*
 * Sends a debounced click on the selected home layout to MainActivity.footerHomeOnClick, the
 * handler it shares with the unselected layout.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HomeLlSelectedClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public HomeLlSelectedClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerHomeOnClick();
  }
}
