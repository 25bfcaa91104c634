package com.app.zapp.ui.paymentVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Confirm handler for the 419 dialog raised by CashPaymentCallback: it closes the dialog and
 * logs the user out.
 */
public final class CashPaymentLogoutListener implements CustomDialog.OnCustomClickListener {
    public final CashPaymentCallback callback;

    public CashPaymentLogoutListener(final CashPaymentCallback callback) {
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
