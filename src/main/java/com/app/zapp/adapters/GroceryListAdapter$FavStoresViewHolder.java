/*
 * RecyclerView view holder whose only, protected constructor passes a null item view upward.
 */
package com.app.zapp.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroceryListAdapter$FavStoresViewHolder extends RecyclerView.ViewHolder {
  protected GroceryListAdapter$FavStoresViewHolder() {
    super((View) null);
  }
}
