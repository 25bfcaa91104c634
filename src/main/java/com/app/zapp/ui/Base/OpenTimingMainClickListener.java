/*
 * Dismisses the dialog it was built with, then sends a local broadcast with action "ADDRESS_ALERT"
 * and a BROADCAST_TYPE extra of the same value.
 */
package com.app.zapp.ui.Base;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.zapp.ui.MainActivity;

public class OpenTimingMainClickListener implements View.OnClickListener {

    private final Dialog dialog;
    private final BaseActivity baseActivity;

    /**
     * The MainActivity is stored as a BaseActivity and used only as the Context for
     * LocalBroadcastManager.
     */
    public OpenTimingMainClickListener(final MainActivity baseActivity, Dialog dialog) {
        this.baseActivity = baseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent localIntent = new Intent(
                "ADDRESS_ALERT");
        localIntent.putExtra("BROADCAST_TYPE", "ADDRESS_ALERT");
        // Only receivers registered in this process through LocalBroadcastManager for
        // "ADDRESS_ALERT" get this intent.
        LocalBroadcastManager.getInstance(baseActivity).sendBroadcast(localIntent);
    }

}
