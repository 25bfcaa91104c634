/*
 * Finds the title text and the variation list in an inflated row and stores them on a
 * SizeColorAdapter holder; a missing view or wrong type fails with a message naming the field.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class SizeColorAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public SizeColorAdapter$ViewHolder_ViewBinding(SizeColorAdapter.ViewHolder target, View source) {
    target.sizeLabel = Utils.castView(Utils.findRequiredView(source, R.id.variation_title, "field 'sizeLabel'"), R.id.variation_title, "field 'sizeLabel'", TextView.class);
    target.variationRv = Utils.castView(Utils.findRequiredView(source, R.id.variation_rv, "field 'variationRv'"), R.id.variation_rv, "field 'variationRv'", RecyclerView.class);
  }

  /**
   * Nothing is cleared here, so the holder keeps its view references.
   */
  @Override
  public void unbind() {
  }
}
