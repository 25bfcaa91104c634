/*
 * Sends a debounced click on the me layout to MainActivity.footerMeOnClick for the activity given
 * at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MeLlClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public MeLlClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerMeOnClick();
  }
}
