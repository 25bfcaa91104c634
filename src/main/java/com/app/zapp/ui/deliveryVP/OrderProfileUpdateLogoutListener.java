package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

/**
 * Dialog confirm handler owned by OrderProfileUpdateCallback: it closes the dialog, then logs out.
 */
public final class OrderProfileUpdateLogoutListener implements CustomDialog.OnCustomClickListener {
    public final OrderProfileUpdateCallback callback;

    public OrderProfileUpdateLogoutListener(OrderProfileUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        // Uses the presenter's context, reached through the enclosing callback.
        Utils.logoutUser(this.callback.presenter.context);
    }
}
