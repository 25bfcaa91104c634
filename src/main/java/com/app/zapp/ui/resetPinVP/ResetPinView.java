package com.app.zapp.ui.resetPinVP;

/**
 * Callbacks of the reset-PIN screen, driven by its presenter's requests.
 */
public interface ResetPinView {
    void showProgress();

    void hideProgress();

    void onErrorResponse(String str);

    void onSuccessResponse();
}
