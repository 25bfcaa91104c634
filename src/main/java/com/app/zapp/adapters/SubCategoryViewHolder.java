/*
 * Recycler row holder around a data-binding object for the sub category list item: the binding's
 * root becomes the item view, and the binding is kept so its views can be reached later.
 */
package com.app.zapp.adapters;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.databinding.ItemListSubCategoriesBinding;

public final class SubCategoryViewHolder extends RecyclerView.ViewHolder {

    public final ItemListSubCategoriesBinding itemListCategoryBinding;

    public SubCategoryViewHolder(ItemListSubCategoriesBinding itemListCategoryBinding) {
        super(itemListCategoryBinding.getRoot());
        this.itemListCategoryBinding = itemListCategoryBinding;
    }
}
