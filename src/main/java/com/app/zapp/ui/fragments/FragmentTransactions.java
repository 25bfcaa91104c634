/*
 * Shows the transaction history of the user held by FrontEngine as a paged list that loads 20
 * records per request. onViewCreated sets up the list and starts the first request only when the
 * "TYPE" argument is true. getTransactionHistory queues the request through the presenter, and
 * showList receives a page, sets totalrecords and arms the scroll listener to ask for the next
 * page once the last row is visible. onFailedResponse shows an error dialog and the empty state,
 * and onSuccessFetchInvoiceResponse opens the order summary for an invoice.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.TransactionAdapter;
import com.app.zapp.databinding.FragmentTransactionsBinding;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Transaction;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.transactionVP.TransactionPresenterImpl;
import com.app.zapp.ui.transactionVP.TransactionHistoryCallback;
import com.app.zapp.ui.transactionVP.TransactionView;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

@SuppressWarnings("unused")
public class FragmentTransactions extends BaseFragment implements TransactionView, TransactionAdapter.OnDataChangeListener {
    public FragmentTransactionsBinding binding;
    public TransactionAdapter adapter;
    public WeakReference<Context> weakContextReference = null;
    /**
     * True once a page has arrived and the next may be requested; the scroll listener sets it
     * false when it asks, so one scroll to the end triggers a single request.
     */
    public boolean isLoadingTransactions = false;
    public final int page_size = 20;
    public int totalrecords = 0;
    /**
     * One-based page number sent with each request.
     */
    public int page = 1;

    public TransactionPresenterImpl transactionPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentTransactionsBinding.inflate(inflater, container, false);
        weakContextReference = new WeakReference<>(getActivity());
        transactionPresenter = new TransactionPresenterImpl(weakContextReference.get(), this);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments must not be null here, and without TYPE true the list gets no layout
        // manager and nothing is fetched.
        Bundle arguments = getArguments();
        boolean isFromMyAccount = arguments.getBoolean("TYPE", false);

        if (isFromMyAccount) {
            Context context = weakContextReference.get();
            LinearLayoutManager llm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            binding.transactionListview.setHasFixedSize(true);
            binding.transactionListview.setLayoutManager(llm);
            // request transaction histories
            getTransactionHistory();

            binding.transactionListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // True when the last adapter row is on screen, the point at which the next
                    // page is wanted.
                    if (((LinearLayoutManager) recyclerView.getLayoutManager()).getItemCount() - 1
                            == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {

                        if (isLoadingTransactions) {
                            // With 45 records: after page 1, 20 < 45 asks for page 2; after page
                            // 2, 40 < 45 asks for page 3; after page 3, 60 is not below 45, so
                            // loading stops.
                            if (page * page_size < totalrecords) {
                                page++;
                                isLoadingTransactions = false;

                                // request the next page of transactions
                                getTransactionHistory();
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public void getTransactionHistory() {
        // The user's queryId is passed to the history endpoint along with the paging parameters.
        String queryId = FrontEngine.ourInstance.user.queryId;
        FragmentTransactions transactionView = (FragmentTransactions) transactionPresenter.transactionView;
        // Progress is shown on every page request and dismissed by hideProgress.
        transactionView.helper.AlertProgressDialogue(transactionView.weakContextReference.get(), "show");
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(page_size));
        params.put("type", "all");
        HashMap headers = FrontEngine.ourInstance.getHeaders(transactionPresenter.context, true);
        transactionPresenter.apiService.fetchTransactionHistory(headers, queryId, params)
                .enqueue(new TransactionHistoryCallback(transactionPresenter));
    }

    @Override
    public void onResume() {
        super.onResume();

        resetAppSearchIDs();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    public void hideProgress() {
        helper.AlertProgressDialogue(weakContextReference.get(), "dismiss");
    }

    @Override
    public void onSuccessFetchInvoiceResponse(Invoice invoice) {
        // Opens the order summary with the invoice under MODEL and TYPE "orders", then replaces
        // the activity transition with a slide from the bottom.
        Intent intent = new Intent(weakContextReference.get(), OrderSummaryActivity.class);
        intent.putExtra("MODEL", invoice);
        intent.putExtra("TYPE", "orders");
        startActivity(intent);
        ((MainActivity) weakContextReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    public void showList(ArrayList<Transaction> transactions, int total_records) {
        totalrecords = total_records;
        isLoadingTransactions = true;

        binding.transactionListview.setVisibility(View.VISIBLE);
        binding.rNoRecords.setVisibility(View.GONE);

        if (transactions != null) {
            if (transactions.size() > 0) {
                // Each call builds a new adapter from the list it is given and replaces the
                // previous one.
                adapter = new TransactionAdapter(getActivity(), transactions, this);
                adapter.notifyDataSetChanged();
                binding.transactionListview.setAdapter(adapter);
                binding.transactionListview.setVisibility(View.VISIBLE);

                if (page > 1) {
                    // After the adapter is replaced, this jumps back near where the user was: (20
                    // - 1) * (page - 1), so page 2 scrolls to row 19 and page 3 to row 38.
                    int scroll_position = page_size - 1;
                    scroll_position = scroll_position * (page - 1);
                    binding.transactionListview.scrollToPosition(scroll_position);
                }
            } else {
                // An empty list shows the no-records view; a null list leaves the list visible
                // with its previous adapter.
                binding.rNoRecords.setVisibility(View.VISIBLE);
                binding.transactionListview.setVisibility(View.GONE);
            }
        }
    }

    public void onFailedResponse(String message) {
        // Shows an Oops dialog with the server message, closed by its OK button, and switches to
        // the no-records view.
        if (weakContextReference != null) {
            CustomDialog customDialog = new CustomDialog(weakContextReference.get(),
                    weakContextReference.get().getResources().getString(R.string.ok),
                    "",
                    weakContextReference.get().getResources().getString(R.string.oops),
                    message);
            customDialog.mConfirmClickListener = dialog -> dialog.dismiss();
            customDialog.show();
            binding.transactionListview.setVisibility(View.GONE);
            binding.rNoRecords.setVisibility(View.VISIBLE);
        }
    }
}
