package com.app.zapp.ui.autoCompleteAddressVP;

import com.app.zapp.models.AddressModel;

/**
 * Callbacks of the address search screen. The presenter's callbacks still cast the view to
 * AutoCompleteActivity, so any other implementation fails with a ClassCastException.
 */
public interface ACAddressView {
    void showProgress();

    void hideProgress();

    void onResponseSucces(AddressModel model);

    void onSelecteAddressResponseSucces(AddressModel model);

    void onResponseError(String error);
}
