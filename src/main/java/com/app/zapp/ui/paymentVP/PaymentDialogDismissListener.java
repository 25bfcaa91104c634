/*
 * Click handler that dismisses the Dialog given at construction whenever the view it is attached
 * to is clicked.
 */
package com.app.zapp.ui.paymentVP;

import android.app.Dialog;
import android.view.View;

public final class PaymentDialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PaymentDialogDismissListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}
