/*
 * Toggles the 20 preset driver tip. Tapping it while off selects it and stores "20" in
 * deliveryModel.driverTip, and tapping it while on deselects it and stores "0". The typed tip
 * field is emptied first, the 50 and 100 presets are switched off and greyed, and updateAmount
 * recomputes the total, keeping at most one preset selected.
 */
package com.app.zapp.ui.fragments

import android.view.View

import androidx.core.content.ContextCompat

import com.app.zapp.R
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.Helper

class Tip20ClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // Emptying the typed tip comes first, so whatever reacts to that field's change runs
        // before this preset's tip is written below.
        fragmentPlaceOrder.binding.deliveryEnterTip.setText("")
        Helper.hideKeyboard(
            fragmentPlaceOrder.weakReference.get(),
            fragmentPlaceOrder.binding.deliveryEnterTip
        )
        var driverTip: String
        if (!fragmentPlaceOrder.isTip20Enable) {
            fragmentPlaceOrder.isTip20Enable = true
            // Example: with 50 selected, tapping 20 makes driverTip "20", and the 50 flag is
            // cleared further down.
            driverTip = "20"
            fragmentPlaceOrder.binding.deliveryTip20.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
            fragmentPlaceOrder.binding.deliveryTip20.setTextColor(
                ContextCompat.getColor(
                    fragmentPlaceOrder.weakReference.get()!!,
                    R.color.colorWhite
                )
            )
        } else {
            fragmentPlaceOrder.isTip20Enable = false
            driverTip = "0"
            fragmentPlaceOrder.binding.deliveryTip20.setBackgroundResource(R.drawable.rectangle_gray)
            fragmentPlaceOrder.binding.deliveryTip20.setTextColor(
                ContextCompat.getColor(
                    fragmentPlaceOrder.weakReference.get()!!,
                    R.color.colorTextBlack
                )
            )
        }
        fragmentPlaceOrder.deliveryModel!!.driverTip = driverTip
        fragmentPlaceOrder.binding.driverTipAmount.text = FrontEngine.getDecimalFormat().format(driverTip.toDouble())

        fragmentPlaceOrder.isTip50Enable = false
        fragmentPlaceOrder.binding.deliveryTip50.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryTip50.setTextColor(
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

        fragmentPlaceOrder.updateAmount()
    }
}
