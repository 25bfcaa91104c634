/*
 * ButterKnife binder for GroceryListAdapter$FavStoresViewHolder that looks up R.id.bottom_func_lab
 * in the source view as a TextView.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class GroceryListAdapter$FavStoresViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public GroceryListAdapter$FavStoresViewHolder_ViewBinding(GroceryListAdapter$FavStoresViewHolder target, View source) {
    // findRequiredView throws IllegalStateException quoting "field 'promoLabel'" when the id is
    // absent, and castView throws when the view is not a TextView.
    TextView promoLabel = Utils.castView(Utils.findRequiredView(source, R.id.bottom_func_lab, "field 'promoLabel'"), R.id.bottom_func_lab, "field 'promoLabel'", TextView.class);
    throw null;
  }

  @Override
  public void unbind() {
  }
}
