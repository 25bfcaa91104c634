/*
 * Confirm-button handler for the 419 dialog of TransactionHistoryCallback: it dismisses the
 * dialog, then logs the user out with the presenter context reached through that callback.
 */
package com.app.zapp.ui.transactionVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class TransactionHistoryLogoutListener implements CustomDialog.OnCustomClickListener
{
    public final TransactionHistoryCallback parent;

    public TransactionHistoryLogoutListener(TransactionHistoryCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(CustomDialog sDialog) {
        sDialog.dismiss();
        Utils.logoutUser(parent.presenter.context);
    }
}
