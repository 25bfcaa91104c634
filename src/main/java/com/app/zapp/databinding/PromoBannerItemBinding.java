package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Holds views of the promo banner layout; every field is non-null and is set once by the
 * constructor.
 */
public final class PromoBannerItemBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView discountImage;

  @NonNull
  public final ImageView fullScreenImage;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final TextView promoTitle;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final View viewCorners;

  /**
   * All views must already exist; this class does no lookup of its own and simply stores what it
   * is given.
   */
  public PromoBannerItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView discountImage,
      @NonNull ImageView fullScreenImage, @NonNull RelativeLayout mainRl,
      @NonNull ImageView productImage, @NonNull TextView promoDescription,
      @NonNull TextView promoTitle, @NonNull ImageView storeImage, @NonNull View viewCorners) {
    this.rootView = rootView;
    this.discountImage = discountImage;
    this.fullScreenImage = fullScreenImage;
    this.mainRl = mainRl;
    this.productImage = productImage;
    this.promoDescription = promoDescription;
    this.promoTitle = promoTitle;
    this.storeImage = storeImage;
    this.viewCorners = viewCorners;
  }
}
