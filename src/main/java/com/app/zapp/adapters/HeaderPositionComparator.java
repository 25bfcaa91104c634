/*
 * Orders CompanyModelsWithHeader items by ascending position, so sorting header sections with it
 * puts lower positions first.
 */
package com.app.zapp.adapters;

import com.app.zapp.models.CompanyModelsWithHeader;

import java.util.Comparator;

public final class HeaderPositionComparator implements Comparator {
    @SuppressWarnings("unchecked")
    public int compare(Object first, Object second) {
        // Both arguments are cast unchecked, so any other element type throws ClassCastException
        // here.
        CompanyModelsWithHeader firstHeader = (CompanyModelsWithHeader)first;
        CompanyModelsWithHeader secondHeader = (CompanyModelsWithHeader)second;

        long firstPosition = firstHeader.position;
        long secondPosition = secondHeader.position;
        return Long.valueOf(firstPosition).compareTo(secondPosition);
    }
}
