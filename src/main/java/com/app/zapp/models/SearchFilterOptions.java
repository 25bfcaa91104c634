/*
 * An immutable pair holding a display label in value and a filter value in sortValue.
 */
package com.app.zapp.models;

public final class SearchFilterOptions {
    public final String value;
    public final String sortValue;
    public SearchFilterOptions(String label, String filterValue) {
        this.value = label;
        this.sortValue = filterValue;
    }

}
