/*
 * Abstract data binding base for a receipt line layout, holding five TextView references passed in
 * by a generated subclass and declaring no bindable variables.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReceiptListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemBeforeDiscount;

  @NonNull
  public final TextView itemCurrency;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPrice;

  @NonNull
  public final TextView itemQuantity;

  /**
   * Zero observable fields are declared to ViewDataBinding, and the subclass must pass the views
   * in this parameter order.
   */
  public ReceiptListItemBinding(Object _bindingComponent, View _root,
      TextView itemBeforeDiscount, TextView itemCurrency, TextView itemName, TextView itemPrice,
      TextView itemQuantity) {
    super(_bindingComponent, _root, 0);
    this.itemBeforeDiscount = itemBeforeDiscount;
    this.itemCurrency = itemCurrency;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.itemQuantity = itemQuantity;
  }
}
