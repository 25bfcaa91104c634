/*
 * Fills the addressTxt field of a SpinnerAddressAdapter$ViewHolder from the address_txt view of an
 * inflated row, failing with a message naming the field if it is missing or not a TextView.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class SpinnerAddressAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SpinnerAddressAdapter$ViewHolder_ViewBinding(SpinnerAddressAdapter$ViewHolder target, View source) {
    // The view is found, cast and assigned to the target's field.
    TextView addressTxt = Utils.castView(Utils.findRequiredView(source, R.id.address_txt, "field 'addressTxt'"), R.id.address_txt, "field 'addressTxt'", TextView.class);
    target.addressTxt = addressTxt;
  }

  /**
   * Unbinding leaves addressTxt set.
   */
  @Override
  public void unbind() {
  }
}
