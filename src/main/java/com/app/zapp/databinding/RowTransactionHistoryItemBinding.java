/*
 * Abstract data binding base for a transaction history row. It holds nine view references supplied
 * by a generated subclass plus one bindable Transaction variable, whose abstract setter the
 * subclass implements to store the value and schedule a rebind.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.models.Transaction;

public abstract class RowTransactionHistoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTransType;

  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView storeName;

  @NonNull
  public final TextView tvTransAmount;

  @NonNull
  public final TextView tvTransAppoveCode;

  @NonNull
  public final TextView tvTransDate;

  @NonNull
  public final TextView tvTransOrderId;

  @NonNull
  public final TextView tvTransType;

  @NonNull
  public final CardView viewReceipt;

  /**
   * Public and mutable: the subclass setter writes it and executeBindings reads it, so assigning
   * it directly sets no dirty bit and requests no rebind.
   */
  @Bindable
  public Transaction mRowTransactionHistoryItemValues;

  public RowTransactionHistoryItemBinding(Object _bindingComponent, View _root,
      ImageView ivTransType, RelativeLayout mainView, TextView storeName, TextView tvTransAmount,
      TextView tvTransAppoveCode, TextView tvTransDate, TextView tvTransOrderId,
      TextView tvTransType, CardView viewReceipt) {
    super(_bindingComponent, _root, 0);
    this.ivTransType = ivTransType;
    this.mainView = mainView;
    this.storeName = storeName;
    this.tvTransAmount = tvTransAmount;
    this.tvTransAppoveCode = tvTransAppoveCode;
    this.tvTransDate = tvTransDate;
    this.tvTransOrderId = tvTransOrderId;
    this.tvTransType = tvTransType;
    this.viewReceipt = viewReceipt;
  }

  /**
   * Null is allowed here, and the subclass then binds null text to storeName.
   */
  public abstract void setRowTransactionHistoryItemValues(@Nullable Transaction rowTransactionHistoryItemValues);
}
