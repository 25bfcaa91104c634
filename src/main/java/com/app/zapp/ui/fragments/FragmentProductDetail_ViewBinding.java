/*
 * Wires a FragmentProductDetail to its inflated layout: the constructor finds fourteen views by id
 * and stores each in a field of the fragment. It also attaches debounced click listeners to the
 * close, remove, add and favourite buttons, and each listener forwards to one fragment method.
 * unbind reverses this once, detaching those four listeners and then clearing every field. The
 * target field keeps the fragment between the two calls and also records whether unbind has
 * already run.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

import me.relex.circleindicator.CircleIndicator;

public class FragmentProductDetail_ViewBinding implements Unbinder {
    private FragmentProductDetail target;

    /**
     * Must run on the UI thread after inflation, with view as the root searched for every id. Each
     * lookup throws IllegalStateException, quoting the field text, if the id is absent or the view
     * has another type. A layout that drops or retypes one of these ids therefore fails here, not
     * later as a null field.
     */
    @UiThread
    public FragmentProductDetail_ViewBinding(FragmentProductDetail fragmentProductDetail, View view) {
        this.target = fragmentProductDetail;
        // Each clickable view is held in a local so the same View object gets both the field and
        // its listener. The message names the click method too, because a missing view breaks
        // both.
        View findRequiredView = Utils.findRequiredView(view, R.id.close_btn, "field 'closeBtn' and method 'setActionBarRightOnClick'");
        fragmentProductDetail.closeBtn = Utils.castView(findRequiredView, R.id.close_btn, "field 'closeBtn'", ImageView.class);
        findRequiredView.setOnClickListener(new ProductDetailCloseListener(fragmentProductDetail));
        // The pager, indicator and text views only receive a field and no listener, so unbind has
        // nothing to detach for them.
        fragmentProductDetail.viewPager = Utils.castView(Utils.findRequiredView(view, R.id.detail_viewpager, "field 'viewPager'"), R.id.detail_viewpager, "field 'viewPager'", ViewPager.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.detail_remove_item, "field 'removeBtn' and method 'subCartQuanOnClick'");
        fragmentProductDetail.removeBtn = Utils.castView(findRequiredView2, R.id.detail_remove_item, "field 'removeBtn'", ImageView.class);
        findRequiredView2.setOnClickListener(new ProductDetailRemoveListener(fragmentProductDetail));
        View findRequiredView3 = Utils.findRequiredView(view, R.id.detail_add_item, "field 'addBtn' and method 'addCartQuanOnClick'");
        fragmentProductDetail.addBtn = Utils.castView(findRequiredView3, R.id.detail_add_item, "field 'addBtn'", ImageView.class);
        findRequiredView3.setOnClickListener(new ProductDetailAddListener(fragmentProductDetail));
        View findRequiredView4 = Utils.findRequiredView(view, R.id.detail_favorite, "field 'fvrtBtn' and method 'favouriteProduct'");
        fragmentProductDetail.fvrtBtn = Utils.castView(findRequiredView4, R.id.detail_favorite, "field 'fvrtBtn'", ImageView.class);
        findRequiredView4.setOnClickListener(new ProductDetailFavouriteListener(fragmentProductDetail));
        fragmentProductDetail.quantity = Utils.castView(Utils.findRequiredView(view, R.id.detail_quantity, "field 'quantity'"), R.id.detail_quantity, "field 'quantity'", TextView.class);
        fragmentProductDetail.outOfStock = Utils.castView(Utils.findRequiredView(view, R.id.out_of_stock, "field 'outOfStock'"), R.id.out_of_stock, "field 'outOfStock'", TextView.class);
        fragmentProductDetail.description = Utils.castView(Utils.findRequiredView(view, R.id.description, "field 'description'"), R.id.description, "field 'description'", TextView.class);
        fragmentProductDetail.indicator = Utils.castView(Utils.findRequiredView(view, R.id.detail_indicator, "field 'indicator'"), R.id.detail_indicator, "field 'indicator'", CircleIndicator.class);
        fragmentProductDetail.dollarAmount = Utils.castView(Utils.findRequiredView(view, R.id.detail_dollar_amount, "field 'dollarAmount'"), R.id.detail_dollar_amount, "field 'dollarAmount'", TextView.class);
        fragmentProductDetail.centAmount = Utils.castView(Utils.findRequiredView(view, R.id.detail_cent_amount, "field 'centAmount'"), R.id.detail_cent_amount, "field 'centAmount'", TextView.class);
        fragmentProductDetail.perPiece = Utils.castView(Utils.findRequiredView(view, R.id.detail_per_quantity, "field 'perPiece'"), R.id.detail_per_quantity, "field 'perPiece'", TextView.class);
        fragmentProductDetail.itemName = Utils.castView(Utils.findRequiredView(view, R.id.detail_item_name, "field 'itemName'"), R.id.detail_item_name, "field 'itemName'", TextView.class);
        fragmentProductDetail.itemInfo = Utils.castView(Utils.findRequiredView(view, R.id.detail_item_info, "field 'itemInfo'"), R.id.detail_item_info, "field 'itemInfo'", TextView.class);
    }

    /**
     * target is nulled first, so a second call throws. Listeners are detached before the fields
     * are nulled, because afterwards the buttons could no longer be reached. Each listener holds a
     * final reference to the fragment that would otherwise stay reachable from the views.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentProductDetail target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.closeBtn.setOnClickListener(null);
        target.removeBtn.setOnClickListener(null);
        target.addBtn.setOnClickListener(null);
        target.fvrtBtn.setOnClickListener(null);

        target.closeBtn = null;
        target.viewPager = null;
        target.removeBtn = null;
        target.addBtn = null;
        target.fvrtBtn = null;
        target.quantity = null;
        target.outOfStock = null;
        target.description = null;
        target.indicator = null;
        target.dollarAmount = null;
        target.centAmount = null;
        target.perPiece = null;
        target.itemName = null;
        target.itemInfo = null;
    }
}
