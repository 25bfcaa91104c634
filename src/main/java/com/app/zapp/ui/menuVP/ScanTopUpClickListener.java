/*
 * Starts the QR scanner for a wallet top-up from a top-up dialog, closing the dialog first.
 */
package com.app.zapp.ui.menuVP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.ui.ScannerActivity;

public final class ScanTopUpClickListener implements View.OnClickListener {
    private final String type;
    private final Context context;
    private final Dialog dialog;

    public ScanTopUpClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        // The type is fixed to "TopUp", so onClick always takes the scanner branch.
        this.type = "TopUp";
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        String type = this.type;
        if (type.equals("TopUp")) {
            Intent intent = new Intent(this.context, ScannerActivity.class);
            // Here TYPE is the int 1, not a string as in the wallet-payment scanner launch.
            intent.putExtra("TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // context must be an Activity, because it is cast below for the slide-in transition.
            this.context.startActivity(intent);
            ((Activity) this.context).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
        } else {
            type.equals("Transfer");
        }
    }
}
