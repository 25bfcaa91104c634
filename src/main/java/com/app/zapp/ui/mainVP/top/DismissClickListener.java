/*
 * Closes the given dialog when the view it is attached to is clicked, and does nothing else.
 */
package com.app.zapp.ui.mainVP.top;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    final private Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
