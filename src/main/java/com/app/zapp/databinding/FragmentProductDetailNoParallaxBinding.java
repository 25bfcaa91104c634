package com.app.zapp.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.app.zapp.utils.NonScrollRecyclerView;

import me.relex.circleindicator.CircleIndicator;

/**
 * Holds direct references to the views of the product detail layout so callers can reach them
 * without repeated lookups. Every field is final and set once in the constructor.
 */
public final class FragmentProductDetailNoParallaxBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout colorHsvLL;

  @NonNull
  public final LinearLayout colorLL;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView detailAddItem;

  @NonNull
  public final TextView detailBrandName;

  @NonNull
  public final TextView detailCentAmount;

  @NonNull
  public final TextView detailDollarAmount;

  @NonNull
  public final CircleIndicator detailIndicator;

  @NonNull
  public final TextView detailItemName;

  @NonNull
  public final TextView detailQuantity;

  @NonNull
  public final ImageView detailRemoveItem;

  /**
   * This is a nested binding for an included layout, not a plain view, so its own views are
   * reached through this object.
   */
  @NonNull
  public final ActionBarTransparentBinding groceryRl2;

  @NonNull
  public final TextView outOfStock;

  /**
   * This is also a nested binding, for an included header layout.
   */
  @NonNull
  public final ProductDescriptionHeaderNoMotionBinding productDis;

  @NonNull
  public final LinearLayout productDiscountedPricell;

  @NonNull
  public final TextView productDiscountedprice;

  @NonNull
  public final NonScrollRecyclerView sizeColorRv;

  @NonNull
  public final LinearLayout sizeLL;

  /**
   * sizeLL and sizeLl differ only in letter case and are separate views. Editing one name does not
   * affect the other.
   */
  @NonNull
  public final LinearLayout sizeLl;

  public FragmentProductDetailNoParallaxBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout colorHsvLL, @NonNull LinearLayout colorLL,
      @NonNull TextView description, @NonNull ImageView detailAddItem,
      @NonNull TextView detailBrandName, @NonNull TextView detailCentAmount,
      @NonNull TextView detailDollarAmount, @NonNull CircleIndicator detailIndicator,
      @NonNull TextView detailItemName, @NonNull TextView detailQuantity,
      @NonNull LinearLayout layout, @NonNull ImageView detailRemoveItem,
      @NonNull ActionBarTransparentBinding groceryRl2, @NonNull TextView outOfStock,
      @NonNull ProductDescriptionHeaderNoMotionBinding productDis,
      @NonNull LinearLayout productDiscountedPricell, @NonNull TextView productDiscountedprice,
      @NonNull NonScrollRecyclerView sizeColorRv, @NonNull LinearLayout sizeLL,
      @NonNull LinearLayout sizeLl) {
    this.rootView = rootView;
    this.colorHsvLL = colorHsvLL;
    this.colorLL = colorLL;
    this.description = description;
    this.detailAddItem = detailAddItem;
    this.detailBrandName = detailBrandName;
    this.detailCentAmount = detailCentAmount;
    this.detailDollarAmount = detailDollarAmount;
    this.detailIndicator = detailIndicator;
    this.detailItemName = detailItemName;
    this.detailQuantity = detailQuantity;
    this.detailRemoveItem = detailRemoveItem;
    this.groceryRl2 = groceryRl2;
    this.outOfStock = outOfStock;
    this.productDis = productDis;
    this.productDiscountedPricell = productDiscountedPricell;
    this.productDiscountedprice = productDiscountedprice;
    this.sizeColorRv = sizeColorRv;
    this.sizeLL = sizeLL;
    this.sizeLl = sizeLl;
  }

}
