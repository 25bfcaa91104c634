/*
 * Removes an applied voucher: it restores the apply button, hides the voucher rows, clears the
 * voucher ID and selection, and recomputes the total.
 */
package com.app.zapp.ui.fragments

import android.view.View

class ClearVoucherClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) : View.OnClickListener {
    override fun onClick(v: View) {
        fragmentPlaceOrder.binding.applyVoucher.visibility = View.VISIBLE
        fragmentPlaceOrder.binding.voucherRemoveIcon.visibility = View.GONE
        fragmentPlaceOrder.binding.voucherValue.visibility = View.GONE
        fragmentPlaceOrder.binding.voucherIcon.visibility = View.GONE
        fragmentPlaceOrder.binding.voucherLL.visibility = View.GONE
        fragmentPlaceOrder.deliveryModel!!.voucherID = ""
        fragmentPlaceOrder.binding.voucherAmount.text = "0.00"
        fragmentPlaceOrder.selectedVoucher = null
        // Runs last so updateAmount sees the cleared voucher fields and the zero voucher amount.
        fragmentPlaceOrder.updateAmount()
    }
}
