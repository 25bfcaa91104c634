/*
 * Holds typed references to the search screen's views and one bindable variable, the
 * FragmentSearchStore that owns them, so callers read views through fields instead of looking them
 * up by id. inflate builds the layout and returns the concrete binding. A subclass supplies
 * setFragment and decides what a change to mFragment triggers. Every view field is final and is
 * filled once by the constructor.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentSearchStore;
import com.github.ybq.android.spinkit.SpinKitView;

public abstract class FragmentSearchStoreBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout initialImageRl;

  @NonNull
  public final SpinKitView loader;

  @NonNull
  public final RelativeLayout noOrdersHere;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchFilterll;

  @NonNull
  public final TextView searchInApp;

  @NonNull
  public final TextView searchInFilter;

  @NonNull
  public final TextView searchText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView suggestStoreText;

  @NonNull
  public final ListView transactionListview;

  /**
   * Writing this field directly skips the property-change notification and rebind request that
   * setFragment sends. Click handlers read it at click time, so it may stay null until setFragment
   * is called.
   */
  @Bindable
  public FragmentSearchStore mFragment;

  public FragmentSearchStoreBinding(Object _bindingComponent, View _root,
      RelativeLayout initialImageRl, SpinKitView loader, RelativeLayout noOrdersHere,
      RecyclerView recyclerView, LinearLayout searchFilterll, TextView searchInApp,
      TextView searchInFilter, TextView searchText, SearchView searchView, TextView suggestStoreText,
      ListView transactionListview) {
    // Zero is the count of observable fields this binding watches, so no field listeners are
    // registered.
    super(_bindingComponent, _root, 0);
    this.initialImageRl = initialImageRl;
    this.loader = loader;
    this.noOrdersHere = noOrdersHere;
    this.recyclerView = recyclerView;
    this.searchFilterll = searchFilterll;
    this.searchInApp = searchInApp;
    this.searchInFilter = searchInFilter;
    this.searchText = searchText;
    this.searchView = searchView;
    this.suggestStoreText = suggestStoreText;
    this.transactionListview = transactionListview;
  }

  public abstract void setFragment(@Nullable FragmentSearchStore fragment);

  @NonNull
  public static FragmentSearchStoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates R.layout.fragment_search_store with the app-wide default DataBindingComponent. When
    // attachToRoot is true and root is not null, the inflated views are added to root.
    return ViewDataBinding.<FragmentSearchStoreBinding>inflateInternal(inflater, R.layout.fragment_search_store, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
