package com.app.zapp.ui.amountVP;

import com.app.zapp.models.WalletModel;

/**
 * Callbacks of the voucher top-up screen; VoucherTopUpCallback still casts the view to
 * AmountActivity.
 */
public interface AmountView {
    void onResponseSuccesTopUp(WalletModel walletModel, String message);

    void onResponseError(String error);
}
