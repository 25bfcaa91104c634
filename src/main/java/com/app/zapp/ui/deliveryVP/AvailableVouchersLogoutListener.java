/*
 * Handles the confirm button of the HTTP 419 alert opened by AvailableVouchersCallback: it
 * dismisses the dialog, then logs the user out with the callback's presenter context.
 */
package com.app.zapp.ui.deliveryVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class AvailableVouchersLogoutListener implements CustomDialog.OnCustomClickListener {
    public final AvailableVouchersCallback callback;

    public AvailableVouchersLogoutListener(AvailableVouchersCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
