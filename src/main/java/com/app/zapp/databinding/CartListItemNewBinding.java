/*
 * Declares thirteen non-null view handles for a cart item layout, seven TextViews, four
 * ImageViews, a RelativeLayout and a LinearLayout, each set once by the constructor. No bindable
 * variable, inflate method or observable field is declared; the zero passed to the parent is that
 * observable field count.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CartListItemNewBinding extends ViewDataBinding {
  @NonNull
  public final TextView actualAmountTxt;

  @NonNull
  public final ImageView cartItemMinus;

  @NonNull
  public final TextView cartItemName;

  @NonNull
  public final ImageView cartItemPlus;

  @NonNull
  public final ImageView cartItemProduct;

  @NonNull
  public final TextView cartItemQuantity;

  @NonNull
  public final TextView colorSizeField;

  @NonNull
  public final ImageView discountImg;

  @NonNull
  public final TextView discountTxt;

  @NonNull
  public final TextView instructionsTv;

  @NonNull
  public final TextView itemSubtotalAmout;

  @NonNull
  public final RelativeLayout mainCartView;

  @NonNull
  public final LinearLayout subContainer;

  /**
   * Parameters run in alphabetical order of field name, and neighbours often share a type, as
   * cartItemMinus and cartItemPlus do, so a subclass passing its slots in the wrong order still
   * compiles but wires the wrong view.
   */
  public CartListItemNewBinding(Object _bindingComponent, View _root,
      TextView actualAmountTxt, ImageView cartItemMinus, TextView cartItemName,
      ImageView cartItemPlus, ImageView cartItemProduct, TextView cartItemQuantity,
      TextView colorSizeField, ImageView discountImg, TextView discountTxt, TextView instructionsTv,
      TextView itemSubtotalAmout, RelativeLayout mainCartView, LinearLayout subContainer) {
    super(_bindingComponent, _root, 0);
    this.actualAmountTxt = actualAmountTxt;
    this.cartItemMinus = cartItemMinus;
    this.cartItemName = cartItemName;
    this.cartItemPlus = cartItemPlus;
    this.cartItemProduct = cartItemProduct;
    this.cartItemQuantity = cartItemQuantity;
    this.colorSizeField = colorSizeField;
    this.discountImg = discountImg;
    this.discountTxt = discountTxt;
    this.instructionsTv = instructionsTv;
    this.itemSubtotalAmout = itemSubtotalAmout;
    this.mainCartView = mainCartView;
    this.subContainer = subContainer;
  }
}
