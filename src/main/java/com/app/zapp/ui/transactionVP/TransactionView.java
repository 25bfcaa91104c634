package com.app.zapp.ui.transactionVP;

import com.app.zapp.models.Invoice;
import com.app.zapp.models.Transaction;

import java.util.ArrayList;

/**
 * Callbacks of the transactions screen; the presenters still cast the view to FragmentTransactions,
 * so that class is the only one that works.
 */
public interface TransactionView {
    void onSuccessFetchInvoiceResponse(Invoice invoice);

    void showList(ArrayList<Transaction> transactions, int total_records);
}
