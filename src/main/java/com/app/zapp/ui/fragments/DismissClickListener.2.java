package com.app.zapp.ui.fragments;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener that only dismisses the dialog it was created with.
 */
public class DismissClickListener implements View.OnClickListener {
    Dialog dialog;
    public DismissClickListener(Dialog dialog) {
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();

    }
}
