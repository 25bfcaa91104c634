/*
 * Sends a debounced click on the promotions layout to MainActivity.footerPromoOnClick for the
 * activity given at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PromotionsLlClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public PromotionsLlClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerPromoOnClick();
  }
}
