package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Dialog confirm handler for the 419 response of the invoice-before-checkout request: it closes
 * the dialog, then logs out.
 */
public final class InvoiceCreationLogoutListener implements CustomDialog.OnCustomClickListener {
    public final InvoiceCreationCallback this$1;

    public InvoiceCreationLogoutListener(InvoiceCreationCallback deliveryPresenterImpl$8) {
        this.this$1 = deliveryPresenterImpl$8;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Uses the presenter's context, reached through the enclosing callback.
        Utils.logoutUser(this.this$1.this$0.context);
    }
}
