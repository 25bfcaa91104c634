package com.app.zapp.ui.fragments

import com.app.zapp.adapters.VoucherListingAdapter
import com.app.zapp.models.AvailableVouchersResponse
import com.app.zapp.utils.FrontEngine

/**
 * Voucher click listener that holds a reference to [FragmentPlaceOrder]; a tapped voucher is
 * selected and validated as if its code had been typed and applied.
 */
class VoucherClickListener(
    private val order: FragmentPlaceOrder,
) : VoucherListingAdapter.OnVoucherClickListener {
    override fun onVoucherClick(item: AvailableVouchersResponse.AvailableVoucher) {
        order.selectedVoucher = item
        // The code goes in the entry field too, since the success handler reads it from there.
        order.binding.voucherNumber.setText(item.code)
        order.deliveryPresenter.onValidateVoucher(FrontEngine.ourInstance.invoice.queryId, item.code)
    }
}
