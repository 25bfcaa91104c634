/*
 * Confirm handler for the 419 dialog raised by InvoiceCreationCallback: it dismisses the dialog,
 * then logs the user out with the context held by that callback's presenter.
 */
package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class InvoiceCreationLogoutListener implements CustomDialog.OnCustomClickListener {
    public final InvoiceCreationCallback callback;

    public InvoiceCreationLogoutListener(InvoiceCreationCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
