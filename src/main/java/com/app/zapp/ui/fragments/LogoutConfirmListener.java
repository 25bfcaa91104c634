/*
 * Runs the drawer menu's logout once the confirmation dialog is accepted.
 */
package com.app.zapp.ui.fragments;

import com.app.zapp.Dialogs.CustomDialog;

public final class LogoutConfirmListener implements CustomDialog.OnCustomClickListener {
    public final DrawerMenuItemClickListener outer;

    public LogoutConfirmListener(DrawerMenuItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        this.outer.menu.logout();
    }
}
