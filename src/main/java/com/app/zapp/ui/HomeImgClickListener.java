/*
 * Sends a debounced click on the home icon to MainActivity.footerHomeOnClick, the same handler the
 * other home views use.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HomeImgClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public HomeImgClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerHomeOnClick();
  }
}
