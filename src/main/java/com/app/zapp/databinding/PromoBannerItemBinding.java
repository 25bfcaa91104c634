/*
 * View binding for a promo banner layout. bind looks up eight required children under a root view
 * and, only when every lookup succeeds, wraps them with the root in a holder of final fields. The
 * constructor just stores the references, and getRoot returns the root as a RelativeLayout.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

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

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromoBannerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.discountImage;
      ImageView discountImage = ViewBindings.findChildViewById(rootView, id);
      if (discountImage == null) {
        break missingId;
      }

      id = R.id.fullScreenImage;
      ImageView fullScreenImage = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenImage == null) {
        break missingId;
      }

      id = R.id.mainRl;
      RelativeLayout mainRl = ViewBindings.findChildViewById(rootView, id);
      if (mainRl == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.promoDescription;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.promoTitle;
      TextView promoTitle = ViewBindings.findChildViewById(rootView, id);
      if (promoTitle == null) {
        break missingId;
      }

      id = R.id.storeImage;
      ImageView storeImage = ViewBindings.findChildViewById(rootView, id);
      if (storeImage == null) {
        break missingId;
      }

      id = R.id.viewCorners;
      View viewCorners = ViewBindings.findChildViewById(rootView, id);
      if (viewCorners == null) {
        break missingId;
      }

      // The cast assumes the root itself is a RelativeLayout; any other root type throws
      // ClassCastException here even when all children were found.
      return new PromoBannerItemBinding((RelativeLayout) rootView, discountImage, fullScreenImage, mainRl, productImage, promoDescription, promoTitle, storeImage, viewCorners);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
