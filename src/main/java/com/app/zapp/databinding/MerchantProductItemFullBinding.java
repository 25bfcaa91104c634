/*
 * Base binding for the full merchant product card, exposing fourteen views as non-null fields.
 * These are the counter with its add and sub item icons and count text, the image, promo icon,
 * name, price, the discounted price with its container and off text, the add-to-cart icon, the
 * out-of-stock text and selectPhotoRl. The constructor copies each argument into its field once,
 * so the fields stay fixed for the binding's life. The zero passed to the superclass means no
 * observable fields are watched.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MerchantProductItemFullBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout counter;

  @NonNull
  public final TextView outOfStock;

  @NonNull
  public final ImageView productAddItem;

  @NonNull
  public final TextView productCartQuantity;

  @NonNull
  public final TextView productDiscountedOff;

  @NonNull
  public final LinearLayout productDiscountedPricell;

  @NonNull
  public final TextView productDiscountedprice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ImageView productSubItem;

  @NonNull
  public final ImageView productsAddToCart;

  @NonNull
  public final ImageView productsPromoIcon;

  @NonNull
  public final RelativeLayout selectPhotoRl;

  /**
   * Parameters are assigned by position, so callers must pass views in exactly this order;
   * swapping two ImageViews or two TextViews would still compile but bind the wrong views.
   */
  public MerchantProductItemFullBinding(Object _bindingComponent, View _root,
      RelativeLayout counter, TextView outOfStock, ImageView productAddItem,
      TextView productCartQuantity, TextView productDiscountedOff,
      LinearLayout productDiscountedPricell, TextView productDiscountedprice,
      ImageView productImage, TextView productName, TextView productPrice,
      ImageView productSubItem, ImageView productsAddToCart, ImageView productsPromoIcon,
      RelativeLayout selectPhotoRl) {
    super(_bindingComponent, _root, 0);
    this.counter = counter;
    this.outOfStock = outOfStock;
    this.productAddItem = productAddItem;
    this.productCartQuantity = productCartQuantity;
    this.productDiscountedOff = productDiscountedOff;
    this.productDiscountedPricell = productDiscountedPricell;
    this.productDiscountedprice = productDiscountedprice;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productSubItem = productSubItem;
    this.productsAddToCart = productsAddToCart;
    this.productsPromoIcon = productsPromoIcon;
    this.selectPhotoRl = selectPhotoRl;
  }
}
