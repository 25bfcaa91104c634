/*
 * Abstract data binding base for a product item layout. It holds thirteen view references that a
 * generated subclass finds in the inflated tree and passes in, and it declares no bindable
 * variables. The subclass calls this constructor once, after mapping the views, and callers then
 * read the public final fields directly.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductItemUpdateBinding extends ViewDataBinding {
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
  public final RelativeLayout counter;

  /**
   * Parameters come in a different order from the field declarations, with counter first, so a
   * subclass must pass views in this parameter order. The 0 given to ViewDataBinding is the count
   * of observable local fields, and none are tracked here.
   */
  public ProductItemUpdateBinding(Object _bindingComponent, View _root, RelativeLayout counter,
      TextView outOfStock, ImageView productAddItem, TextView productCartQuantity,
      TextView productDiscountedOff, LinearLayout productDiscountedPricell,
      TextView productDiscountedprice, ImageView productImage, TextView productName,
      TextView productPrice, ImageView productSubItem, ImageView productsAddToCart,
      ImageView productsPromoIcon) {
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
  }
}
