/*
 * Confirm handler for the dialog ProductFetchCallback shows on an HTTP 419 reply: it dismisses the
 * dialog, then logs the user out using the presenter's context, reached through the stored
 * callback.
 */
package com.app.zapp.ui.productDetailsVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class LogoutClickListener implements CustomDialog.OnCustomClickListener {
    public final ProductFetchCallback callback;

    public LogoutClickListener(ProductFetchCallback o) {
        callback = o;
    }

    @Override
    public void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(callback.presenter.context);
    }
}
