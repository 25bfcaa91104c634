/*
 * Wires the views of a fragment's inflated layout into that fragment. The constructor looks up
 * each required view by resource id in the source view, checks its class and stores it in a field
 * of the target. Six of these views also get one of the small listener classes, which forwards a
 * click to a method on the target. All lookups run once, in order, when the binding is created,
 * and a missing view or a view of the wrong class stops binding with an exception from the
 * ButterKnife helpers.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.google.android.material.tabs.TabLayout;

import me.relex.circleindicator.CircleIndicator;

/**
 * Implements Unbinder so holders of the binding can call unbind; it keeps no state of its own, and
 * every result lands in fields of the target.
 */
public class FragmentMainTop_ViewBinding implements Unbinder {
  @UiThread
  public FragmentMainTop_ViewBinding(FragmentMainTop target, View source) {
    // findRequiredView throws if the id is absent from source, and castView throws if the view is
    // not a ViewPager; the quoted text names the field in that error message.
    target.viewPager = Utils.castView(Utils.findRequiredView(source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'", ViewPager.class);
    // Reused for each view that needs both a field and a click listener, so the listener goes on
    // the same view that was just stored.
    View view;
    // The description names both the field and the click method, so a failure message points at
    // both bindings.
    view = Utils.findRequiredView(source, R.id.main_top_pre, "field 'pagerPrevious' and method 'pagerPreviousFunc'");
    target.pagerPrevious = Utils.castView(view, R.id.main_top_pre, "field 'pagerPrevious'", ImageView.class);
    // The listener holds the target and calls pagerPreviousFunc on each click that the debouncing
    // base class lets through.
    view.setOnClickListener(new PagerPreviousListener(target));
    // The tab-menu row is bound the same way; if the layout changes it from a LinearLayout, the
    // cast fails as soon as the binding is created.
    view = Utils.findRequiredView(source, R.id.main_top_rl2, "field 'mainTopTabsLL' and method 'tabMenuClick'");
    target.mainTopTabsLL = Utils.castView(view, R.id.main_top_rl2, "field 'mainTopTabsLL'", LinearLayout.class);
    view.setOnClickListener(new TabMenuClickListener(target));
    // Plain field binding with no listener; the same lookup-then-cast pattern repeats for each
    // non-clickable field below.
    target.viewPagerRelativeLayout = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_relative_layout, "field 'viewPagerRelativeLayout'"), R.id.viewpager_relative_layout, "field 'viewPagerRelativeLayout'", RelativeLayout.class);
    // Bound like the previous arrow, with its own listener instance calling pagerNextFunc on the
    // target.
    view = Utils.findRequiredView(source, R.id.main_top_next, "field 'pagerNext' and method 'pagerNextFunc'");
    target.pagerNext = Utils.castView(view, R.id.main_top_next, "field 'pagerNext'", ImageView.class);
    view.setOnClickListener(new PagerNextListener(target));
    target.showMoreIcon = Utils.castView(Utils.findRequiredView(source, R.id.main_top_show_icon, "field 'showMoreIcon'"), R.id.main_top_show_icon, "field 'showMoreIcon'", ImageView.class);
    target.imgArrow = Utils.castView(Utils.findRequiredView(source, R.id.imgArrow, "field 'imgArrow'"), R.id.imgArrow, "field 'imgArrow'", ImageView.class);
    target.storeImage = Utils.castView(Utils.findRequiredView(source, R.id.store_image, "field 'storeImage'"), R.id.store_image, "field 'storeImage'", ImageView.class);
    target.showMoreLab = Utils.castView(Utils.findRequiredView(source, R.id.main_top_show_lab, "field 'showMoreLab'"), R.id.main_top_show_lab, "field 'showMoreLab'", TextView.class);
    target.activeOrderCount = Utils.castView(Utils.findRequiredView(source, R.id.active_orders, "field 'activeOrderCount'"), R.id.active_orders, "field 'activeOrderCount'", TextView.class);
    // Binding only stores the refresh layout; no refresh listener is set on it here.
    target.swipeContainer = Utils.castView(Utils.findRequiredView(source, R.id.swipeContainer, "field 'swipeContainer'"), R.id.swipeContainer, "field 'swipeContainer'", SwipeRefreshLayout.class);
    target.walletTotal = Utils.castView(Utils.findRequiredView(source, R.id.top_wallet_total, "field 'walletTotal'"), R.id.top_wallet_total, "field 'walletTotal'", TextView.class);
    target.totalWalletTransactionsTv = Utils.castView(Utils.findRequiredView(source, R.id.main_top_tab_2_val, "field 'totalWalletTransactionsTv'"), R.id.main_top_tab_2_val, "field 'totalWalletTransactionsTv'", TextView.class);
    target.totalCashTransactionTv = Utils.castView(Utils.findRequiredView(source, R.id.main_top_tab_1_val, "field 'totalCashTransactionTv'"), R.id.main_top_tab_1_val, "field 'totalCashTransactionTv'", TextView.class);
    target.totalTransactionCountTv = Utils.castView(Utils.findRequiredView(source, R.id.main_top_tab_3_val, "field 'totalTransactionCountTv'"), R.id.main_top_tab_3_val, "field 'totalTransactionCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_top_show_ll, "field 'showMoreDetailLL' and method 'showMoreDetailFunc'");
    target.showMoreDetailLL = Utils.castView(view, R.id.main_top_show_ll, "field 'showMoreDetailLL'", LinearLayout.class);
    view.setOnClickListener(new ShowMoreDetailListener(target));
    // The top-up text is both stored and made clickable; its clicks reach onTapTopUp through
    // TopUpListener.
    view = Utils.findRequiredView(source, R.id.topup, "field 'topupText' and method 'onTapTopUp'");
    target.topupText = Utils.castView(view, R.id.topup, "field 'topupText'", TextView.class);
    view.setOnClickListener(new TopUpListener(target));
    target.functionsLayout = Utils.castView(Utils.findRequiredView(source, R.id.functions_layout, "field 'functionsLayout'"), R.id.functions_layout, "field 'functionsLayout'", RelativeLayout.class);
    target.tabsLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs_layout, "field 'tabsLayout'"), R.id.tabs_layout, "field 'tabsLayout'", RelativeLayout.class);
    // R.id.viewPager differs from the id bound to viewPager above only in letter case, and its
    // view is cast to RelativeLayout rather than ViewPager; swapping the two ids would make
    // castView throw.
    target.viewPagerActive = Utils.castView(Utils.findRequiredView(source, R.id.viewPager, "field 'viewPagerActive'"), R.id.viewPager, "field 'viewPagerActive'", RelativeLayout.class);
    target.topWalletRl = Utils.castView(Utils.findRequiredView(source, R.id.top_wallet_container, "field 'topWalletRl'"), R.id.top_wallet_container, "field 'topWalletRl'", RelativeLayout.class);
    target.topRl = Utils.castView(Utils.findRequiredView(source, R.id.rl_top, "field 'topRl'"), R.id.rl_top, "field 'topRl'", RelativeLayout.class);
    target.bottomRl = Utils.castView(Utils.findRequiredView(source, R.id.rl_bottom, "field 'bottomRl'"), R.id.rl_bottom, "field 'bottomRl'", RelativeLayout.class);
    target.viewPagerPromo = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_promo, "field 'viewPagerPromo'"), R.id.viewpager_promo, "field 'viewPagerPromo'", ViewPager.class);
    target.scrollable = Utils.castView(Utils.findRequiredView(source, R.id.scrollable, "field 'scrollable'"), R.id.scrollable, "field 'scrollable'", NestedScrollView.class);
    // Only stored here; no pager is attached to this indicator during binding.
    target.indicator = Utils.castView(Utils.findRequiredView(source, R.id.detail_indicator, "field 'indicator'"), R.id.detail_indicator, "field 'indicator'", CircleIndicator.class);
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, R.id.main_bottom_rv, "field 'recyclerView'"), R.id.main_bottom_rv, "field 'recyclerView'", RecyclerView.class);
    target.favouritesRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.favourites_rv, "field 'favouritesRecyclerView'"), R.id.favourites_rv, "field 'favouritesRecyclerView'", RecyclerView.class);
    target.totalOrdersCount = Utils.castView(Utils.findRequiredView(source, R.id.orders_count, "field 'totalOrdersCount'"), R.id.orders_count, "field 'totalOrdersCount'", TextView.class);
    // Last clickable view; each clickable binding gets a fresh listener instance, and none is
    // shared between views.
    view = Utils.findRequiredView(source, R.id.zapp_together_ll, "field 'zappTogetherll' and method 'inviteToZapp'");
    target.zappTogetherll = Utils.castView(view, R.id.zapp_together_ll, "field 'zappTogetherll'", LinearLayout.class);
    view.setOnClickListener(new InviteToZappListener(target));
    target.favouritesll = Utils.castView(Utils.findRequiredView(source, R.id.favourites_ll, "field 'favouritesll'"), R.id.favourites_ll, "field 'favouritesll'", LinearLayout.class);
    // The tab pager and the TabLayout are stored separately; nothing here links the tab strip to
    // the pager.
    target.viewPagerTabs = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_tabs, "field 'viewPagerTabs'"), R.id.viewpager_tabs, "field 'viewPagerTabs'", ViewPager.class);
    target.tabLayout = Utils.castView(Utils.findRequiredView(source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.activeOrdersRl = Utils.castView(Utils.findRequiredView(source, R.id.active_orders_relative_layout, "field 'activeOrdersRl'"), R.id.active_orders_relative_layout, "field 'activeOrdersRl'", RelativeLayout.class);
    target.viewpagerActiveOrders = Utils.castView(Utils.findRequiredView(source, R.id.viewpager_active_orders, "field 'viewpagerActiveOrders'"), R.id.viewpager_active_orders, "field 'viewpagerActiveOrders'", ViewPager.class);
    target.activeOrderCircleIndicator = Utils.castView(Utils.findRequiredView(source, R.id.active_detail_indicator, "field 'activeOrderCircleIndicator'"), R.id.active_detail_indicator, "field 'activeOrderCircleIndicator'", CircleIndicator.class);
    // The score-board group below binds two parallel sets of views, one per team, and each lookup
    // is required like the rest.
    target.scoreBoardRl = Utils.castView(Utils.findRequiredView(source, R.id.psl_scoreboard_rl, "field 'scoreBoardRl'"), R.id.psl_scoreboard_rl, "field 'scoreBoardRl'", RelativeLayout.class);
    target.team1Image = Utils.castView(Utils.findRequiredView(source, R.id.team1_image, "field 'team1Image'"), R.id.team1_image, "field 'team1Image'", ImageView.class);
    target.team2Image = Utils.castView(Utils.findRequiredView(source, R.id.team2_image, "field 'team2Image'"), R.id.team2_image, "field 'team2Image'", ImageView.class);
    target.batBallIcon1 = Utils.castView(Utils.findRequiredView(source, R.id.batBallIcon1, "field 'batBallIcon1'"), R.id.batBallIcon1, "field 'batBallIcon1'", ImageView.class);
    target.liveBlinkingText = Utils.castView(Utils.findRequiredView(source, R.id.blinking_text, "field 'liveBlinkingText'"), R.id.blinking_text, "field 'liveBlinkingText'", TextView.class);
    target.scoreTxt = Utils.castView(Utils.findRequiredView(source, R.id.score_txt, "field 'scoreTxt'"), R.id.score_txt, "field 'scoreTxt'", TextView.class);
    target.team1Name = Utils.castView(Utils.findRequiredView(source, R.id.team1_name, "field 'team1Name'"), R.id.team1_name, "field 'team1Name'", TextView.class);
    target.team2Name = Utils.castView(Utils.findRequiredView(source, R.id.team2_name, "field 'team2Name'"), R.id.team2_name, "field 'team2Name'", TextView.class);
    target.scoreTxt2 = Utils.castView(Utils.findRequiredView(source, R.id.score_txt2, "field 'scoreTxt2'"), R.id.score_txt2, "field 'scoreTxt2'", TextView.class);
    target.batBallIcon2 = Utils.castView(Utils.findRequiredView(source, R.id.batBallIcon2, "field 'batBallIcon2'"), R.id.batBallIcon2, "field 'batBallIcon2'", ImageView.class);
    // Last lookup; if any earlier one threw, the target keeps only the fields assigned before the
    // failure.
    target.dynamicRv = Utils.castView(Utils.findRequiredView(source, R.id.dynamic_rv, "field 'dynamicRv'"), R.id.dynamic_rv, "field 'dynamicRv'", RecyclerView.class);
  }

  /**
   * Has no body, so calling it clears no target field and detaches no listener; the views stay
   * reachable through the target afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
