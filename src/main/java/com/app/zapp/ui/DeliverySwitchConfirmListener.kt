package com.app.zapp.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.models.ItemCart
import com.app.zapp.utils.FrontEngine

/**
 * Handles "switch to delivery" confirmation from MainActivity checkout dialog.
 * Switches checkout type to delivery and clears the cart.
 */
class DeliverySwitchConfirmListener(private val activity: MainActivity) : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        // The cart is cleared before the type changes, so no items carry over into delivery.
        FrontEngine.ourInstance.itemCart = ItemCart()
        FrontEngine.ourInstance.user.checkOutType = 1
        // weakReference and actioBarWelcomeText are forced with !!, so a collected activity throws
        // before the broadcast is sent.
        activity.actioBarWelcomeText!!.text = activity.weakReference!!.get()!!.resources.getString(R.string.delivery)
        activity.setCartQuantity()
        // Same local CheckOUT_UPDATE broadcast as the pick up path, so receivers treat both
        // switches alike.
        val i = Intent("CheckOUT_UPDATE")
        LocalBroadcastManager.getInstance(activity.weakReference!!.get()!!).sendBroadcast(i)
        // Dismissed last, so the dialog stays up until the cart, label and broadcast are done.
        dialog.dismiss()
    }
}
