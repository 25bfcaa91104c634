/*
 * Supplies tab fragments and titles to a ViewPager from two parallel lists. addFragment appends to
 * both together, so index i in each list describes the same page. As with any PagerAdapter, pages
 * added after the pager has read the count need notifyDataSetChanged.
 */
package com.app.zapp.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class OrdersTabsViewPagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList mFragmentList = new ArrayList();
    public final ArrayList<String> mFragmentTitleList = new ArrayList();

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    public Fragment getItem(int position) {
        return (Fragment) mFragmentList.get(position);
    }

    public OrdersTabsViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void addFragment(Fragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mFragmentTitleList.get(position);
    }
}
