/*
 * Connects FragmentGrocery's bound fields to the views in its inflated layout and wires the
 * stores_list_revert view's clicks to changeStoreListing. The constructor looks up each id in
 * source and casts it to the field's declared type; the quoted field names appear in ButterKnife's
 * error if a view is missing or has the wrong type. FragmentGrocery triggers this through
 * ButterKnife.bind in onCreateView.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;

import me.relex.circleindicator.CircleIndicator;

/**
 * The same view lookups run on every bind, so a layout that drops any of these ids fails at bind
 * time rather than on first use.
 */
public class FragmentGrocery_ViewBinding implements Unbinder {
  @UiThread
  public FragmentGrocery_ViewBinding(final FragmentGrocery target, View source) {
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.main_bottom_rv, "field 'recyclerView'"), R.id.main_bottom_rv, "field 'recyclerView'", RecyclerView.class);
    target.storesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.stores_rv, "field 'storesRecyclerView'"), R.id.stores_rv, "field 'storesRecyclerView'", RecyclerView.class);
    target.noRecordsFound = Utils.castView(Utils.findRequiredView(source, R.id.no_records_found, "field 'noRecordsFound'"), R.id.no_records_found, "field 'noRecordsFound'", TextView.class);
    target.noFavoritesFound = Utils.castView(Utils.findRequiredView(source, R.id.no_favorties_found, "field 'noFavoritesFound'"), R.id.no_favorties_found, "field 'noFavoritesFound'", TextView.class);
    target.storeLablel = Utils.castView(Utils.findRequiredView(source, R.id.stores_lablel, "field 'storeLablel'"), R.id.stores_lablel, "field 'storeLablel'", TextView.class);
    View view;
    // A single lookup serves both the changeListIcon field and the click handler, since both use
    // the same id.
    view = Utils.findRequiredView(source, R.id.stores_list_revert, "field 'changeListIcon' and method 'changeStoreListing'");
    target.changeListIcon = Utils.castView(view, R.id.stores_list_revert, "field 'changeListIcon'", ImageView.class);
    // The debouncing listener filters rapid repeat clicks, so one tap opens a single sort bottom
    // sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.changeStoreListing();
      }
    });
    target.favStoresRL = Utils.castView(Utils.findRequiredView(source, R.id.stores_fav_rl, "field 'favStoresRL'"), R.id.stores_fav_rl, "field 'favStoresRL'", RelativeLayout.class);
    target.groceryRl = Utils.castView(Utils.findRequiredView(source, R.id.grocery_rl, "field 'groceryRl'"), R.id.grocery_rl, "field 'groceryRl'", RelativeLayout.class);
    target.indicator = Utils.castView(Utils.findRequiredView(source, R.id.detail_indicator, "field 'indicator'"), R.id.detail_indicator, "field 'indicator'", CircleIndicator.class);
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Does nothing, so the bound fields and the click listener stay set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
