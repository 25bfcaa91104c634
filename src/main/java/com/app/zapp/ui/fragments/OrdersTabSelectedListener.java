/*
 * Tab listener that FragmentOrders registers on its TabLayout. Selecting a tab moves the
 * fragment's view pager to that tab's position; the unselected and reselected callbacks only write
 * an empty debug log.
 */
package com.app.zapp.ui.fragments;

import android.util.Log;

import com.google.android.material.tabs.TabLayout;

public class OrdersTabSelectedListener implements TabLayout.OnTabSelectedListener{
    FragmentOrders fragment;
    public OrdersTabSelectedListener(FragmentOrders fragment) {
        this.fragment=fragment;
    }


    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Log.d("", "");
        fragment.binding.viewpagerTabs.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Log.d("", "");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Log.d("", "");

    }
}
