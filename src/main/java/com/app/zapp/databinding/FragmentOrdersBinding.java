/*
 * Holds eight non-null views of the orders screen, which callers use directly. The constructor
 * passes the root to ViewDataBinding with zero observed fields and stores the views. Unlike the
 * notification and orders-list types, this class declares no inflate method of its own.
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

import com.google.android.material.tabs.TabLayout;

public abstract class FragmentOrdersBinding extends ViewDataBinding {

    @NonNull
    public final ImageView back;
    @NonNull
    public final TextView ordersFrom;
    @NonNull
    public final RecyclerView ordersRv;
    @NonNull
    public final TextView ordersSortbyVal;
    @NonNull
    public final RelativeLayout prevView;
    @NonNull
    public final LinearLayout productsSortbyMainLl;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager viewpagerTabs;
    /**
     * Arguments must arrive in parameter order. FragmentOrdersBindingImpl supplies them from its
     * slots to match, and the 0 means no observable fields are watched.
     */
    public FragmentOrdersBinding(Object bindingComponent, View root, ImageView back, TextView ordersFrom, RecyclerView ordersRv, TextView ordersSortbyVal, RelativeLayout prevView, LinearLayout productsSortbyMainLl, TabLayout tabs, ViewPager viewpagerTabs) {
        super(bindingComponent, root, 0);
        this.back = back;
        this.ordersFrom = ordersFrom;
        this.ordersRv = ordersRv;
        this.ordersSortbyVal = ordersSortbyVal;
        this.prevView = prevView;
        this.productsSortbyMainLl = productsSortbyMainLl;
        this.tabs = tabs;
        this.viewpagerTabs = viewpagerTabs;
    }
}
