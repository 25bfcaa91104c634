/*
 * Toggles the 50 preset driver tip. When it is off, a tap turns it on and writes "50" to
 * deliveryModel.driverTip; when it is on, a tap turns it off and writes "0". The typed tip is
 * cleared and the keyboard hidden first, then the 20 and 100 presets are switched off and greyed,
 * and updateAmount refreshes the total.
 */
package com.app.zapp.ui.fragments

import android.view.View

import androidx.core.content.ContextCompat

import com.app.zapp.R
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.Helper

class Tip50ClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) : View.OnClickListener {
    override fun onClick(v: View) {
        // The text field is emptied before the new tip is written, so reactions to that change run
        // first and the value stored below is the last one set.
        fragmentPlaceOrder.binding.deliveryEnterTip.setText("")
        Helper.hideKeyboard(
            fragmentPlaceOrder.weakReference.get(),
            fragmentPlaceOrder.binding.deliveryEnterTip
        )
        var driverTip: String
        if (!fragmentPlaceOrder.isTip50Enable) {
            fragmentPlaceOrder.isTip50Enable = true
            driverTip = "50"
            fragmentPlaceOrder.binding.deliveryTip50.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
            fragmentPlaceOrder.binding.deliveryTip50.setTextColor(
                ContextCompat.getColor(
                    fragmentPlaceOrder.weakReference.get()!!,
                    R.color.colorWhite
                )
            )
        } else {
            // A repeat tap removes the tip entirely rather than keeping 50.
            fragmentPlaceOrder.isTip50Enable = false
            driverTip = "0"
            fragmentPlaceOrder.binding.deliveryTip50.setBackgroundResource(R.drawable.rectangle_gray)
            fragmentPlaceOrder.binding.deliveryTip50.setTextColor(
                ContextCompat.getColor(
                    fragmentPlaceOrder.weakReference.get()!!,
                    R.color.colorTextBlack
                )
            )
        }
        fragmentPlaceOrder.deliveryModel!!.driverTip = driverTip
        fragmentPlaceOrder.binding.driverTipAmount.text = FrontEngine.getDecimalFormat().format(driverTip.toDouble())

        fragmentPlaceOrder.isTip20Enable = false
        fragmentPlaceOrder.binding.deliveryTip20.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryTip20.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )

        fragmentPlaceOrder.isTip100Enable = false
        fragmentPlaceOrder.binding.deliveryTip100.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryTip100.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )

        // Comes last so the total is computed from the new tip and flags.
        fragmentPlaceOrder.updateAmount()
    }
}
