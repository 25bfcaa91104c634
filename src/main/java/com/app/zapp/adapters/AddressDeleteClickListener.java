/*
 * A tap on a row's delete control refreshes the adapter. If a listener is set, it then opens a
 * confirmation dialog, and the dialog's confirm action deletes the address taken from the tapped
 * view.
 */
package com.app.zapp.adapters;

import android.view.View;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.DeleteAddressDialogListener;
import com.app.zapp.ui.MainActivity;

/**
 * Delete handler: asks for confirmation, then passes the tagged address string to DeleteAddressDialogListener.
 */
public final class AddressDeleteClickListener implements View.OnClickListener {
    public final AddressBottomSheetAdapter adapter;

    public AddressDeleteClickListener(AddressBottomSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold the address as a String. Any other tag type throws ClassCastException
        // before anything else runs.
        String address = (String) v.getTag();
        adapter.notifyDataSetChanged();
        if (null != adapter.onDataChangeListener) {
            // The adapter's listener is assumed to be the MainActivity. Another listener type
            // throws ClassCastException here.
            MainActivity activity = (MainActivity) adapter.onDataChangeListener;
            // Every dialog text is read through the activity's weak reference. If that reference
            // is cleared, get() returns null and the getResources() calls throw.
            CustomDialog dialog = new CustomDialog(activity.weakReference.get(),
                    activity.weakReference.get().getResources().getString(R.string.ok),
                    activity.weakReference.get().getResources().getString(R.string.cancel),
                    activity.weakReference.get().getResources().getString(R.string.alert),
                    activity.weakReference.get().getResources()
                            .getString(R.string.would_you_like_to_delete_this_address));
            // The confirm action gets both the activity and the address string, so the delete runs
            // only if the user confirms.
            dialog.mConfirmClickListener = new DeleteAddressDialogListener(activity, address);
            dialog.show();
        }
    }
}
