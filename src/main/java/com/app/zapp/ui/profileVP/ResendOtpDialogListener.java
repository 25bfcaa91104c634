/*
 * Confirm handler for the 419 alert from ResendOtpCallback. It dismisses the dialog, then logs the
 * user out with the presenter context reached through the callback.
 */
package com.app.zapp.ui.profileVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

final class ResendOtpDialogListener implements CustomDialog.OnCustomClickListener {
    final ResendOtpCallback callback;

    ResendOtpDialogListener(ResendOtpCallback resendOtpCallback) {
        this.callback = resendOtpCallback;
    }


    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
