/*
 * Connects each view field of HomeScreenNormalWidthAdapter.ViewHolder to its widget inside one
 * inflated item view. ButterKnife.bind in the holder's constructor runs this class's constructor
 * with the holder and its item view. Each field is found by resource id under that view. A missing
 * id throws an exception whose message carries the quoted field description. castView then checks
 * that the widget has the field's declared type.
 */
package com.app.zapp.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.app.zapp.utils.likeButton.LikeButton;

/**
 * Holds no state of its own: all the work happens in the constructor, which writes straight into
 * the target holder's fields.
 */
public class HomeScreenNormalWidthAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Runs once per holder, from ButterKnife.bind inside ViewHolder's constructor. Every id listed
   * here must therefore exist in whichever layout the adapter inflated, or creating the holder
   * fails.
   */
  @UiThread
  public HomeScreenNormalWidthAdapter$ViewHolder_ViewBinding(
      HomeScreenNormalWidthAdapter.ViewHolder target, View source) {
    // findRequiredView looks the id up under source, and castView converts the result to the
    // field's type. The field description is used only to build the error message.
    target.addFav = Utils.castView(Utils.findRequiredView(source, R.id.add_fav, "field 'addFav'"), R.id.add_fav, "field 'addFav'", ImageView.class);
    target.imgVieww = Utils.castView(Utils.findRequiredView(source, R.id.favourite_store_image, "field 'imgVieww'"), R.id.favourite_store_image, "field 'imgVieww'", AppCompatImageView.class);
    target.statusImage = Utils.castView(Utils.findRequiredView(source, R.id.status_image, "field 'statusImage'"), R.id.status_image, "field 'statusImage'", TextView.class);
    target.tintblack = Utils.castView(Utils.findRequiredView(source, R.id.image_tint_down, "field 'tintblack'"), R.id.image_tint_down, "field 'tintblack'", ImageView.class);
    target.mainView = Utils.castView(Utils.findRequiredView(source, R.id.store_rl, "field 'mainView'"), R.id.store_rl, "field 'mainView'", RelativeLayout.class);
    target.timings = Utils.castView(Utils.findRequiredView(source, R.id.timings, "field 'timings'"), R.id.timings, "field 'timings'", ImageView.class);
    target.storeName = Utils.castView(Utils.findRequiredView(source, R.id.store_name, "field 'storeName'"), R.id.store_name, "field 'storeName'", TextView.class);
    target.deliveryFeeTxt = Utils.castView(Utils.findRequiredView(source, R.id.delivery_fee, "field 'deliveryFeeTxt'"), R.id.delivery_fee, "field 'deliveryFeeTxt'", TextView.class);
    target.storeOpenClose = Utils.castView(Utils.findRequiredView(source, R.id.store_open_close, "field 'storeOpenClose'"), R.id.store_open_close, "field 'storeOpenClose'", TextView.class);
    target.freeDelDetail = Utils.castView(Utils.findRequiredView(source, R.id.free_del_detail, "field 'freeDelDetail'"), R.id.free_del_detail, "field 'freeDelDetail'", TextView.class);
    target.timingsPopup = Utils.castView(Utils.findRequiredView(source, R.id.timingsView, "field 'timingsPopup'"), R.id.timingsView, "field 'timingsPopup'", LinearLayout.class);
    target.deliveryViewLL = Utils.castView(Utils.findRequiredView(source, R.id.delivery_view_ll, "field 'deliveryViewLL'"), R.id.delivery_view_ll, "field 'deliveryViewLL'", LinearLayout.class);
    target.reviewLL = Utils.castView(Utils.findRequiredView(source, R.id.review_ll, "field 'reviewLL'"), R.id.review_ll, "field 'reviewLL'", LinearLayout.class);
    target.infoReview = Utils.castView(Utils.findRequiredView(source, R.id.infoReview, "field 'infoReview'"), R.id.infoReview, "field 'infoReview'", TextView.class);
    target.deliveryKm = Utils.castView(Utils.findRequiredView(source, R.id.delivery_km, "field 'deliveryKm'"), R.id.delivery_km, "field 'deliveryKm'", TextView.class);
    // Both shadow fields are declared as plain View, so no castView step is needed. Any widget
    // type found under these ids is accepted.
    target.shadow = Utils.findRequiredView(source, R.id.fav_shadow, "field 'shadow'");
    target.shadowFull = Utils.findRequiredView(source, R.id.shadow, "field 'shadowFull'");
    target.storeDeliveryTime = Utils.castView(Utils.findRequiredView(source, R.id.store_delivery_time, "field 'storeDeliveryTime'"), R.id.store_delivery_time, "field 'storeDeliveryTime'", TextView.class);
    target.riderIcon = Utils.castView(Utils.findRequiredView(source, R.id.riderIcon, "field 'riderIcon'"), R.id.riderIcon, "field 'riderIcon'", ImageView.class);
    // The detail_favorite widget must be a LikeButton, because the adapter calls setLiked and
    // setOnLikeListener on it.
    target.likeButton = Utils.castView(Utils.findRequiredView(source, R.id.detail_favorite, "field 'likeButton'"), R.id.detail_favorite, "field 'likeButton'", LikeButton.class);
    target.promoViewValue = Utils.castView(Utils.findRequiredView(source, R.id.promo_view_value, "field 'promoViewValue'"), R.id.promo_view_value, "field 'promoViewValue'", TextView.class);
    target.heightRl = Utils.castView(Utils.findRequiredView(source, R.id.rl_height, "field 'heightRl'"), R.id.rl_height, "field 'heightRl'", RelativeLayout.class);
  }

  /**
   * Nothing is released here; the holder keeps its view references for as long as it lives.
   */
  @Override
  @CallSuper
  public void unbind() {}
}
