/*
 * Calls MainActivity.setFunctionalityForBottomNav when the footer container gets a debounced
 * click, using the activity passed at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MainFooterClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public MainFooterClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.setFunctionalityForBottomNav();
  }
}
