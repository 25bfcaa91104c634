/*
 * Declares the stores screen binding as a set of final references to its views, with no bindable
 * variables, so a fragment reads views through these fields once the layout is bound. The
 * constructor takes every view in one fixed order, and the concrete subclass passes them from its
 * mapped array. The class itself does no lookup or rebinding.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.utils.OnlyVerticalSwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentStoresBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RecyclerView categoriesListing;

  @NonNull
  public final RecyclerView categoriesRv;

  @NonNull
  public final CircleIndicator detailIndicator;

  @NonNull
  public final LinearLayout favouritesLl;

  @NonNull
  public final RecyclerView favouritesRv;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final RelativeLayout loaderView;

  @NonNull
  public final ImageView noRecordsFound;

  @NonNull
  public final RelativeLayout storeLabelLL;

  @NonNull
  public final TextView storeLablel;

  @NonNull
  public final TextView storeShowAllCategories;

  @NonNull
  public final ImageView storesListRevert;

  @NonNull
  public final RecyclerView storesRv;

  @NonNull
  public final OnlyVerticalSwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView tagsListing;

  @NonNull
  public final ViewPager viewpagerPromo;

  @NonNull
  public final RelativeLayout viewpagerRelativeLayout;

  /**
   * Parameter order is the contract with the subclass. Five RecyclerView and three RelativeLayout
   * parameters share types, so passing two in swapped positions compiles and silently cross-wires
   * the fields.
   */
  public FragmentStoresBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, RecyclerView categoriesListing, RecyclerView categoriesRv,
      CircleIndicator detailIndicator, LinearLayout favouritesLl, RecyclerView favouritesRv,
      LinearLayout llLabel, RelativeLayout loaderView, ImageView noRecordsFound,
      RelativeLayout storeLabelLL, TextView storeLablel, TextView storeShowAllCategories,
      ImageView storesListRevert, RecyclerView storesRv, OnlyVerticalSwipeRefreshLayout swipeContainer,
      RecyclerView tagsListing, ViewPager viewpagerPromo, RelativeLayout viewpagerRelativeLayout) {
    // Zero observable fields: there are no variables to watch, so the binding never rebinds in
    // response to data.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.categoriesListing = categoriesListing;
    this.categoriesRv = categoriesRv;
    this.detailIndicator = detailIndicator;
    this.favouritesLl = favouritesLl;
    this.favouritesRv = favouritesRv;
    this.llLabel = llLabel;
    this.loaderView = loaderView;
    this.noRecordsFound = noRecordsFound;
    this.storeLabelLL = storeLabelLL;
    this.storeLablel = storeLablel;
    this.storeShowAllCategories = storeShowAllCategories;
    this.storesListRevert = storesListRevert;
    this.storesRv = storesRv;
    this.swipeContainer = swipeContainer;
    this.tagsListing = tagsListing;
    this.viewpagerPromo = viewpagerPromo;
    this.viewpagerRelativeLayout = viewpagerRelativeLayout;
  }
}
