/*
 * Handles the apply-voucher click. An empty field shows one dialog and a code of three characters
 * or fewer shows another. Any other code is trimmed and sent, with the invoice query id, to the
 * presenter for validation.
 */
package com.app.zapp.ui.fragments

import android.view.View
import com.app.zapp.Dialogs.CustomDialog
import com.app.zapp.R
import com.app.zapp.utils.FrontEngine

/**
 * Checks the entered voucher code and sends it for validation.
 */
class ApplyVoucherListener(private val order: FragmentPlaceOrder) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!order.binding.voucherNumber.text.toString().isEmpty()) {
            // Any length of four or more passes: "SAVE" (4) is sent, while "AB1" (3) gets the
            // invalid dialog. The length is measured before trimming.
            if (order.binding.voucherNumber.text.toString().length > 3 || order.binding.voucherNumber.text.toString().length == 14) {
                order.proceedValidationBool = false
                order.deliveryPresenter.onValidateVoucher(
                    FrontEngine.ourInstance.invoice.queryId,
                    order.binding.voucherNumber.text.toString().trim { it <= ' ' }
                )
            } else {
                CustomDialog(
                    order.weakReference.get(),
                    order.weakReference.get()!!.resources.getString(R.string.ok),
                    "",
                    "",
                    "Invalid voucher number"
                ).show()
            }
        } else {
            CustomDialog(
                order.weakReference.get(),
                order.weakReference.get()!!.resources.getString(R.string.ok),
                "",
                "",
                "Please enter voucher code"
            ).show()
        }
    }
}
