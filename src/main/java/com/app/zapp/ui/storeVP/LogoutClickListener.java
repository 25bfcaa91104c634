/*
 * Confirm handler for CategoriesCallback's 419 dialog: it dismisses the dialog, then logs out
 * through Utils.logoutUser with the presenter's context.
 */
package com.app.zapp.ui.storeVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

final class LogoutClickListener implements CustomDialog.OnCustomClickListener {

    LogoutClickListener(CategoriesCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(CustomDialog customAlertDialog) {
        customAlertDialog.dismiss();
        Utils.logoutUser(outer.presenter.context);
    }
    private final com.app.zapp.ui.storeVP.CategoriesCallback outer;
}
