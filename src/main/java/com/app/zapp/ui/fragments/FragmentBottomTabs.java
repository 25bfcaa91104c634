/*
 * Builds a three-page swipeable screen with a tab strip. onCreateView inflates the layout, binds
 * the pager and tab strip, fills the pager with spending chart, spending graph and transactions
 * pages, and then links the tab strip to the pager so the tabs show those page titles. Binding
 * must come before setupViewPager, because that method uses the bound viewPager field.
 */
package com.app.zapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.adapters.MainTabsPagerAdapter;
import com.app.zapp.ui.Base.BaseFragment;
import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public class FragmentBottomTabs extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabLayout;
    public View rootView;
    
    
    public FragmentBottomTabs() {

    }

   
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_bottom_tabs, container, false);
        new WeakReference<>(getActivity());
        ButterKnife.bind(this, rootView);

        setupViewPager(viewPager);
        // This must follow setAdapter inside setupViewPager, because the tab strip takes its tabs
        // and titles from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }



    private void setupViewPager(ViewPager viewPager) {

        // The child fragment manager ties the pages to this fragment rather than to the hosting
        // activity.
        MainTabsPagerAdapter mainTabsPagerAdapter = new MainTabsPagerAdapter(getChildFragmentManager());

        FragmentSpendingChart fragmentSpendingChart = new FragmentSpendingChart();
        Bundle bundle1 = new Bundle();
        fragmentSpendingChart.setArguments(bundle1);
        // Pages are added in order, so the tab positions are 0 for the chart, 1 for the graph and
        // 2 for the transactions.
        mainTabsPagerAdapter.addFragment(fragmentSpendingChart, "Spending Chart");

        FragmentSpendingGraph fragmentSpendingGraph = new FragmentSpendingGraph();
        Bundle bundle2 = new Bundle();
        fragmentSpendingGraph.setArguments(bundle2);
        mainTabsPagerAdapter.addFragment(fragmentSpendingGraph,"Spending Graph");

        FragmentTransactions fragmentTransactions = new FragmentTransactions();
        Bundle bundle3 = new Bundle();
        // Only the transactions page gets an argument entry: TYPE set to true. The two chart pages
        // get empty bundles.
        bundle3.putBoolean("TYPE", true);
        fragmentTransactions.setArguments(bundle3);
        mainTabsPagerAdapter.addFragment(fragmentTransactions,"Transactions");

       viewPager.setAdapter(mainTabsPagerAdapter);
    }




    @Override
    public void onResume() {
        super.onResume();
        resetAppSearchIDs();
    }
}
