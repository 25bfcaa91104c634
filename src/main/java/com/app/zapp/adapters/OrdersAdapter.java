/*
 * Binds a list of order invoices to RecyclerView rows with data binding. For each row it sets the
 * invoice on the binding and loads the merchant banner or a local placeholder. It builds a status
 * line from the status and checkout type, appending a time for cancelled and delivered orders. It
 * also colours the status dot, shows or hides the reorder and review buttons, and writes the item
 * count and payable amount. Button clicks go to listener objects that receive this adapter, and
 * each button is tagged with the invoice or the row position. mData is held by reference, so later
 * changes to the caller's list need a notify call.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.OrdersRvItemNewBinding;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.StatusModel;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;

public final class OrdersAdapter extends RecyclerView.Adapter {
    public final ArrayList<Invoice> mData;
    public final Context context;
    public final Helper helper;
    public final OnDataChangeListener onDataChangeListener;

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public OrdersAdapter(Context context, ArrayList<Invoice> data, OnDataChangeListener listener) {
        this.mData = data;
        this.context = context;
        // The returned inflater is discarded; rows inflate from the parent's context in
        // onCreateViewHolder instead.
        LayoutInflater.from(context);
        helper = new Helper();
        this.onDataChangeListener = listener;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        OrdersRvItemNewBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.orders_rv_item_new, parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder merchantViewHolder = (ViewHolder) holder;
        if (merchantViewHolder instanceof ViewHolder) {
            Invoice invoiceObj = mData.get(position);
            merchantViewHolder.binding.setOrderRvItemNewValues(invoiceObj);
            // Applies the bound invoice values now rather than on the next frame, so they are in
            // place before the manual view changes below.
            merchantViewHolder.binding.executePendingBindings();
            // A null or empty profile picture selects the local placeholder. Otherwise
            // merchantBanner is appended to a fixed media host and drawn center-cropped with
            // 20-pixel rounded corners. A null merchant throws at this line.
            if (!TextUtils.isEmpty(invoiceObj.merchant.merchantProfilePic)) {
                Glide.with(context.getApplicationContext()).load("https://media.shopapp.example" + invoiceObj.merchant.merchantBanner).centerCrop().centerCrop()
                        .transform(new CenterCrop(), new RoundedCorners(20)).placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(merchantViewHolder.binding.orderStoreImage);
            } else {
                Glide.with(context.getApplicationContext()).load(R.mipmap.image_placeholder).placeholder(R.mipmap.error_placeholder)
                        .fitCenter()
                        .error(R.mipmap.error_placeholder)
                        .into(merchantViewHolder.binding.orderStoreImage);
            }
            // Any status not matched by the switch leaves this empty, so the row shows only the
            // trailing space added after it.
            String statusMsg = "";
            // Hidden on every bind; nothing in this method makes it visible again.
            merchantViewHolder.binding.lateText.setVisibility(View.GONE);
            switch (invoiceObj.status) {
                case "order_pending":
                    statusMsg = context.getResources().getString(R.string.pending_confirmation);
                    break;
                case "order_cancelled":
                    statusMsg = context.getResources().getString(R.string.cencelled_on);
                    break;
                case "order_confirmed":
                    statusMsg = context.getResources().getString(R.string.order_is_being_prepared);
                    break;
                case "order_dispatched":
                    // Only a checkoutType of exactly "pickup" selects the pickup wording, and any
                    // other value selects the delivery wording; a null checkoutType throws on
                    // equals.
                    if (invoiceObj.checkoutType.equals("pickup")) {
                        statusMsg = context.getResources().getString(R.string.order_is_ready_to_be_picked_up);
                    } else {
                        statusMsg = context.getResources().getString(R.string.order_has_dispatched);
                    }
                    break;
                case "order_delivered":
                    if (invoiceObj.checkoutType.equals("pickup")) {
                        statusMsg = context.getResources().getString(R.string.picked_up_at);
                    } else {
                        statusMsg = context.getResources().getString(R.string.delivered_on);
                    }
                    break;
            }
            // The space separates the label from a time that may be appended below, and it stays
            // even when no time is added.
            statusMsg = statusMsg + " ";
            LinkedHashMap<String, StatusModel> statusTimeHash = invoiceObj.statusTimeHash;
            // A time is added only when the status has an entry in statusTimeHash and the status
            // is cancelled or delivered. Confirmed or dispatched orders show the label alone.
            if (statusTimeHash != null && statusTimeHash.containsKey(invoiceObj.status)) {
                String[] status = {"order_cancelled", "order_delivered"};
                if (Arrays.asList(status).contains(invoiceObj.status)) {
                    // Appending to a StringBuilder turns the stored time into its string form
                    // whatever its type; a null time becomes the text "null".
                    String time = (new StringBuilder()).append(statusTimeHash.get(invoiceObj.status).time).append("").toString();
                    // A time stored as year-month-day with 24-hour clock is rewritten as day,
                    // abbreviated month, year and 12-hour time with an AM/PM marker. The output
                    // pattern ends in a space, so the message does too.
                    String formattedTime = helper.dateFormat(time, "yyyy-MM-dd HH:mm:ss", "dd MMM,yyyy hh:mm aa ");
                    statusMsg = statusMsg + formattedTime;
                }
            }
            merchantViewHolder.binding.orderStatus.setText(statusMsg);
            // Delivered gets a gray dot, reorder shown, and review shown until a rating is
            // submitted. Cancelled gets a red dot and reorder only, and every other status gets a
            // green dot and neither button. Each branch sets both buttons because recycled rows
            // keep the visibility from their previous invoice.
            if (invoiceObj.status.equals("order_delivered")) {
                merchantViewHolder.binding.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_gray));
                merchantViewHolder.binding.reorderBtn.setVisibility(View.VISIBLE);
                if (invoiceObj.isRatingSubmitted){
                    merchantViewHolder.binding.reviewBtn.setVisibility(View.GONE);
                }else {
                    merchantViewHolder.binding.reviewBtn.setVisibility(View.VISIBLE);
                }
            } else {
                if (invoiceObj.status.equals("order_cancelled")) {
                    merchantViewHolder.binding.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_red));
                    merchantViewHolder.binding.reorderBtn.setVisibility(View.VISIBLE);
                    merchantViewHolder.binding.reviewBtn.setVisibility(View.GONE);
                } else {
                    merchantViewHolder.binding.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.circle_green));
                    merchantViewHolder.binding.reorderBtn.setVisibility(View.GONE);
                    merchantViewHolder.binding.reviewBtn.setVisibility(View.GONE);
                }

            }
            // For example, an invoice with 3 items gives "3 item(s):", then the rs string, a space
            // and paybleAmount formatted by FrontEngine.decimalFormat.
            String res = invoiceObj.invoiceItems.size() + " item(s):" + context.getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(invoiceObj.paybleAmount);
            merchantViewHolder.binding.itemQuantityPrice.setText(res);
            // A new listener object is created on every bind, and each one is given this adapter.
            merchantViewHolder.binding.reorderBtn.setOnClickListener(new ReorderClickListener(this));

            merchantViewHolder.binding.reviewBtn.setOnClickListener(new OrderReviewClickListener(this));

            merchantViewHolder.binding.viewReceipt.setOnClickListener(new OrderReceiptClickListener(this));

            // Reorder carries the invoice itself, while receipt and review carry the position
            // captured at bind time. A moved item needs a rebind for these tags to follow it.
            merchantViewHolder.binding.reorderBtn.setTag(invoiceObj);
            merchantViewHolder.binding.viewReceipt.setTag(position);
            merchantViewHolder.binding.reviewBtn.setTag(position);
        }
    }

    /**
     * Keeps the row's binding so onBindViewHolder can reach its views without lookups.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final OrdersRvItemNewBinding binding;

        public ViewHolder(OrdersRvItemNewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }

    /**
     * Order actions, each given the Invoice it concerns; the adapter keeps one instance in a
     * public final field.
     */
    public interface OnDataChangeListener {
        void OnClickListener(Invoice invoice);
        void OnUpdateCartClickListener(Invoice invoice);
        void OnReviewBtnClicked(Invoice invoice);
    }
}
