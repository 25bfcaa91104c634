/*
 * The changes go into shared state on the FrontEngine singleton, so every screen reading its user
 * or cart sees the switch. The steps run in this order: write the checkout type, swap the cart,
 * refresh the count, broadcast, and only then restyle the two buttons.
 */
package com.app.zapp.ui

import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.models.ItemCart
import com.app.zapp.utils.FrontEngine

/**
 * Handles "switch to pick up" confirmation from MainActivity checkout dialog.
 * Switches checkout type to pick up, clears the cart and highlights the pick up button.
 */
class PickupSwitchConfirmListener(private val activity: MainActivity) : CustomDialog.OnCustomClickListener {
    override fun onClick(dialog: CustomDialog) {
        // Checkout type 2 is the value written for pickup, and the welcome text changes to the
        // in-store string to match.
        FrontEngine.ourInstance.user.checkOutType = 2
        activity.actioBarWelcomeText!!.text = activity.weakReference!!.get()!!.resources.getString(R.string.in_store)
        // Replacing the cart with a new ItemCart drops every item. setCartQuantity is called after
        // the swap so it reads the empty cart.
        FrontEngine.ourInstance.itemCart = ItemCart()
        activity.setCartQuantity()
        val i = Intent("CheckOUT_UPDATE")
        // LocalBroadcastManager delivers the CheckOUT_UPDATE action only inside this app, to
        // receivers registered for it.
        LocalBroadcastManager.getInstance(
            activity.weakReference!!.get()!!
        ).sendBroadcast(i)
        dialog.dismiss()
        // Pickup gets the dark primary gradient with white text and delivery the plain background
        // with dark text, which shows pickup as selected. Each weakReference lookup uses !! and
        // throws if the activity is gone.
        activity.selectPickup!!.background = ContextCompat.getDrawable(
            activity.weakReference!!.get()!!,
            R.drawable.corners_gradient_primary_dark
        )
        activity.selectPickup!!.setTextColor(
            ContextCompat.getColor(
                activity.weakReference!!.get()!!, R.color.colorWhite
            )
        )
        activity.selectDelivery!!.background = ContextCompat.getDrawable(
            activity.weakReference!!.get()!!,
            R.drawable.button_background_new_color_text
        )
        activity.selectDelivery!!.setTextColor(
            ContextCompat.getColor(
                activity.weakReference!!.get()!!,
                R.color.colorBlackMediumDark
            )
        )
    }
}
