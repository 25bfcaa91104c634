/*
 * Handles the confirm button of an alert dialog opened from SaveAddressCallback: it dismisses the
 * dialog, then logs the user out using that callback's presenter context.
 */
package com.app.zapp.ui.autoCompleteAddressVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class SaveAddressLogoutListener
implements CustomDialog.OnCustomClickListener {
    public final SaveAddressCallback parent;

    public SaveAddressLogoutListener(SaveAddressCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(CustomDialog dialog) {
        dialog.dismiss();
        Utils.logoutUser(parent.presenter.context);
    }
}
