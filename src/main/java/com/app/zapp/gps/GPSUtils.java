/*
 * Checks whether the GPS or network location provider is on. When both are off, it shows a dialog
 * whose confirm button opens the system location settings and waits for a result. Only the GPS
 * flag is returned, so with GPS off and network on the method returns false but shows no dialog.
 */
package com.app.zapp.gps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;

public final class GPSUtils {

    public static boolean isGPSEnabled(final Activity activity, final Context context, LocationManager mLocationManager) {
        boolean gpsEnabled = false;
        boolean networkEnabled = false;
        // A provider check can throw. The exception is swallowed and the flag stays false, so a
        // failure counts as a disabled provider.
        try {
            gpsEnabled = mLocationManager
                    .isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }

        try {
            networkEnabled = mLocationManager
                    .isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }

        // The dialog appears only when both flags are false. For example, GPS off and network on
        // shows nothing but still returns false.
        if (!gpsEnabled && !networkEnabled) {
            CustomDialog customDialog;
            customDialog = new CustomDialog(context, context.getResources().getString(R.string.ok), "Close",
                    context.getResources().getString(R.string.gps_location),
                    context.getResources().getString(R.string.please_enable_gps_location));
            // This request code goes to startActivityForResult, so the calling activity's result
            // handler receives 111 when the settings screen returns.
            final int INTENT_LOCATION_ENABLED = 111;
            customDialog.mCancelClickListener = new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                }
            };
            customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The settings screen is started only if some activity can handle the intent.
                    // Without this check, startActivityForResult would throw
                    // ActivityNotFoundException on a device that has no such screen.
                    if (intent.resolveActivity(context.getPackageManager()) != null)
                        activity.startActivityForResult(intent, INTENT_LOCATION_ENABLED);
                }
            };

            customDialog.show();
        }
        return gpsEnabled;
    }
}
