/*
 * Opens AutoCompleteActivity in update mode for the AddressModel held in the tapped view's tag.
 * The address type picks the extras. Home and work entries take their coordinates and query id
 * from the signed-in user's stored home or work address on FrontEngine. Any other type sends its
 * own values. Nothing opens when the adapter has no listener, or when a home or work entry has no
 * matching stored address.
 */
package com.app.zapp.adapters;

import android.content.Intent;
import android.view.View;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.AutoCompleteActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.google.android.gms.maps.model.LatLng;

public final class AddressEditClickListener implements View.OnClickListener {
    public final AddressBottomSheetAdapter adapter;

    public AddressEditClickListener(AddressBottomSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an AddressModel, and its type must not be null, because equals is called
        // on it below.
        AddressModel addressModel = (AddressModel) v.getTag();
        adapter.notifyDataSetChanged();
        if (null != adapter.onDataChangeListener) {
            MainActivity activity = (MainActivity) adapter.onDataChangeListener;
            String type = addressModel.type;
            // Only the exact spellings "Home" and "home" match. For example, "HOME" falls through
            // to the last branch and is sent as TYPE "others" with its own coordinates.
            if (type.equals("Home") || type.equals("home")) {
                // With no stored home address the tap does nothing and no screen opens.
                if (FrontEngine.ourInstance.user.homeAddress != null) {
                    AddressModel homeAddress = FrontEngine.ourInstance.user.homeAddress;
                    Intent intent = new Intent(activity, AutoCompleteActivity.class);
                    intent.putExtra("TYPE", "home");
                    intent.putExtra("MODE", "update");
                    intent.putExtra("MODEL", addressModel);
                    intent.putExtra("TYPE_FROM", type);
                    // The coordinates and QUERY_ID come from the user's stored home address, while
                    // MODEL still carries the tapped model.
                    intent.putExtra("LAT_LONG", new LatLng(homeAddress.latitude, homeAddress.longtitude));
                    intent.putExtra("QUERY_ID", FrontEngine.ourInstance.user.homeAddress.queryID);
                    activity.startActivity(intent);
                    // The slide animation is set right after startActivity so it applies to this
                    // transition.
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } else if (type.equals("Work") || type.equals("work")) {
                if (FrontEngine.ourInstance.user.workAddress != null) {
                    AddressModel workAddress = FrontEngine.ourInstance.user.workAddress;
                    Intent intent = new Intent(activity, AutoCompleteActivity.class);
                    intent.putExtra("TYPE", "work");
                    intent.putExtra("MODE", "update");
                    intent.putExtra("MODEL", addressModel);
                    intent.putExtra("TYPE_FROM", type);
                    // The work case mirrors home: the coordinates and query id come from the
                    // stored work address, not the tapped model.
                    intent.putExtra("LAT_LONG", new LatLng(workAddress.latitude, workAddress.longtitude));
                    intent.putExtra("QUERY_ID", FrontEngine.ourInstance.user.workAddress.queryID);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            } else {
                // Any other type takes everything from the tapped model itself. TYPE is fixed to
                // "others", and TYPE_FROM keeps the original type string.
                Intent intent = new Intent(activity, AutoCompleteActivity.class);
                intent.putExtra("MODEL", addressModel);
                intent.putExtra("TYPE", "others");
                intent.putExtra("TYPE_FROM", type);
                intent.putExtra("MODE", "update");
                intent.putExtra("QUERY_ID", addressModel.queryID);
                intent.putExtra("LAT_LONG", new LatLng(addressModel.latitude, addressModel.longtitude));
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }
}
