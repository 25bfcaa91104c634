/*
 * Click handler for a dialog button: it closes the dialog and opens AmountActivity with TYPE
 * "TopUp" and TYPE_FLOW "EnterVoucherCode", using FLAG_ACTIVITY_NO_HISTORY and a right-to-left
 * slide. type is always "TopUp" from the constructor, so only the first branch runs. The context
 * has to be an Activity because the transition call casts it.
 */
package com.app.zapp.ui.mainVP.top;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.ui.AmountActivity;

public final class VoucherClickListener implements View.OnClickListener {
    final private Dialog dialog;
    final private Context context;
    final private String type;

    public VoucherClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.type = "TopUp";
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (type.equals("TopUp")) {
            Context context = this.context;
            Intent intent2 = new Intent(this.context, AmountActivity.class);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent2.putExtra("TYPE", type);
            intent2.putExtra("TYPE_FLOW", "EnterVoucherCode");
            context.startActivity(intent2);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (type.equals("Transfer")) {
        }
    }
}
