package com.app.zapp.ui.fragments

import android.view.View
import com.app.zapp.utils.Helper
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * Hides the keyboard, collapses the voucher sheet and clears the voucher field.
 */
class HideVoucherKeyboardListener(private val order: FragmentPlaceOrder) : View.OnClickListener {
    /**
     * The keyboard hides before the sheet collapses so focus is released first.
     */
    override fun onClick(view: View) {
        Helper.hideKeyboard(order.weakReference.get(), order.binding.voucherNumber)
        order.promoBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        order.binding.voucherNumber.setText("")
    }
}
