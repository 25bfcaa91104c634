package com.app.zapp.ui.paymentVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Confirm handler for the 419 dialog raised by PaymentPresenterImpl$1: it closes the dialog and
 * logs the user out.
 */
public final class PaymentPresenterImpl$1$1 implements CustomDialog.OnCustomClickListener {
    public final PaymentPresenterImpl$1 callback;

    public PaymentPresenterImpl$1$1(final PaymentPresenterImpl$1 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
