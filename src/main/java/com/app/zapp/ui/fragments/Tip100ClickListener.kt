/*
 * Toggles the 100 preset driver tip. A first tap selects it and stores "100" as
 * deliveryModel.driverTip, and a second tap deselects it and stores "0". Either way, the typed tip
 * field is cleared, the other two presets are deselected and updateAmount refreshes the total, so
 * at most one preset is on at a time. Tip20ClickListener and Tip50ClickListener follow the same
 * steps for their amounts.
 */
package com.app.zapp.ui.fragments

import android.view.View

import androidx.core.content.ContextCompat

import com.app.zapp.R
import com.app.zapp.utils.FrontEngine
import com.app.zapp.utils.Helper

class Tip100ClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The typed tip is cleared before the preset is stored, so any listener on that field
        // reacting to the clear runs before driverTip is set below.
        fragmentPlaceOrder.binding.deliveryEnterTip.setText("")
        Helper.hideKeyboard(
            fragmentPlaceOrder.weakReference.get(),
            fragmentPlaceOrder.binding.deliveryEnterTip
        )
        var driverTip: String
        if (!fragmentPlaceOrder.isTip100Enable) {
            fragmentPlaceOrder.isTip100Enable = true
            driverTip = "100"
            fragmentPlaceOrder.binding.deliveryTip100.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
            fragmentPlaceOrder.binding.deliveryTip100.setTextColor(
                ContextCompat.getColor(
                    fragmentPlaceOrder.weakReference.get()!!,
                    R.color.colorWhite
                )
            )
        } else {
            // Example: with 100 selected, a second tap stores "0", leaving no tip.
            fragmentPlaceOrder.isTip100Enable = false
            driverTip = "0"
            fragmentPlaceOrder.binding.deliveryTip100.setBackgroundResource(R.drawable.rectangle_gray)
            fragmentPlaceOrder.binding.deliveryTip100.setTextColor(
                ContextCompat.getColor(
                    fragmentPlaceOrder.weakReference.get()!!,
                    R.color.colorTextBlack
                )
            )
        }
        fragmentPlaceOrder.deliveryModel!!.driverTip = driverTip
        fragmentPlaceOrder.binding.driverTipAmount.text =
            FrontEngine.getDecimalFormat().format(driverTip.toDouble())

        // The other flags are reset so that a later tap on 20 or 50 selects rather than deselects.
        fragmentPlaceOrder.isTip20Enable = false
        fragmentPlaceOrder.binding.deliveryTip20.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryTip20.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )

        fragmentPlaceOrder.isTip50Enable = false
        fragmentPlaceOrder.binding.deliveryTip50.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryTip50.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )

        fragmentPlaceOrder.updateAmount()
    }
}
