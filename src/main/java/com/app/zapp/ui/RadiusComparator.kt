/*
 * Orders AddressModel items by ascending radius, converting each through BigDecimal to Float
 * before comparing; a null or non-AddressModel argument throws on the cast.
 */
package com.app.zapp.ui

import com.app.zapp.models.AddressModel
import java.math.BigDecimal
import java.util.Comparator

internal class RadiusComparator : Comparator<Any?> {
    override fun compare(obj1: Any?, obj2: Any?): Int {
        val a1 = obj1 as AddressModel
        val a2 = obj2 as AddressModel
        // radius must be finite; BigDecimal throws on NaN or infinity.
        val firstValue = BigDecimal(a1.radius.toDouble()).toFloat()
        val secondValue = BigDecimal(a2.radius.toDouble()).toFloat()
        return firstValue.compareTo(secondValue)
    }
}
