/*
 * Sorts invoice items by quantity, smallest first, comparing whole-number parts only.
 */
package com.app.zapp.ui.fragments

import com.app.zapp.models.InvoiceItem

import java.math.BigDecimal
import java.util.Comparator

class InvoiceQuantityComparator : Comparator<InvoiceItem> {
    override fun compare(att1: InvoiceItem, att2: InvoiceItem): Int {
        val bg1 = BigDecimal(att1.quantity)
        val bg2 = BigDecimal(att2.quantity)
        // toInt drops fractions, so quantities 2.3 and 2.9 compare as equal.
        return bg1.toInt().compareTo(bg2.toInt())
    }
}
