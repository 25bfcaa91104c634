/*
 * Sends a debounced click on the search layout to MainActivity.footerSearchOnClick for the
 * activity given at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SearchLlClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public SearchLlClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerSearchOnClick();
  }
}
