/*
 * Switches the signed-in user from checkout type 2 to 1 when the delivery option is tapped. With
 * items in the cart, it shows a confirmation dialog that runs DeliverySwitchConfirmListener on
 * confirm. With an empty cart, it switches at once, relabels the action bar, sends CheckOUT_UPDATE
 * as a local broadcast and restyles both buttons so delivery looks selected. A null user or cart,
 * or a type other than 2, leaves everything unchanged.
 */
package com.app.zapp.ui

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.utils.FrontEngine

class SelectDeliveryClickListener internal constructor(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // open delivery view
        if (FrontEngine.ourInstance.user != null) {
            // Type 2 is the in-store mode that the pickup listener sets, so tapping delivery while
            // already on 1 changes nothing.
            if (FrontEngine.ourInstance.user!!.checkOutType == 2) {
                if (FrontEngine.ourInstance.itemCart != null) {
                    if (FrontEngine.ourInstance.itemCart!!.getItemArrayList().size > 0) {
                        // need to show alert for switching delivery models.
                        val changeDeliveryModel = CustomDialog(activity.weakReference!!.get(), activity.weakReference!!.get()!!.getString(R.string.yes), activity.weakReference!!.get()!!.getString(R.string.no), activity.weakReference!!.get()!!.getString(R.string.alert),
                                "Changing the delivery method will clear your cart would you like to continue?")
                        changeDeliveryModel.mConfirmClickListener = DeliverySwitchConfirmListener(activity)
                        changeDeliveryModel.show()
                    } else {
                        // no items present in cart so switching normally
                        FrontEngine.ourInstance.user!!.checkOutType = 1
                        // update action bar welcome layout text.
                        activity.actioBarWelcomeText.text = activity.weakReference!!.get()!!.resources.getString(R.string.delivery)
                        // set checkout types.
                        val checkOutUpdateIntent = Intent("CheckOUT_UPDATE")
                        LocalBroadcastManager.getInstance(activity.weakReference!!.get()!!).sendBroadcast(checkOutUpdateIntent)
                        // Delivery gets the filled gradient with white text and pickup the plain
                        // background with dark text; the pickup listener mirrors this.
                        activity.selectDelivery!!.setBackground(ContextCompat.getDrawable(activity.weakReference!!.get()!!, R.drawable.corners_gradient_primary_dark))
                        activity.selectDelivery!!.setTextColor(ContextCompat.getColor(activity.weakReference!!.get()!!, R.color.colorWhite))
                        activity.selectPickup!!.setBackground(ContextCompat.getDrawable(activity.weakReference!!.get()!!, R.drawable.button_background_new_color_text))
                        activity.selectPickup!!.setTextColor(ContextCompat.getColor(activity.weakReference!!.get()!!, R.color.colorBlackMediumDark))

                    }
                }
            }
        }
        // This runs even when no switch happens, and while the confirmation dialog is still open.
        MainActivity.behaviorSelecter!!.dismiss()
    }

}
