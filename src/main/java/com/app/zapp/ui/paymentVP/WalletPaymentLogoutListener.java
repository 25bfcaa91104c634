package com.app.zapp.ui.paymentVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Confirm handler for the 419 dialog raised by WalletPaymentCallback: it closes the dialog and
 * logs the user out.
 */
public final class WalletPaymentLogoutListener implements CustomDialog.OnCustomClickListener {
    public final WalletPaymentCallback callback;

    public WalletPaymentLogoutListener(final WalletPaymentCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final CustomDialog customDialog) {
        // The dialog closes first, then the logout runs with the presenter context reached through
        // the callback.
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
