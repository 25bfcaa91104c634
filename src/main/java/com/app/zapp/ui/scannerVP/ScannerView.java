package com.app.zapp.ui.scannerVP;

import com.app.zapp.models.WalletModel;

/**
 * Callbacks of the scanner screen for wallet top-up and QR payment results.
 */
public interface ScannerView {
    void showProgress();

    void hideProgress();

    void onResponseSuccesTopUp(WalletModel body, String message);

    void onResponseError(String message);

    void onResponsePaymentError(String errorMessage);
}
