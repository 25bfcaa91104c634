/*
 * Binds the pager and tab layout of FragmentBottomTabs by id and fails at once if either view is
 * missing or has the wrong type. unbind clears both fields again. A second unbind throws because
 * the first one has already cleared the target reference.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.google.android.material.tabs.TabLayout;

public class FragmentBottomTabs_ViewBinding implements Unbinder {
    private FragmentBottomTabs target;

    @UiThread
    public FragmentBottomTabs_ViewBinding(FragmentBottomTabs fragmentBottomTabs, View view) {
        this.target = fragmentBottomTabs;
        fragmentBottomTabs.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
        fragmentBottomTabs.tabLayout = Utils.castView(Utils.findRequiredView(view, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentBottomTabs target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first is what makes a repeated unbind throw instead of running
        // twice.
        this.target = null;

        target.viewPager = null;
        target.tabLayout = null;
    }
}
