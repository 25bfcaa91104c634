/*
 * Confirm handler for the 419 alert from UpdateProfileCallback. It dismisses the dialog, then logs
 * the user out with the presenter context reached through the callback.
 */
package com.app.zapp.ui.profileVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

final class UpdateProfileDialogListener implements CustomDialog.OnCustomClickListener {
    final UpdateProfileCallback callback;

    UpdateProfileDialogListener(UpdateProfileCallback updateProfileCallback) {
        this.callback = updateProfileCallback;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        Utils.logoutUser(this.callback.presenter.context);
    }
}
