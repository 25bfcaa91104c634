/*
 * Selects the tapped address by passing its type and query id to MainActivity.setSelection, then
 * closes the bottom sheet held in MainActivity.behavior.
 */
package com.app.zapp.adapters;

import android.view.View;

import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.MainActivity;

public final class AddressSelectClickListener implements View.OnClickListener {
    public final AddressBottomSheetAdapter adapter;

    public AddressSelectClickListener(AddressBottomSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AddressModel addressModel = (AddressModel) v.getTag();
        adapter.notifyDataSetChanged();
        if (null != adapter.onDataChangeListener) {
            ((MainActivity)adapter.onDataChangeListener).setSelection(addressModel.type, addressModel.queryID);
            // The sheet closes only after setSelection and only when a listener is set. Otherwise
            // it stays open.
            MainActivity.behavior.dismiss();
        }
    }
}
