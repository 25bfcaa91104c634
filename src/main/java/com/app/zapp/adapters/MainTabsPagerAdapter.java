/*
 * Feeds a ViewPager with fragments and tab titles added through addFragment, and serves them by
 * index from two lists.
 */
package com.app.zapp.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.app.zapp.ui.Base.BaseFragment;

import java.util.ArrayList;

public final class MainTabsPagerAdapter extends FragmentStatePagerAdapter {

    public final ArrayList mFragmentList = new ArrayList();
    public final ArrayList mFragmentTitleList = new ArrayList();

    public MainTabsPagerAdapter(FragmentManager fm) {
        super(fm,0);
    }

    /**
     * Adds to both lists together so that index i always pairs a fragment with its own title.
     */
    public void addFragment(BaseFragment fragment, String title) {
        mFragmentList.add(fragment);
        mFragmentTitleList.add(title);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragmentList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (CharSequence) mFragmentTitleList.get(position);
    }

}
