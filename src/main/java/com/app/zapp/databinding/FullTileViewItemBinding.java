/*
 * Declares the view holder for a store tile. It keeps one final reference per named child view,
 * and the subclass constructor fills these once from the views it finds in the inflated layout.
 * There is no bound variable, so screens read and change these views directly. The zero passed up
 * as the observable count means no fields are watched for changes.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so an instance comes from a subclass that locates the views; callers hold this type to
 * reach them.
 */
public abstract class FullTileViewItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView deliveryFee;

  @NonNull
  public final TextView deliveryKm;

  @NonNull
  public final LinearLayout deliveryViewLl;

  @NonNull
  public final AppCompatImageButton detailFavorite;

  @NonNull
  public final TextView freeDelDetail;

  @NonNull
  public final TextView industryName;

  @NonNull
  public final TextView infoReview;

  @NonNull
  public final TextView promoViewValue;

  @NonNull
  public final LinearLayout reviewLl;

  @NonNull
  public final ImageView riderIcon;

  /**
   * Typed as a plain View, so only View methods such as visibility are available on it.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView statusImage;

  @NonNull
  public final TextView storeDeliveryTime;

  @NonNull
  public final AppCompatImageView storeImage;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView storeOpenClose;

  @NonNull
  public final RelativeLayout storeRl;

  @NonNull
  public final LinearLayout timingsView;

  /**
   * The argument order must match the order in which the subclass passes its found views. Swapping
   * two views of the same type, such as two TextViews, still compiles but binds the wrong view.
   */
  public FullTileViewItemBinding(Object _bindingComponent, View _root,
      TextView deliveryFee, TextView deliveryKm, LinearLayout deliveryViewLl,
      AppCompatImageButton detailFavorite, TextView freeDelDetail, TextView industryName,
      TextView infoReview, TextView promoViewValue, LinearLayout reviewLl, ImageView riderIcon,
      View shadow, TextView statusImage, TextView storeDeliveryTime, AppCompatImageView storeImage,
      TextView storeName, TextView storeOpenClose, RelativeLayout storeRl,
      LinearLayout timingsView) {
    super(_bindingComponent, _root, 0);
    this.deliveryFee = deliveryFee;
    this.deliveryKm = deliveryKm;
    this.deliveryViewLl = deliveryViewLl;
    this.detailFavorite = detailFavorite;
    this.freeDelDetail = freeDelDetail;
    this.industryName = industryName;
    this.infoReview = infoReview;
    this.promoViewValue = promoViewValue;
    this.reviewLl = reviewLl;
    this.riderIcon = riderIcon;
    this.shadow = shadow;
    this.statusImage = statusImage;
    this.storeDeliveryTime = storeDeliveryTime;
    this.storeImage = storeImage;
    this.storeName = storeName;
    this.storeOpenClose = storeOpenClose;
    this.storeRl = storeRl;
    this.timingsView = timingsView;
  }
}
