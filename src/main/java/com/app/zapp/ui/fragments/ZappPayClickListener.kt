/*
 * Handles a tap on the wallet payment option. It shows the current balance, lets the fragment
 * refresh its wallet state, records "Channel_Ewallet" as paymentMethod, and styles the wallet
 * button as selected with cash and card greyed. ContinuePaymentClickListener later compares this
 * same wallet balance with the order total when this method is chosen.
 */
package com.app.zapp.ui.fragments

import android.view.View

import androidx.core.content.ContextCompat

import com.app.zapp.R
import com.app.zapp.utils.FrontEngine

class ZappPayClickListener (private val fragmentPlaceOrder: FragmentPlaceOrder) : View.OnClickListener{
    override fun onClick(v: View) {
        fragmentPlaceOrder.binding.currentBalanceTxt.visibility =
            View.VISIBLE
        // The text is the your_balance string, a space, the first wallet's amount in the app's
        // decimal format, a space and the THB currency string; walletList must hold at least one
        // entry.
        fragmentPlaceOrder.binding.currentBalanceTxt.text =
            StringBuilder().append(fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.your_balance))
                .append(
                    " "
                )
                .append(FrontEngine.getDecimalFormat().format(FrontEngine.getInstance().user.walletList[0].amount))
                .append(" ").append(
                fragmentPlaceOrder.weakReference.get()!!.resources.getString(R.string.currency_thb)
            )
                .toString()
        // updateWalletAmountStatus runs while paymentMethod still holds the previous choice.
        fragmentPlaceOrder.updateWalletAmountStatus()
        fragmentPlaceOrder.paymentMethod = "Channel_Ewallet"
        fragmentPlaceOrder.binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryPayMethodCash.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )
        fragmentPlaceOrder.binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
        fragmentPlaceOrder.binding.deliveryPayMethodZappPay.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorWhite
            )
        )
        fragmentPlaceOrder.binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryPayMethodCreditDebit.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )
        // As with cash, the saved-card row is hidden only when card query params exist.
        if (FrontEngine.getCardQueryParams().size > 0) {
            fragmentPlaceOrder.binding.selectedCardLL.visibility = View.GONE
        }
    }
}
