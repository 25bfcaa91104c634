/*
 * Switches the signed-in user from checkout type 1 to 2 when the pickup option is tapped. With
 * items in the cart, it shows a confirmation dialog that runs PickupSwitchConfirmListener on
 * confirm. With an empty cart, it switches at once, sets the in-store label on the action bar,
 * sends CheckOUT_UPDATE as a local broadcast and restyles the buttons so pickup looks selected. A
 * null user or cart, or a type other than 1, leaves everything as it is.
 */
package com.app.zapp.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.utils.FrontEngine

class SelectPickupClickListener internal constructor(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // open in store view
        if (FrontEngine.ourInstance.user != null) {
            // Type 1 is the delivery mode that the delivery listener sets, so tapping pickup while
            // already on 2 does nothing.
            if (FrontEngine.ourInstance.user!!.checkOutType == 1) {
                if (FrontEngine.ourInstance.itemCart != null) {
                    // For example, a single item left in the cart sends the tap through the
                    // confirmation dialog instead of switching directly.
                    if (FrontEngine.ourInstance.itemCart!!.getItemArrayList().size > 0) {
                        // need to show alert for switching delivery models.
                        val changeDeliveryModel = CustomDialog(activity.weakReference!!.get(), activity.weakReference!!.get()!!.getString(R.string.yes), activity.weakReference!!.get()!!.getString(R.string.no), activity.weakReference!!.get()!!.getString(R.string.alert),
                                "Changing the delivery method will clear your cart would you like to continue?")
                        changeDeliveryModel.mConfirmClickListener = PickupSwitchConfirmListener(activity)
                        changeDeliveryModel.show()
                    } else {
                        // no items present in cart so switching normally
                        FrontEngine.ourInstance.user!!.checkOutType = 2
                        // update action bar welcome layout text.
                        activity.actioBarWelcomeText.text = activity.weakReference!!.get()!!.resources.getString(R.string.in_store)
                        // set checkout types.
                        val checkOutUpdateIntent = Intent("CheckOUT_UPDATE")
                        // The broadcast goes out after checkOutType was set to 2 above, so its
                        // receivers can read the new value.
                        LocalBroadcastManager.getInstance(activity.weakReference!!.get()!!).sendBroadcast(checkOutUpdateIntent)
                        // Pickup gets the filled gradient with white text and delivery the plain
                        // background with dark text, mirroring the delivery listener.
                        activity.selectPickup!!.setBackground(ContextCompat.getDrawable(activity.weakReference!!.get()!!, R.drawable.corners_gradient_primary_dark))
                        activity.selectPickup!!.setTextColor(ContextCompat.getColor(activity.weakReference!!.get()!!, R.color.colorWhite))
                        activity.selectDelivery!!.setBackground(ContextCompat.getDrawable(activity.weakReference!!.get()!!, R.drawable.button_background_new_color_text))
                        activity.selectDelivery!!.setTextColor(ContextCompat.getColor(activity.weakReference!!.get()!!, R.color.colorBlackMediumDark))
                    }
                }
            }
        }
        // The selector is dismissed in every case, even while the confirmation dialog is showing.
        MainActivity.behaviorSelecter!!.dismiss()
    }

}
