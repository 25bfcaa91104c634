/*
 * Assigns the fragment's recycler and empty-state layout from the inflated view and clears both on
 * unbind. Each lookup throws IllegalStateException if the id is missing or holds another widget
 * type.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentPromotions_ViewBinding implements Unbinder {
    private FragmentPromotions target;

    @UiThread
    public FragmentPromotions_ViewBinding(FragmentPromotions fragmentPromotions, View view) {
        this.target = fragmentPromotions;
        fragmentPromotions.promotionsRecycler = Utils.castView(Utils.findRequiredView(view, R.id.notification_recyclyer, "field 'promotionsRecycler'"), R.id.notification_recyclyer, "field 'promotionsRecycler'", RecyclerView.class);
        fragmentPromotions.noOrdersFound = Utils.castView(Utils.findRequiredView(view, R.id.no_orders_here, "field 'noOrdersFound'"), R.id.no_orders_here, "field 'noOrdersFound'", RelativeLayout.class);
    }

    /**
     * target is nulled first, so a repeated call throws. No listeners were set, so only the two
     * fields are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentPromotions target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.promotionsRecycler = null;
        target.noOrdersFound = null;
    }
}
