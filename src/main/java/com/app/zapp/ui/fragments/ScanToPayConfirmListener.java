/*
 * Confirms a scan-to-pay dialog from the drawer menu. It closes the dialog, then either requests
 * camera permission or opens the QR scanner in wallet-payment mode, using the menu fragment's
 * weak-referenced context throughout.
 */
package com.app.zapp.ui.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.ScannerActivity;

public final class ScanToPayConfirmListener implements CustomDialog.OnCustomClickListener {
    public final DrawerMenuItemClickListener outer;

    public ScanToPayConfirmListener(DrawerMenuItemClickListener outer) {
        this.outer = outer;
    }

    @Override
    public final void onClick(CustomDialog customDialog) {
        customDialog.dismiss();
        FragmentMenu fragmentMenu = this.outer.menu;
        // A result of -1 (PERMISSION_DENIED) only triggers the request, with request code 5; the
        // scanner is not opened on this tap.
        if (ContextCompat.checkSelfPermission(fragmentMenu.weakReference.get(), Manifest.permission.CAMERA) == -1) {
            ActivityCompat.requestPermissions(fragmentMenu.getActivity(), new String[]{Manifest.permission.CAMERA}, 5);
            return;
        }
        Intent intent = new Intent(fragmentMenu.weakReference.get(), ScannerActivity.class);
        // NO_HISTORY keeps the scanner off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("TYPE", "ScanQR_PayByWallet");
        fragmentMenu.startActivity(intent);
        ((Activity) fragmentMenu.weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }
}
