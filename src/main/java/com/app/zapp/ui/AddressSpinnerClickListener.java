/*
 * Forwards each debounced click on the address spinner layout to MainActivity.spinnerOnCLick,
 * using the activity passed at construction.
 */
package com.app.zapp.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddressSpinnerClickListener extends DebouncingOnClickListener {
  public final MainActivity target;

  public AddressSpinnerClickListener(MainActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.spinnerOnCLick();
  }
}
