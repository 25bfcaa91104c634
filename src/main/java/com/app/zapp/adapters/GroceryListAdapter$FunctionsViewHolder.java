/*
 * RecyclerView view holder type with one protected constructor that passes a null item view.
 */
package com.app.zapp.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GroceryListAdapter$FunctionsViewHolder extends RecyclerView.ViewHolder {
  protected GroceryListAdapter$FunctionsViewHolder() {
    super((View) null);
  }
}
