/*
 * Base binding for the subcategory row, exposing its loading spinner, empty-state text, product
 * list, image and two text views as non-null fields that the implementation fills once from the
 * mapped view array. It has no bindable variables, and the zero passed to the superclass means no
 * observable fields are tracked.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;

public abstract class ItemListSubCategoriesBinding extends ViewDataBinding {
  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final TextView noRecordsFound;

  @NonNull
  public final RecyclerView recyclerViewProducts;

  @NonNull
  public final ImageView subCatImage;

  @NonNull
  public final TextView txtViewSubcategoryName;

  @NonNull
  public final TextView txtViewViewMore;

  public ItemListSubCategoriesBinding(Object _bindingComponent, View _root,
      SpinKitView loader, TextView noRecordsFound, RecyclerView recyclerViewProducts,
      ImageView subCatImage, TextView txtViewSubcategoryName, TextView txtViewViewMore) {
    super(_bindingComponent, _root, 0);
    this.loader = loader;
    this.noRecordsFound = noRecordsFound;
    this.recyclerViewProducts = recyclerViewProducts;
    this.subCatImage = subCatImage;
    this.txtViewSubcategoryName = txtViewSubcategoryName;
    this.txtViewViewMore = txtViewViewMore;
  }
}
