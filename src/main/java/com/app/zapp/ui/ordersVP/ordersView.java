/*
 * Callbacks the orders presenter drives: progress, toast or full error messages, a loaded invoice
 * page with its total count, and a rebuilt reorder cart with a variants flag.
 */
package com.app.zapp.ui.ordersVP;

import com.app.zapp.models.Invoice;
import com.app.zapp.utils.Constants;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public interface ordersView {
    void showToastMessage(String message);

    void showErrorMessage(String message);

    void showProgress();

    void hideProgress();

    void successResoponse(ArrayList<Invoice> invoices, int current_page);

    void onErrorResponse(Constants.ErrorTypes errorType, String message);

    void onSuccessResponseReOrder(LinkedHashMap reOrderCartProducts, boolean isTherevariants);
}
