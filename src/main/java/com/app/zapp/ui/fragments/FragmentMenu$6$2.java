package com.app.zapp.ui.fragments;

import com.app.zapp.Dialogs.CustomDialog;

/**
 * Confirm handler that logs out directly, without dismissing the dialog first.
 */
public final class FragmentMenu$6$2 implements CustomDialog.OnCustomClickListener {
    public final FragmentMenu$6 outer;

    public FragmentMenu$6$2(FragmentMenu$6 outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        this.outer.menu.logout();
    }
}
