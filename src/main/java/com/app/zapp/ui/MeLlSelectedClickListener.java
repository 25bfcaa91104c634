/*
 * Sends a debounced click on the selected me layout to MainActivity.footerMeOnClick, the handler
 * it shares with the unselected layout.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MeLlSelectedClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public MeLlSelectedClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerMeOnClick();
  }
}
