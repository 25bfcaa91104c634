package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Dialog confirm handler for the 419 response of the invoice-before-checkout request: it closes
 * the dialog, then logs out.
 */
public final class DeliveryPresenterImpl$8$1 implements CustomDialog.OnCustomClickListener {
    public final DeliveryPresenterImpl$8 this$1;

    public DeliveryPresenterImpl$8$1(DeliveryPresenterImpl$8 deliveryPresenterImpl$8) {
        this.this$1 = deliveryPresenterImpl$8;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Uses the presenter's context, reached through the enclosing callback.
        Utils.logoutUser(this.this$1.this$0.context);
    }
}
