/*
 * Opens the voucher picker. It swaps the added-voucher layout for the add-voucher layout, shows
 * the presenter's loader, and requests the vouchers available to the current user at the invoice's
 * merchant.
 */
package com.app.zapp.ui.fragments

import android.view.View

import com.app.zapp.ui.deliveryVP.AvailableVouchersCallback
import com.app.zapp.ui.deliveryVP.DeliveryPresenterImpl
import com.app.zapp.utils.FrontEngine

class ShowVouchersClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) :
    View.OnClickListener {
    override fun onClick(v: View) {
        fragmentPlaceOrder.binding.voucherAddedLayout.visibility = View.GONE
        fragmentPlaceOrder.binding.addVoucherLayout.visibility = View.VISIBLE
        val deliveryPresenter: DeliveryPresenterImpl = fragmentPlaceOrder.deliveryPresenter
        val merchantQueryId = FrontEngine.getInstance().invoice.merchant.queryId
        val userQueryId = FrontEngine.getInstance().user.queryId
        deliveryPresenter.deliveryView.showLoader()
        val headers = FrontEngine.getInstance().getHeaders(deliveryPresenter.context, true)
        // enqueue sends the request asynchronously, and AvailableVouchersCallback receives the
        // result along with the presenter it was given.
        deliveryPresenter.apiService.getAvailableVouchers(headers, userQueryId, merchantQueryId)
            .enqueue(AvailableVouchersCallback(deliveryPresenter))
    }
}
