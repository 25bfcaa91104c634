package com.app.zapp.ui.menuVP;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only closes the dialog it was built with.
 */
public final class menuPresenterImpl$2 implements View.OnClickListener {
    private final Dialog dialog;

    public menuPresenterImpl$2(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
