package com.app.zapp.ui.transactionVP;

/**
 * Marker interface; the presenters cast it to FragmentTransactions, so that class is the only one
 * that works.
 */
public interface TransactionView {
}
