/*
 * Confirms the delivery estimate dialog built from the company model, and only dismisses it.
 */
package com.app.zapp.ui.fragments;

import com.app.zapp.Dialogs.CustomDialog;

public final class FragmentCartDeliveryDialogListener implements CustomDialog.OnCustomClickListener {
    @Override
    public void onClick(CustomDialog clickedDialog) {
        clickedDialog.dismiss();
    }
}
