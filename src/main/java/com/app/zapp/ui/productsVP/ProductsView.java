package com.app.zapp.ui.productsVP;

import com.app.zapp.models.Item;
import com.app.zapp.utils.Constants;

import java.util.Map;

/**
 * Callbacks of the products screen. The presenter still casts the view to FragmentProducts.
 */
public interface ProductsView {
    void hideProgress();

    void onSuccessResponse(Map<String, Item> products, int count);

    void onResponseError(String error);

    void onErrorResponse(Constants.ErrorTypes errorType, String error);
}
