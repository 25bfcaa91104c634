/*
 * Wires the FragmentStore target to its layout. The constructor finds each required view under
 * source by resource id, casts it to the field's widget type and stores it on the target. For
 * tappable views it also installs a debouncing click listener that forwards to a target method.
 * The single local variable view is reused for every lookup, so each listener is attached before
 * the next assignment overwrites it. Lookups run top to bottom, and the first missing or mistyped
 * view throws, so no later field is set.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.app.zapp.utils.likeButton.LikeButton;

public class FragmentStore_ViewBinding implements Unbinder {
    /**
     * Runs on the UI thread after inflation, with source as the root searched for every id. The
     * description strings become the failure messages: a missing store_more_info reports "field
     * 'moreInfoTxt' and method 'setMoreInfoFunction'".
     */
    @UiThread
    public FragmentStore_ViewBinding(final FragmentStore target, View source) {
        View view;
        // The found view is assigned to view inside the argument list, so the listener below is
        // attached to the same object that castView returns and stores as actionBarleftBtn.
        target.actionBarleftBtn = Utils.castView(
        		view = Utils.findRequiredView(source, R.id.action_bar_left, "field 'actionBarleftBtn' and method 'actionBarOnClick'"),
        		R.id.action_bar_left, "field 'actionBarleftBtn'", ImageView.class);
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            // DebouncingOnClickListener ignores further clicks on any debounced view until the
            // main thread runs its reset post, so a quick double tap calls actionBarOnClick once.
            public void doClick(View p0) {
                target.actionBarOnClick();
            }
        });
        // Bound as a field only; this binding gives the profile image no click handler.
        view = Utils.castView(Utils.findRequiredView(source, R.id.action_bar_profile, "field 'actionBarRightBtn'"), R.id.action_bar_profile, "field 'actionBarRightBtn'", ImageView.class);
        target.actionBarRightBtn = (ImageView) view;
        // castView checks the view really is the app's LikeButton class, not merely an ImageView.
        view = Utils.castView(Utils.findRequiredView(source, R.id.detail_favorite, "field 'likeButton'"), R.id.detail_favorite, "field 'likeButton'", LikeButton.class);
        target.likeButton = (LikeButton) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.action_bar_title, "field 'actionBarTitle'"), R.id.action_bar_title, "field 'actionBarTitle'", TextView.class);
        target.actionBarTitle = (TextView) view;
        // The description names one field and two methods because both handlers share this view,
        // so a failed lookup reports all three uses.
        view = Utils.findRequiredView(source, R.id.actionbar_search_inp, "field 'searchInp', method 'searchInpOnClick', and method 'actionSearchBar'");
        view = Utils.castView(view, R.id.actionbar_search_inp, "field 'searchInp'", TextView.class);
        target.searchInp = (TextView) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each accepted tap calls searchInpOnClick to completion and only then
                // actionSearchBar.
                target.searchInpOnClick();
                target.actionSearchBar();
            }
        });
        // Cart count text is a plain field; taps are handled by the cart container bound below.
        view = Utils.castView(Utils.findRequiredView(source, R.id.item_quantity_cart, "field 'cartCountTxt'"), R.id.item_quantity_cart, "field 'cartCountTxt'", TextView.class);
        target.cartCountTxt = (TextView) view;
        // Lookup and cast are split into two steps; the result is the same object the nested form
        // would give.
        view = Utils.findRequiredView(source, R.id.store_more_info, "field 'moreInfoTxt' and method 'setMoreInfoFunction'");
        view = Utils.castView(view, R.id.store_more_info, "field 'moreInfoTxt'", TextView.class);
        target.moreInfoTxt = (TextView) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setMoreInfoFunction();
            }
        });
        // The cast result replaces view before the listener is set, but it is the same object the
        // lookup returned, so the listener still lands on cartRL.
        view = Utils.castView(Utils.findRequiredView(source, R.id.action_bar_cart_rl, "field 'cartRL' and method 'cartRlOnClick'"), R.id.action_bar_cart_rl, "field 'cartRL'", RelativeLayout.class);
        target.cartRL = (RelativeLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cartRlOnClick();
            }
        });
        // Swipe container and list are fields only, with no listeners installed here.
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_bottom_swipe_container, "field 'swipeRefreshLayout'"), R.id.main_bottom_swipe_container, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.swipeRefreshLayout = (SwipeRefreshLayout) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_bottom_rv, "field 'recyclerView'"), R.id.main_bottom_rv, "field 'recyclerView'", RecyclerView.class);
        target.recyclerView = (RecyclerView) view;
        // The promo scroll view and the linear layout inside it are bound as two separate fields.
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_promo_hsv, "field 'promoHSv'"), R.id.bottom_promo_hsv, "field 'promoHSv'", HorizontalScrollView.class);
        target.promoHSv = (HorizontalScrollView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_promo_hsv_ll, "field 'promoHsvLL'"), R.id.bottom_promo_hsv_ll, "field 'promoHsvLL'", LinearLayout.class);
        target.promoHsvLL = (LinearLayout) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.categories_ll, "field 'categoriesLL'"), R.id.categories_ll, "field 'categoriesLL'", LinearLayout.class);
        target.categoriesLL = (LinearLayout) view;
        // Two empty-state text views, one for the main list and one for the promo strip, both
        // fields only.
        view = Utils.castView(Utils.findRequiredView(source, R.id.no_records, "field 'noRecords'"), R.id.no_records, "field 'noRecords'", TextView.class);
        target.noRecords = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.no_promo_records, "field 'noPromoRecords'"), R.id.no_promo_records, "field 'noPromoRecords'", TextView.class);
        target.noPromoRecords = (TextView) view;
        // Two image fields: topImg comes from grocery_img and storeImg from store_img.
        view = Utils.castView(Utils.findRequiredView(source, R.id.grocery_img, "field 'topImg'"), R.id.grocery_img, "field 'topImg'", ImageView.class);
        target.topImg = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.store_img, "field 'storeImg'"), R.id.store_img, "field 'storeImg'", ImageView.class);
        target.storeImg = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_promo_lab, "field 'promoLabel'"), R.id.bottom_promo_lab, "field 'promoLabel'", TextView.class);
        target.promoLabel = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_promo_see_all, "field 'promoSeeAll'"), R.id.bottom_promo_see_all, "field 'promoSeeAll'", TextView.class);
        target.promoSeeAll = (TextView) view;
        // The promo "see all" icon gets no listener here, and neither does promoSeeAll above.
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_func_see_all_icon_promo, "field 'promoSeeAllIcon'"), R.id.bottom_func_see_all_icon_promo, "field 'promoSeeAllIcon'", ImageView.class);
        target.promoSeeAllIcon = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_func_lab, "field 'funcLabel'"), R.id.bottom_func_lab, "field 'funcLabel'", TextView.class);
        target.funcLabel = (TextView) view;
        // Only the label opens categories; funcSeeAllIcon below is bound without a listener.
        view = Utils.findRequiredView(source, R.id.bottom_func_see_all, "field 'funcSeeAll' and method 'openCategories'");
        view = Utils.castView(view, R.id.bottom_func_see_all, "field 'funcSeeAll'", TextView.class);
        target.funcSeeAll = (TextView) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openCategories();
            }
        });
        view = Utils.castView(Utils.findRequiredView(source, R.id.bottom_func_see_all_icon, "field 'funcSeeAllIcon'"), R.id.bottom_func_see_all_icon, "field 'funcSeeAllIcon'", ImageView.class);
        target.funcSeeAllIcon = (ImageView) view;
        // Eight numbered footer labels, matched by number to the eight icons and eight panels
        // bound below.
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_1, "field 'funcFooLab1'"), R.id.main_footer_lab_1, "field 'funcFooLab1'", TextView.class);
        target.funcFooLab1 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_2, "field 'funcFooLab2'"), R.id.main_footer_lab_2, "field 'funcFooLab2'", TextView.class);
        target.funcFooLab2 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_3, "field 'funcFooLab3'"), R.id.main_footer_lab_3, "field 'funcFooLab3'", TextView.class);
        target.funcFooLab3 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_4, "field 'funcFooLab4'"), R.id.main_footer_lab_4, "field 'funcFooLab4'", TextView.class);
        target.funcFooLab4 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_5, "field 'funcFooLab5'"), R.id.main_footer_lab_5, "field 'funcFooLab5'", TextView.class);
        target.funcFooLab5 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_6, "field 'funcFooLab6'"), R.id.main_footer_lab_6, "field 'funcFooLab6'", TextView.class);
        target.funcFooLab6 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_7, "field 'funcFooLab7'"), R.id.main_footer_lab_7, "field 'funcFooLab7'", TextView.class);
        target.funcFooLab7 = (TextView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_lab_8, "field 'funcFooLab8'"), R.id.main_footer_lab_8, "field 'funcFooLab8'", TextView.class);
        target.funcFooLab8 = (TextView) view;
        // Footer icons 1 to 8 are fields only; taps reach the enclosing panels bound next.
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon1, "field 'funcFooIcon1'"), R.id.main_footer_icon1, "field 'funcFooIcon1'", ImageView.class);
        target.funcFooIcon1 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon2, "field 'funcFooIcon2'"), R.id.main_footer_icon2, "field 'funcFooIcon2'", ImageView.class);
        target.funcFooIcon2 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon3, "field 'funcFooIcon3'"), R.id.main_footer_icon3, "field 'funcFooIcon3'", ImageView.class);
        target.funcFooIcon3 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon4, "field 'funcFooIcon4'"), R.id.main_footer_icon4, "field 'funcFooIcon4'", ImageView.class);
        target.funcFooIcon4 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon5, "field 'funcFooIcon5'"), R.id.main_footer_icon5, "field 'funcFooIcon5'", ImageView.class);
        target.funcFooIcon5 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon6, "field 'funcFooIcon6'"), R.id.main_footer_icon6, "field 'funcFooIcon6'", ImageView.class);
        target.funcFooIcon6 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon7, "field 'funcFooIcon7'"), R.id.main_footer_icon7, "field 'funcFooIcon7'", ImageView.class);
        target.funcFooIcon7 = (ImageView) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.main_footer_icon8, "field 'funcFooIcon8'"), R.id.main_footer_icon8, "field 'funcFooIcon8'", ImageView.class);
        target.funcFooIcon8 = (ImageView) view;
        // Each of the eight footer panels gets its own listener, but every one calls
        // categoryOnClick with the clicked view p0. The target must therefore tell panels apart
        // through p0, for example by its id: tapping main_footer_ll3 passes the same object stored
        // in funcFooLL3.
        view = Utils.findRequiredView(source, R.id.main_footer_ll1, "field 'funcFooLL1' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll1, "field 'funcFooLL1'", LinearLayout.class);
        target.funcFooLL1 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The passed p0 is the panel that was clicked, not the child label or icon that
                // was touched.
                target.categoryOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_footer_ll2, "field 'funcFooLL2' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll2, "field 'funcFooLL2'", LinearLayout.class);
        target.funcFooLL2 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.categoryOnClick(p0);
            }
        });
        // Third panel, bound and wired exactly like the first.
        view = Utils.findRequiredView(source, R.id.main_footer_ll3, "field 'funcFooLL3' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll3, "field 'funcFooLL3'", LinearLayout.class);
        target.funcFooLL3 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.categoryOnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.main_footer_ll4, "field 'funcFooLL4' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll4, "field 'funcFooLL4'", LinearLayout.class);
        target.funcFooLL4 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.categoryOnClick(p0);
            }
        });
        // Panels 5 to 8 repeat the same two-step lookup and shared handler.
        view = Utils.findRequiredView(source, R.id.main_footer_ll5, "field 'funcFooLL5' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll5, "field 'funcFooLL5'", LinearLayout.class);
        target.funcFooLL5 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View p0) {
               target.categoryOnClick(p0);
           }
        });
        view = Utils.findRequiredView(source, R.id.main_footer_ll6, "field 'funcFooLL6' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll6, "field 'funcFooLL6'", LinearLayout.class);
        target.funcFooLL6 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
           @Override
           public void doClick(View p0) {
               target.categoryOnClick(p0);
           }
        });
        view = Utils.findRequiredView(source, R.id.main_footer_ll7, "field 'funcFooLL7' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll7, "field 'funcFooLL7'", LinearLayout.class);
        target.funcFooLL7 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.categoryOnClick(p0);
          }
        });
        // Last footer panel; after this the binding sets no more listeners.
        view = Utils.findRequiredView(source, R.id.main_footer_ll8, "field 'funcFooLL8' and method 'categoryOnClick'");
        view = Utils.castView(view, R.id.main_footer_ll8, "field 'funcFooLL8'", LinearLayout.class);
        target.funcFooLL8 = (LinearLayout) view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.categoryOnClick(p0);
          }
        });
        // The two footer item panels are bound as fields only, with no listeners; this is the last
        // lookup.
        view = Utils.castView(Utils.findRequiredView(source, R.id.footer_item_panel_1, "field 'footerPanel1'"), R.id.footer_item_panel_1, "field 'footerPanel1'", LinearLayout.class);
        target.footerPanel1 = (LinearLayout) view;
        view = Utils.castView(Utils.findRequiredView(source, R.id.footer_item_panel_2, "field 'footerPanel2'"), R.id.footer_item_panel_2, "field 'footerPanel2'", LinearLayout.class);
        target.footerPanel2 = (LinearLayout) view;
    }
    
    public void unbind() {
    }
}
