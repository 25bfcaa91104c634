/*
 * Orders InvoiceItem values by ascending quantity. Each quantity is converted through BigDecimal
 * and cut to an int, so 2.9 and 2 compare equal. Arguments that are not InvoiceItem throw
 * ClassCastException.
 */
package com.app.zapp.ui

import com.app.zapp.models.InvoiceItem

import java.math.BigDecimal
import java.util.Comparator

class InvoiceItemComparator : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        val a = o1 as InvoiceItem
        val b = o2 as InvoiceItem
        val matchCountA = BigDecimal(a.quantity).toInt()
        val quantity = BigDecimal(b.quantity)
        return Integer.valueOf(matchCountA).compareTo(Integer.valueOf(quantity.toInt()))
    }
}
