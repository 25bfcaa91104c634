/*
 * Handles the Done button of the instructions dialog. It writes the field's text onto the cart
 * entry under queryId, refreshes the cart list and closes the dialog.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.EditText;

import com.app.zapp.utils.FrontEngine;

public final class CartInstructionSaveListener implements View.OnClickListener {
    private final CartDataChangeListener listener;
    private final String queryId;
    private final EditText instructionEt;

    public CartInstructionSaveListener(CartDataChangeListener listener, String queryId, EditText instructionEt) {
        this.listener = listener;
        this.queryId = queryId;
        this.instructionEt = instructionEt;
    }

    @Override
    public void onClick(View v) {
        // The entry is looked up again at click time, so it must still be in the cart map under
        // the same key.
        FrontEngine.getInstance().itemCart.getItemArrayList().get(queryId).instructions = instructionEt.getText().toString();
        listener.fragment.adapter.notifyDataSetChanged();
        listener.fragment.mAlertDialog.dismiss();
    }
}
