package com.app.zapp.ui.fragments

import com.app.zapp.adapters.VoucherListingAdapter

/**
 * Voucher click listener that holds a reference to [FragmentPlaceOrder] and handles nothing itself.
 */
class VoucherClickListener(
    private val order: FragmentPlaceOrder,
) : VoucherListingAdapter.OnVoucherClickListener
