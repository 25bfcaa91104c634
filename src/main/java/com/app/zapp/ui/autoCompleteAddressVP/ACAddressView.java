package com.app.zapp.ui.autoCompleteAddressVP;

/**
 * A marker type. Callers cast it to AutoCompleteActivity, so any other implementation fails with a
 * ClassCastException.
 */
public interface ACAddressView {



}
