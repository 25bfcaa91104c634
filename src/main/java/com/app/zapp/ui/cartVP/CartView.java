package com.app.zapp.ui.cartVP;

import com.app.zapp.models.Invoice;
import com.app.zapp.models.Item;

/**
 * Callbacks of the cart screen; the presenter's callbacks still cast the view to FragmentCart.
 */
public interface CartView {
    void showProgress();

    void hideProgress();

    void onSuccessSingleItemResponse(Item item);

    void onSuccessResponse();

    void onResponseError(String msg);

    void onInvoiceCreationSuccess(Invoice invoice);

    void onInvoiceCreationError(String message);
}
