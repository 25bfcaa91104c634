package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * OK handler for the alert in the voucher response callback: closes the dialog, then logs the user
 * out.
 */
public final class DeliveryPresenterImpl$1$1 implements CustomDialog.OnCustomClickListener {
  public final DeliveryPresenterImpl$1 callback;

  public DeliveryPresenterImpl$1$1(final DeliveryPresenterImpl$1 callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(final CustomDialog customDialog) {
    customDialog.dismiss();
    Utils.logoutUser(this.callback.presenter.context);
  }
}
