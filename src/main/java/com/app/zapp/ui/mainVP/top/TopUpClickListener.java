/*
 * Click handler for a dialog button: it closes the dialog and opens ScannerActivity with extra
 * TYPE 1 and FLAG_ACTIVITY_NO_HISTORY, so the scanner is not kept in the back stack once left,
 * sliding it in from the bottom. type is fixed to "TopUp" in the constructor, so the first branch
 * is the one taken. The context must be an Activity for the transition cast.
 */
package com.app.zapp.ui.mainVP.top;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.ui.ScannerActivity;

public final class TopUpClickListener implements View.OnClickListener {
    final private Dialog dialog;
    final private Context context;
    final private String type;

    public TopUpClickListener(Dialog dialog, Context context) {
        this.dialog = dialog;
        this.type = "TopUp";
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (type.equals("TopUp")) {
            Context context = this.context;
            Intent intent = new Intent(this.context, ScannerActivity.class);
            intent.putExtra("TYPE", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.slide_in_bottom,
                    R.anim.slide_out_top);
        } else if (type.equals("Transfer")) {
        }
    }
}
