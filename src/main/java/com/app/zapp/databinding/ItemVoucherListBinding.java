/*
 * Base binding for a voucher row. It exposes the code and percentage text views and holds two
 * bindable variables, the click listener and the voucher item, whose setters the implementation
 * overrides to store the value, mark it dirty and schedule a rebind.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.adapters.VoucherListingAdapter;
import com.app.zapp.models.AvailableVouchersResponse;

public abstract class ItemVoucherListBinding extends ViewDataBinding {
  @NonNull
  public final TextView voucherCode;

  @NonNull
  public final TextView voucherPercentageAmount;

  /**
   * Read when the row is clicked, not during binding.
   */
  @Bindable
  public VoucherListingAdapter.OnVoucherClickListener mListener;

  @Bindable
  public AvailableVouchersResponse.AvailableVoucher mItem;

  public ItemVoucherListBinding(Object _bindingComponent, View _root,
      TextView voucherCode, TextView voucherPercentageAmount) {
    super(_bindingComponent, _root, 0);
    this.voucherCode = voucherCode;
    this.voucherPercentageAmount = voucherPercentageAmount;
  }

  public abstract void setListener(@Nullable VoucherListingAdapter.OnVoucherClickListener listener);

  public abstract void setItem(@Nullable AvailableVouchersResponse.AvailableVoucher item);
}
