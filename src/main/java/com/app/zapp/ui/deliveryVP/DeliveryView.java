package com.app.zapp.ui.deliveryVP;

import com.app.zapp.models.Voucher;

import java.util.HashMap;

/**
 * Callbacks of the checkout screen for vouchers, the PIN check, the invoice and the order
 * placement; the presenter still casts its view to FragmentPlaceOrder for the others.
 */
public interface DeliveryView {
    void showLoader();

    void hideLoader();

    void onResponseError(String message);

    void onErrorValidatingVoucher(String message);

    void onSuccessVoucherResponse(String textAmount, Voucher voucherObj);

    void onResponseErrorPlaceOrder(String message);

    void onResponseSuccessPlaceOrder(String cardToken);

    void clearSessionIdView(HashMap<String, String> cardQueryParams, String message);

    void deleteCardMissingDetails();

    void threeDsecurePaymentDialogOpen(String url, String paReq);
}
