/*
 * Holds the four text views of an active order item that callers reach by name; the generated
 * subclass supplies them from its mapped view array in the parameter order of the constructor.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActiveOrderItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView activeOrdersValue;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView viewAllTxt;

  public ActiveOrderItemBinding(Object _bindingComponent, View _root,
      TextView activeOrdersValue, TextView orderStatus, TextView storeName, TextView viewAllTxt) {
    // The 0 is the count of observable local fields passed to ViewDataBinding, none for this
    // layout.
    super(_bindingComponent, _root, 0);
    this.activeOrdersValue = activeOrdersValue;
    this.orderStatus = orderStatus;
    this.storeName = storeName;
    this.viewAllTxt = viewAllTxt;
  }
}
