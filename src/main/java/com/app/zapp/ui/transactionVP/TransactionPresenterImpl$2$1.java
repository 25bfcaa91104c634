package com.app.zapp.ui.transactionVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.utils.Utils;

public final class TransactionPresenterImpl$2$1 implements CustomDialog.OnCustomClickListener
{
    public final TransactionPresenterImpl$2 parent;

    public TransactionPresenterImpl$2$1(TransactionPresenterImpl$2 parent) {
        this.parent = parent;
    }

    @Override
    public final void onClick(CustomDialog sDialog) {
        sDialog.dismiss();
        Utils.logoutUser(parent.presenter.context);
    }
}
