/*
 * Opens the amount screen in voucher-code mode for a top-up, after closing the top-up dialog, and
 * slides it in from the right.
 */
package com.app.zapp.ui.menuVP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.ui.AmountActivity;

public final class VoucherTopUpClickListener implements View.OnClickListener {
    private final String type;
    private final Context context;
    private final Dialog dialog;

    public VoucherTopUpClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        // Fixed to "TopUp", so onClick always takes the first branch, and the same value is sent
        // as the TYPE extra.
        this.type = "TopUp";
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        String type = this.type;
        if (type.equals("TopUp")) {
            Intent intent = new Intent(context, AmountActivity.class);
            // setFlags replaces any existing flags with NO_HISTORY, keeping the amount screen off
            // the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent.putExtra("TYPE", type);
            intent.putExtra("TYPE_FLOW", "EnterVoucherCode");
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else {
            type.equals("Transfer");
        }
    }
}
