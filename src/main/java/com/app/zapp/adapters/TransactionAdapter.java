/*
 * Renders a list of Transaction records as RecyclerView rows through the
 * RowTransactionHistoryItemBinding layout binding, and starts an invoice fetch when a row is
 * tapped. onCreateViewHolder inflates one binding per row. onBindViewHolder pushes the item into
 * that binding and then sets several views by hand: a type label and icon chosen from the
 * transaction type, a signed and coloured amount, an upper-cased status, the order id and a
 * reformatted date. The list is held by reference, so a caller that changes it must call the
 * notify methods itself. Taps go through the FragmentTransactions passed to the constructor: its
 * presenter issues the request and TransactionInvoiceCallback receives the reply.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.RowTransactionHistoryItemBinding;
import com.app.zapp.models.Transaction;
import com.app.zapp.ui.fragments.FragmentTransactions;
import com.app.zapp.ui.transactionVP.TransactionPresenterImpl;
import com.app.zapp.ui.transactionVP.TransactionInvoiceCallback;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;

import java.util.ArrayList;
import java.util.HashMap;

public final class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.ViewHolder> {

    /**
     * Backing list shared with the caller; the item count and the click lookups both read it
     * directly.
     */
    public final ArrayList<Transaction> mData;
    /**
     * Holds the FragmentTransactions given to the constructor; the click handler casts it back to
     * that type to reach its presenter.
     */
    public final OnDataChangeListener onDataChangeListener;
    public final Helper helper;

    public final Context context;


    public TransactionAdapter(FragmentActivity fragmentActivity, ArrayList<Transaction> mData, FragmentTransactions onDataChangeListener) {
        this.mData = mData;
        this.context = fragmentActivity;
        // Used only to reformat each row's creation timestamp.
        this.helper = new Helper();
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@androidx.annotation.NonNull ViewHolder holder, final int position) {

        if (holder instanceof ViewHolder) {
            Transaction item = mData.get(position);
            holder.binding.setRowTransactionHistoryItemValues(item);
            // Runs the layout's own bindings now, so they are applied before the manual view
            // updates below.
            holder.binding.executePendingBindings();
            int imageResource = R.mipmap.image_placeholder;
            // Underscores become spaces and the result is upper-cased further down, so "cancelled"
            // becomes "CANCELLED", the one status drawn in red.
            String displayType = item.status.replace("_", " ");
            String type = item.type;
            // Any type not listed keeps its raw value as the label and shows the placeholder icon.
            switch (type) {
                case "topup_by_amount":
                case "topup_voucher":
                    type = "TopUP";
                    imageResource = R.mipmap.topup_icon;
                    break;
                case "card":
                    type = "Paid with Card";
                    imageResource = R.mipmap.pay_by_card;
                    break;
                case "pay_via_wallet":
                case "pay_by_ppqr":
                    type = "Paid with Wallet";
                    imageResource = R.mipmap.wallet_transaction_icon;
                    break;
                case "pay_via_cash":
                    type = "Paid with Cash";
                    imageResource = R.mipmap.cash_transaction_icon;
                    break;
            }
            displayType = displayType.toUpperCase();


            // The amount reads as a sign, the currency string, a space, then the amount formatted
            // by FrontEngine.decimalFormat; "credit" gets "-" in red, while "debit" and every
            // other mode get "+" in green.
            if (item.mode.equals("debit")) {
                holder.binding.tvTransAmount.setTypeface(holder.binding.tvTransAmount.getTypeface(), Typeface.BOLD);
                holder.binding.tvTransAmount.setText(TransactionStrings.concat(TransactionStrings.concat(TransactionStrings.concat("+", context.getString(R.string.currency_thb)), TransactionStrings.concat(" ", "")), TransactionStrings.appendFormatted(FrontEngine.decimalFormat, item.amount, new StringBuilder())));
                holder.binding.tvTransAmount.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            } else if (item.mode.equals("credit")) {
                holder.binding.tvTransAmount.setTypeface(holder.binding.tvTransAmount.getTypeface(), Typeface.BOLD);
                holder.binding.tvTransAmount.setText(TransactionStrings.concat(TransactionStrings.concat(TransactionStrings.concat("-", context.getString(R.string.currency_thb)),
                        TransactionStrings.concat(" ", "")),
                        TransactionStrings.appendFormatted(FrontEngine.decimalFormat, item.amount, new StringBuilder()))
                );
                holder.binding.tvTransAmount.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            } else {
                holder.binding.tvTransAmount.setTypeface(holder.binding.tvTransAmount.getTypeface(), Typeface.BOLD);
                holder.binding.tvTransAmount.setText(TransactionStrings.concat(TransactionStrings.concat(TransactionStrings.concat("+", context.getString(R.string.currency_thb)), TransactionStrings.concat(" ", "")), TransactionStrings.appendFormatted(FrontEngine.decimalFormat, item.amount, new StringBuilder())));
                holder.binding.tvTransAmount.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
            }
            holder.binding.tvTransType.setText(type);
            String orderId = "Order ID: " + item.shortOrderId;
            holder.binding.tvTransOrderId.setText(orderId);
            holder.binding.tvTransAppoveCode.setText(displayType);
            if (displayType.equals("CANCELLED")) {
                holder.binding.tvTransAppoveCode.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            } else {
                holder.binding.tvTransAppoveCode.setTextColor(ContextCompat.getColor(context, R.color.colorText));
            }
            holder.binding.ivTransType.setImageResource(imageResource);
            // Helper.dateFormat converts createdAt from "yyyy-MM-dd HH:mm:ss" into a 12-hour
            // "hh:mm aa dd-MMM-yyyy" form.
            String trnsDate = item.createdAt + "";
            trnsDate = helper.dateFormat(trnsDate, "yyyy-MM-dd HH:mm:ss", "hh:mm aa dd-MMM-yyyy");
            trnsDate = "" + trnsDate;
            holder.binding.tvTransDate.setText(trnsDate);
            // A new listener is attached on every bind; it reads the position from the view tag
            // rather than the captured argument, so it follows whichever item the row was last
            // bound to.
            holder.binding.mainView.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View view) {
                    int pos = ((int) view.getTag());
                    Transaction clickedItem = mData.get(pos);
                    if (onDataChangeListener != null) {
                        FragmentTransactions fragmentTransactions = (FragmentTransactions) onDataChangeListener;
                        // "topup_by_amount" rows make no request. Other types show a progress
                        // dialog on the fragment, then fetch the invoice by invoiceQueryId with
                        // headers from FrontEngine, and hand the async result to
                        // TransactionInvoiceCallback.
                        if (!clickedItem.type.equals("topup_by_amount")) {
                            TransactionPresenterImpl transactionPresenter = fragmentTransactions.transactionPresenter;
                            FragmentTransactions transactionView = (FragmentTransactions) transactionPresenter.transactionView;
                            transactionView.helper.AlertProgressDialogue(transactionView.weakContextReference.get(), "show");
                            HashMap headers = FrontEngine.ourInstance.getHeaders(transactionPresenter.context, true);
                            transactionPresenter.apiService.fetchInvoice(headers, clickedItem.invoiceQueryId)
                                    .enqueue(new TransactionInvoiceCallback(transactionPresenter));
                        }
                    }
                }
            });
            // Set on each bind, so the tag holds the position of the item currently shown in this
            // row.
            holder.binding.mainView.setTag(position);

        }
    }

    @androidx.annotation.NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        RowTransactionHistoryItemBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_transaction_history_item,
                parent, false);

        return new ViewHolder(binding);
    }

    /**
     * Declares no methods; the adapter only stores the listener and casts it to
     * FragmentTransactions on click.
     */
    public interface OnDataChangeListener {

    }

    /**
     * Keeps the row's binding so that bind calls reach its views without lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final RowTransactionHistoryItemBinding binding;

        public ViewHolder(RowTransactionHistoryItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
