package com.app.zapp.ui.paymentVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Confirm handler for the 419 dialog raised by PaymentPresenterImpl$5: it closes the dialog and
 * logs the user out.
 */
public final class PaymentPresenterImpl$5$1 implements CustomDialog.OnCustomClickListener {
    public final PaymentPresenterImpl$5 callback;

    public PaymentPresenterImpl$5$1(final PaymentPresenterImpl$5 callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(final CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
