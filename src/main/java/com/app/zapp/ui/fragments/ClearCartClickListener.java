/*
 * Confirms the clear-cart dialog. It replaces the shared cart with a new ItemCart, clears the
 * invoice, refreshes the adapter, shows a toast, dismisses the dialog and resets the main screen.
 */
package com.app.zapp.ui.fragments;

import android.widget.Toast;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.models.ItemCart;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

public final class ClearCartClickListener implements CustomDialog.OnCustomClickListener {
    private final FragmentCart fragment;
    private final CustomDialog messageDialog;

    public ClearCartClickListener(FragmentCart fragment, CustomDialog messageDialog) {
        this.fragment = fragment;
        this.messageDialog = messageDialog;
    }

    @Override
    public void onClick(CustomDialog clickedDialog) {
        FrontEngine.getInstance().itemCart = new ItemCart();
        // The invoice is cleared directly on FrontEngine here, whereas the empty-cart paths in the
        // other listeners cancel it through the activity.
        FrontEngine.getInstance().setInvoice(null);
        fragment.adapter.notifyDataSetChanged();
        Toast.makeText(fragment.activityWeakReference.get(), "Cart Successfully Cleared", Toast.LENGTH_SHORT).show();
        messageDialog.dismiss();
        ((MainActivity) fragment.activityWeakReference.get()).resetUI();
    }
}
