/*
 * Sends a debounced click on the selected promotions layout to MainActivity.footerPromoOnClick,
 * the handler it shares with the unselected layout.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class PromotionsLlSelectedClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public PromotionsLlSelectedClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.footerPromoOnClick();
  }
}
