/*
 * Forwards a tap on the credit/debit option to the fragment's creditDebitPayOnClick.
 */
package com.app.zapp.ui.fragments

import android.view.View

class CreditDebitClickListener(private val fragmentPlaceOrder: FragmentPlaceOrder) : View.OnClickListener {
    override fun onClick(v: View) {
        fragmentPlaceOrder.creditDebitPayOnClick()
    }
}
