package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Dialog confirm handler owned by DeliveryPresenterImpl9: it closes the dialog, then logs out.
 */
public final class DeliveryPresenterImpl$9$1 implements CustomDialog.OnCustomClickListener {
    public final DeliveryPresenterImpl9 this$1;

    public DeliveryPresenterImpl$9$1(DeliveryPresenterImpl9 deliveryPresenterImpl$9) {
        this.this$1 = deliveryPresenterImpl$9;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Uses the presenter's context, reached through the enclosing callback.
        Utils.logoutUser(this.this$1.this$0.context);
    }
}
