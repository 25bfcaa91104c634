/*
 * Handles a tap on the cash payment option of FragmentPlaceOrder. It records "Channel_Cash" as the
 * fragment's paymentMethod and hides the saved-card row and the balance text. It then restyles the
 * three payment buttons so only cash looks selected, mirroring ZappPayClickListener's styling with
 * the roles swapped.
 */
package com.app.zapp.ui.fragments

import android.view.View

import androidx.core.content.ContextCompat

import com.app.zapp.R
import com.app.zapp.utils.FrontEngine

class CashPaymentClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The card row is hidden only when FrontEngine holds card query params; with none, its
        // visibility is left as it was.
        if (FrontEngine.getCardQueryParams().size > 0) {
            fragmentPlaceOrder.binding.selectedCardLL.visibility = View.GONE
        }
        fragmentPlaceOrder.binding.currentBalanceTxt.visibility =
            View.GONE
        fragmentPlaceOrder.paymentMethod = "Channel_Cash"
        fragmentPlaceOrder.binding.deliveryPayMethodCash.setBackgroundResource(R.drawable.corners_gradient_primary_dark)
        // weakReference.get()!! throws if the referenced context has been cleared, here and in
        // each color lookup below.
        fragmentPlaceOrder.binding.deliveryPayMethodCash.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorWhite
            )
        )
        fragmentPlaceOrder.binding.deliveryPayMethodZappPay.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryPayMethodZappPay.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )
        fragmentPlaceOrder.binding.deliveryPayMethodCreditDebit.setBackgroundResource(R.drawable.rectangle_gray)
        fragmentPlaceOrder.binding.deliveryPayMethodCreditDebit.setTextColor(
            ContextCompat.getColor(
                fragmentPlaceOrder.weakReference.get()!!,
                R.color.colorTextBlack
            )
        )
    }
}
