/*
 * Confirm handler for a dialog: it dismisses the dialog, then logs the user out with
 * Utils.logoutUser, using the context of the voucher callback's presenter.
 */
package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class ValidateVoucherLogoutListener implements CustomDialog.OnCustomClickListener {
  public final ValidateVoucherCallback callback;

  public ValidateVoucherLogoutListener(final ValidateVoucherCallback callback) {
    this.callback = callback;
  }

  @Override
  public final void onClick(final CustomDialog customDialog) {
    customDialog.dismiss();
    Utils.logoutUser(this.callback.presenter.context);
  }
}
