/*
 * Reacts to app bar scrolling on the merchant screen by setting the alpha of the fragment's
 * alphaVal view and showing or hiding the action bar title.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final FragmentMerchantHome fragment;

    public AppBarOffsetListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int scrollRange = appBarLayout.getTotalScrollRange();
        // The offset becomes an integer percentage of the scroll range. When the bar is fully
        // collapsed that percentage is 100, which gives an alpha of 0.8.
        float alpha = 0.8f - (100 - (Math.abs(verticalOffset) * 100 / scrollRange));

        fragment.binding.alphaVal.setAlpha(alpha);

        // Show the title only when the app bar is fully collapsed
        if ((Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange()) == 0) {
            fragment.actionBarTransparentBinding.actionBarTitle.setVisibility(View.VISIBLE);
            // The title is set again from dataModel.name each time the bar reaches full collapse.
            fragment.actionBarTransparentBinding.actionBarTitle.setText(fragment.dataModel.name);
        } else {
            fragment.actionBarTransparentBinding.actionBarTitle.setVisibility(View.GONE);
        }
    }
}
