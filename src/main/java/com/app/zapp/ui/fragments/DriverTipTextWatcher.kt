/*
 * Keeps the delivery tip in step with the typed tip field. Each edit stores the text as
 * deliveryModel.driverTip, shows it formatted in driverTipAmount and calls updateAmount to refresh
 * the total. A typed amount replaces the preset tips, so this clears all three preset flags and
 * greys their buttons, while the preset listeners in turn empty the typed field.
 */
package com.app.zapp.ui.fragments

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import androidx.core.content.ContextCompat

import com.app.zapp.R
import com.app.zapp.utils.FrontEngine

class DriverTipTextWatcher(private val fragmentPlaceOrder: FragmentPlaceOrder) : TextWatcher {
    override fun afterTextChanged(editable: Editable) {
        if (editable.toString().length > 0) {
            if (!TextUtils.equals(editable.toString(), ".")) {
                // The raw text is stored, not the formatted value: typing "15" stores "15" and
                // displays it through the app's decimal format.
                fragmentPlaceOrder.deliveryModel!!.driverTip = editable.toString()
                fragmentPlaceOrder.binding.driverTipAmount.text =
                    FrontEngine.getDecimalFormat()
                        .format(editable.toString().toDouble())
                // Clearing all three flags means the next tap on any preset selects it rather than
                // toggling it off.
                fragmentPlaceOrder.isTip20Enable = false
                fragmentPlaceOrder.isTip50Enable = false
                fragmentPlaceOrder.isTip100Enable = false
                fragmentPlaceOrder.binding.deliveryTip50.setBackgroundResource(R.drawable.rectangle_gray)
                fragmentPlaceOrder.binding.deliveryTip50.setTextColor(
                    ContextCompat.getColor(
                        fragmentPlaceOrder.weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                fragmentPlaceOrder.binding.deliveryTip20.setBackgroundResource(R.drawable.rectangle_gray)
                fragmentPlaceOrder.binding.deliveryTip20.setTextColor(
                    ContextCompat.getColor(
                        fragmentPlaceOrder.weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
                fragmentPlaceOrder.binding.deliveryTip100.setBackgroundResource(R.drawable.rectangle_gray)
                fragmentPlaceOrder.binding.deliveryTip100.setTextColor(
                    ContextCompat.getColor(
                        fragmentPlaceOrder.weakReference.get()!!,
                        R.color.colorTextBlack
                    )
                )
            } else {
                val driverTip = "0"
                fragmentPlaceOrder.deliveryModel!!.driverTip = "0"
                fragmentPlaceOrder.binding.driverTipAmount.text =
                    FrontEngine.getDecimalFormat().format(driverTip.toDouble())
            }
        } else {
            val driverTip = "0"
            fragmentPlaceOrder.deliveryModel!!.driverTip = "0"
            fragmentPlaceOrder.binding.driverTipAmount.text =
                FrontEngine.getDecimalFormat().format(driverTip.toDouble())
        }
        // Runs on every edit, including clears to empty text, so the total always reflects the
        // current tip.
        fragmentPlaceOrder.updateAmount()
    }

    override fun beforeTextChanged(sequence: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {}
}
