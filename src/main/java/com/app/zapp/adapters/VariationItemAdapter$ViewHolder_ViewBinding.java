/*
 * Assigns VariationItemAdapter.ViewHolder's variationValue from the TextView with id
 * variation_title, throwing if that view is missing or is not a TextView; unbind does nothing, so
 * the field keeps its reference.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class VariationItemAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public VariationItemAdapter$ViewHolder_ViewBinding(VariationItemAdapter.ViewHolder holder,
      View view) {
    holder.variationValue = Utils.castView(Utils.findRequiredView(view, R.id.variation_title, "field 'variationValue'"), R.id.variation_title, "field 'variationValue'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
