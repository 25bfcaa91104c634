/*
 * An abstract data-binding class for the products list layout. It exposes eight of that layout's
 * views, such as the sort and filter rows, two RecyclerViews and a swipe-refresh container, as
 * public final fields. The static inflate method inflates the layout through ViewDataBinding,
 * which returns the concrete generated subclass.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zapp.R;

public abstract class FragmentProductsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout noRecords;

  @NonNull
  public final LinearLayout productsFilterbyLl;

  @NonNull
  public final TextView productsFilterbyVal;

  @NonNull
  public final RecyclerView productsRv;

  @NonNull
  public final LinearLayout productsSortbyLl;

  @NonNull
  public final TextView productsSortbyVal;

  @NonNull
  public final SwipeRefreshLayout productsSwipeContainer;

  @NonNull
  public final RecyclerView rvSubCategories;

  /**
   * The concrete subclass passes in the views it has already mapped; this constructor only stores
   * them.
   */
  public FragmentProductsBinding(Object _bindingComponent, View _root,
      RelativeLayout noRecords, LinearLayout productsFilterbyLl, TextView productsFilterbyVal,
      RecyclerView productsRv, LinearLayout productsSortbyLl, TextView productsSortbyVal,
      SwipeRefreshLayout productsSwipeContainer, RecyclerView rvSubCategories) {
    // The trailing 0 is the count of observable fields the base class must track. This layout
    // declares no variables, so there are none.
    super(_bindingComponent, _root, 0);
    this.noRecords = noRecords;
    this.productsFilterbyLl = productsFilterbyLl;
    this.productsFilterbyVal = productsFilterbyVal;
    this.productsRv = productsRv;
    this.productsSortbyLl = productsSortbyLl;
    this.productsSortbyVal = productsSortbyVal;
    this.productsSwipeContainer = productsSwipeContainer;
    this.rvSubCategories = rvSubCategories;
  }

  /**
   * Delegates to inflateInternal with the fragment_products layout and the default binding
   * component. attachToRoot works as in LayoutInflater.inflate, and root may be null when nothing
   * is attached.
   */
  @NonNull
  public static FragmentProductsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentProductsBinding>inflateInternal(inflater, R.layout.fragment_products, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
