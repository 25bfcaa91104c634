/*
 * Handles a click in a custom dialog by dismissing it and then logging the user out with the
 * context of the given callback's presenter.
 */
package com.app.zapp.ui.amountVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class DialogClickListener implements CustomDialog.OnCustomClickListener {
    private final VoucherTopUpCallback callback;

    @Override
    public final void onClick(final CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(callback.presenter.context);
    }

    public DialogClickListener(final VoucherTopUpCallback responseCallback) {
        this.callback = responseCallback;
    }
}
