/*
 * Reacts only when the promotional bottom sheet collapses and ignores other states and slides. It
 * asks the activity to recheck location addresses. If the current location is not near the
 * selected one, it resets the selection, clears the user's selected address, refreshes the adapter
 * and removes the saved ADDRESS entry. Then, if tooltips are enabled, it sends ADDRESS_ALERT as a
 * local broadcast.
 */
package com.app.zapp.ui

import android.content.Intent
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.zapp.utils.FrontEngine
import com.google.android.material.bottomsheet.BottomSheetBehavior

internal class PromotionsSheetCallback(private val launch: LaunchDialogRunnable) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            val activity: MainActivity = launch.activity
            activity.checkLocationAddresses()
            if (activity.locationIsNotNearSelected) {
                activity.setSelection("none", "")
                val mAdapter = activity.mAdapter
                // The user's selectedAddress is cleared only when an adapter exists, but ADDRESS
                // is removed from the editor either way.
                if (mAdapter != null) {
                    val user = FrontEngine.ourInstance.user
                    if (user.selectedAddress != null) {
                        user.selectedAddress = null
                    }
                    mAdapter.notifyDataSetChanged()
                }
                activity.editor.remove("ADDRESS")
                // apply commits the removal asynchronously without returning a result.
                activity.editor.apply()
            }
            if (MainActivity.isShowToolTip) {
                val alertIntent = Intent("ADDRESS_ALERT")
                alertIntent.putExtra("BROADCAST_TYPE", "ADDRESS_ALERT")
                LocalBroadcastManager.getInstance(activity).sendBroadcast(alertIntent)
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
}
