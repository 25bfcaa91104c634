/*
 * Connects MainActivity to the views of an inflated layout. The constructor looks up each required
 * view by ID, casts it to the field's declared type and stores it on the activity. It also
 * attaches a debounced click listener to fifteen of those views. unbind reverses this by detaching
 * those listeners and clearing every stored field, and it may run only once per binding. Each
 * listener class forwards a click to one MainActivity handler, so several views can share a
 * handler; for example, all four home views reach footerHomeOnClick.
 */
package com.app.zapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

/**
 * Implements Butter Knife's Unbinder so the owner can later release the view references through
 * unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled; unbind sets it to null, and that is how a second
   * unbind call is detected.
   */
  private MainActivity target;

  /**
   * Must run on the main thread with a source view that already contains every ID below. A missing
   * ID makes findRequiredView throw with the quoted field named in the message, and a view of the
   * wrong class makes castView throw, so a required field is never left null.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;
    // Reused for each view that needs both a field and a click listener, so that view is looked up
    // once and the same instance is cast and given the listener.
    View view;
    // A field that needs only the view reference is looked up and cast in one expression, with no
    // listener attached.
    target.cart_txt_view = Utils.castView(Utils.findRequiredView(source, R.id.cart_txt_view, "field 'cart_txt_view'"), R.id.cart_txt_view, "field 'cart_txt_view'", TextView.class);
    target.footerSelectedLL = Utils.castView(Utils.findRequiredView(source, R.id.footer_item_panel_selected, "field 'footerSelectedLL'"), R.id.footer_item_panel_selected, "field 'footerSelectedLL'", LinearLayout.class);
    // The description names both the field and the handler, so a failed lookup reports which
    // binding broke.
    view = Utils.findRequiredView(source, R.id.home_ll, "field 'homLL' and method 'footerHomeOnClick'");
    target.homLL = Utils.castView(view, R.id.home_ll, "field 'homLL'", LinearLayout.class);
    // Each view gets its own listener instance, but all of them hold the same activity. A tap on
    // home_ll, home_ll_selected, home_img or home_text therefore ends in footerHomeOnClick.
    view.setOnClickListener(new HomeLlClickListener(target));
    view = Utils.findRequiredView(source, R.id.home_ll_selected, "field 'homLLSelected' and method 'footerHomeOnClick'");
    target.homLLSelected = Utils.castView(view, R.id.home_ll_selected, "field 'homLLSelected'", LinearLayout.class);
    view.setOnClickListener(new HomeLlSelectedClickListener(target));
    view = Utils.findRequiredView(source, R.id.home_img, "field 'homIcon' and method 'footerHomeOnClick'");
    target.homIcon = Utils.castView(view, R.id.home_img, "field 'homIcon'", ImageView.class);
    view.setOnClickListener(new HomeImgClickListener(target));
    view = Utils.findRequiredView(source, R.id.home_text, "field 'homTxt' and method 'footerHomeOnClick'");
    target.homTxt = Utils.castView(view, R.id.home_text, "field 'homTxt'", TextView.class);
    view.setOnClickListener(new HomeTextClickListener(target));
    // The promotions, search, more and me groups repeat the home pattern, with listeners only on
    // the plain and selected layouts; the icon and text views are just stored. The more layouts
    // route to footerNotificationsOnClick.
    view = Utils.findRequiredView(source, R.id.promotions_ll, "field 'promotionsLL' and method 'footerPromoOnClick'");
    target.promotionsLL = Utils.castView(view, R.id.promotions_ll, "field 'promotionsLL'", LinearLayout.class);
    view.setOnClickListener(new PromotionsLlClickListener(target));
    view = Utils.findRequiredView(source, R.id.promotions_ll_selected, "field 'promotionsLLSelected' and method 'footerPromoOnClick'");
    target.promotionsLLSelected = Utils.castView(view, R.id.promotions_ll_selected, "field 'promotionsLLSelected'", LinearLayout.class);
    view.setOnClickListener(new PromotionsLlSelectedClickListener(target));
    target.promotionsIcon = Utils.castView(Utils.findRequiredView(source, R.id.promotions_img, "field 'promotionsIcon'"), R.id.promotions_img, "field 'promotionsIcon'", ImageView.class);
    target.promotionsTxt = Utils.castView(Utils.findRequiredView(source, R.id.promotions_text, "field 'promotionsTxt'"), R.id.promotions_text, "field 'promotionsTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_ll, "field 'searchLL' and method 'footerSearchOnClick'");
    target.searchLL = Utils.castView(view, R.id.search_ll, "field 'searchLL'", LinearLayout.class);
    view.setOnClickListener(new SearchLlClickListener(target));
    view = Utils.findRequiredView(source, R.id.search_ll_selected, "field 'searchLLSelected' and method 'footerSearchOnClick'");
    target.searchLLSelected = Utils.castView(view, R.id.search_ll_selected, "field 'searchLLSelected'", LinearLayout.class);
    view.setOnClickListener(new SearchLlSelectedClickListener(target));
    target.searchIcon = Utils.castView(Utils.findRequiredView(source, R.id.search_img, "field 'searchIcon'"), R.id.search_img, "field 'searchIcon'", ImageView.class);
    target.searchTxt = Utils.castView(Utils.findRequiredView(source, R.id.search_text, "field 'searchTxt'"), R.id.search_text, "field 'searchTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.more_ll, "field 'moreLL' and method 'footerNotificationsOnClick'");
    target.moreLL = Utils.castView(view, R.id.more_ll, "field 'moreLL'", LinearLayout.class);
    view.setOnClickListener(new MoreLlClickListener(target));
    view = Utils.findRequiredView(source, R.id.more_ll_selected, "field 'moreLLSelected' and method 'footerNotificationsOnClick'");
    target.moreLLSelected = Utils.castView(view, R.id.more_ll_selected, "field 'moreLLSelected'", LinearLayout.class);
    view.setOnClickListener(new MoreLlSelectedClickListener(target));
    target.moreIcon = Utils.castView(Utils.findRequiredView(source, R.id.more_img, "field 'moreIcon'"), R.id.more_img, "field 'moreIcon'", ImageView.class);
    target.moreTxt = Utils.castView(Utils.findRequiredView(source, R.id.more_text, "field 'moreTxt'"), R.id.more_text, "field 'moreTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.me_ll, "field 'meLL' and method 'footerMeOnClick'");
    target.meLL = Utils.castView(view, R.id.me_ll, "field 'meLL'", LinearLayout.class);
    view.setOnClickListener(new MeLlClickListener(target));
    view = Utils.findRequiredView(source, R.id.me_ll_selected, "field 'meLLSelected' and method 'footerMeOnClick'");
    target.meLLSelected = Utils.castView(view, R.id.me_ll_selected, "field 'meLLSelected'", LinearLayout.class);
    view.setOnClickListener(new MeLlSelectedClickListener(target));
    target.meIcon = Utils.castView(Utils.findRequiredView(source, R.id.me_img, "field 'meIcon'"), R.id.me_img, "field 'meIcon'", ImageView.class);
    target.meTxt = Utils.castView(Utils.findRequiredView(source, R.id.me_text, "field 'meTxt'"), R.id.me_text, "field 'meTxt'", TextView.class);
    target.notificationCountText = Utils.castView(Utils.findRequiredView(source, R.id.notification_count_txt, "field 'notificationCountText'"), R.id.notification_count_txt, "field 'notificationCountText'", TextView.class);
    target.notificationCountText2 = Utils.castView(Utils.findRequiredView(source, R.id.notification_count_txt_2, "field 'notificationCountText2'"), R.id.notification_count_txt_2, "field 'notificationCountText2'", TextView.class);
    target.spinnerAddress = Utils.castView(Utils.findRequiredView(source, R.id.spinner_address, "field 'spinnerAddress'"), R.id.spinner_address, "field 'spinnerAddress'", Spinner.class);
    target.spinnerAddressTitle = Utils.castView(Utils.findRequiredView(source, R.id.address_title, "field 'spinnerAddressTitle'"), R.id.address_title, "field 'spinnerAddressTitle'", TextView.class);
    target.addressTxt = Utils.castView(Utils.findRequiredView(source, R.id.address_value, "field 'addressTxt'"), R.id.address_value, "field 'addressTxt'", TextView.class);
    target.addressIcon = Utils.castView(Utils.findRequiredView(source, R.id.address_icon, "field 'addressIcon'"), R.id.address_icon, "field 'addressIcon'", ImageView.class);
    // The click listener goes on the layout at address_spinner, not on the Spinner field bound
    // above, and forwards the click to spinnerOnCLick.
    view = Utils.findRequiredView(source, R.id.address_spinner, "field 'addressSpinnerLl' and method 'spinnerOnCLick'");
    target.addressSpinnerLl = Utils.castView(view, R.id.address_spinner, "field 'addressSpinnerLl'", LinearLayout.class);
    view.setOnClickListener(new AddressSpinnerClickListener(target));
    target.coordinatorLayout = Utils.castView(Utils.findRequiredView(source, R.id.main_container, "field 'coordinatorLayout'"), R.id.main_container, "field 'coordinatorLayout'", CoordinatorLayout.class);
    // The footer container has its own listener and calls setFunctionalityForBottomNav when the
    // container itself is clicked.
    view = Utils.findRequiredView(source, R.id.main_footer_nav_ll, "field 'mainFooter' and method 'setFunctionalityForBottomNav'");
    target.mainFooter = Utils.castView(view, R.id.main_footer_nav_ll, "field 'mainFooter'", LinearLayout.class);
    view.setOnClickListener(new MainFooterClickListener(target));
    target.cart_rl = Utils.castView(Utils.findRequiredView(source, R.id.cart_rl, "field 'cart_rl'"), R.id.cart_rl, "field 'cart_rl'", RelativeLayout.class);
    target.cart_deleteAll_btn = Utils.castView(Utils.findRequiredView(source, R.id.cart_deleteAll_btn, "field 'cart_deleteAll_btn'"), R.id.cart_deleteAll_btn, "field 'cart_deleteAll_btn'", ImageView.class);
    // Stored as a plain View with no cast, so any view class at these IDs is accepted.
    target.mainFooterView = Utils.findRequiredView(source, R.id.main_footer_nav_inc, "field 'mainFooterView'");
    target.mainFooterSubView = Utils.findRequiredView(source, R.id.main_footer_nav_inc_view, "field 'mainFooterSubView'");
    // The background view is also stored without a cast, and clicking it calls onClickbackground.
    view = Utils.findRequiredView(source, R.id.bg, "field 'viewBg' and method 'onClickbackground'");
    target.viewBg = view;
    view.setOnClickListener(new BackgroundClickListener(target));
    target.promotionalMainView = Utils.findRequiredView(source, R.id.fullScreenBottomSheet, "field 'promotionalMainView'");
  }

  /**
   * A subclass overriding this must call through, because only this method clears the fields and
   * listeners set by the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the rest of the method can still reach the
    // activity.
    MainActivity target = this.target;
    // A second call throws here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed first because this step reads the view fields that the next block sets
    // to null. Only the fifteen views given a listener in the constructor are touched.
    target.homLL.setOnClickListener(null);
    target.homLLSelected.setOnClickListener(null);
    target.homIcon.setOnClickListener(null);
    target.homTxt.setOnClickListener(null);
    target.promotionsLL.setOnClickListener(null);
    target.promotionsLLSelected.setOnClickListener(null);
    target.searchLL.setOnClickListener(null);
    target.searchLLSelected.setOnClickListener(null);
    target.moreLL.setOnClickListener(null);
    target.moreLLSelected.setOnClickListener(null);
    target.meLL.setOnClickListener(null);
    target.meLLSelected.setOnClickListener(null);
    target.addressSpinnerLl.setOnClickListener(null);
    target.mainFooter.setOnClickListener(null);
    target.viewBg.setOnClickListener(null);

    // Setting every bound field to null drops the activity's references to the layout's views
    // after unbind.
    target.cart_txt_view = null;
    target.footerSelectedLL = null;
    target.homLL = null;
    target.homLLSelected = null;
    target.homIcon = null;
    target.homTxt = null;
    target.promotionsLL = null;
    target.promotionsLLSelected = null;
    target.promotionsIcon = null;
    target.promotionsTxt = null;
    target.searchLL = null;
    target.searchLLSelected = null;
    target.searchIcon = null;
    target.searchTxt = null;
    target.moreLL = null;
    target.moreLLSelected = null;
    target.moreIcon = null;
    target.moreTxt = null;
    target.meLL = null;
    target.meLLSelected = null;
    target.meIcon = null;
    target.meTxt = null;
    target.notificationCountText = null;
    target.notificationCountText2 = null;
    target.spinnerAddress = null;
    target.spinnerAddressTitle = null;
    target.addressTxt = null;
    target.addressIcon = null;
    target.addressSpinnerLl = null;
    target.coordinatorLayout = null;
    target.mainFooter = null;
    target.cart_rl = null;
    target.cart_deleteAll_btn = null;
    target.mainFooterView = null;
    target.mainFooterSubView = null;
    target.viewBg = null;
    target.promotionalMainView = null;
  }
}
