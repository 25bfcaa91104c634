/*
 * Handles the confirm button of the HTTP 419 alert shown by SelectAddressCallback: it dismisses
 * the dialog, then logs the user out with the callback's presenter context.
 */
package com.app.zapp.ui.autoCompleteAddressVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class SelectAddressLogoutListener
implements CustomDialog.OnCustomClickListener {
    public final SelectAddressCallback parent;

    public SelectAddressLogoutListener(SelectAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        Utils.logoutUser(parent.presenter.context);
    }
}
