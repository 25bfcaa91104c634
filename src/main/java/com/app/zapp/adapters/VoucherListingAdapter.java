/*
 * Shows available vouchers in a RecyclerView using the ItemVoucherListBinding data binding layout.
 * Each bind passes the voucher and the shared OnVoucherClickListener to the binding; the adapter
 * sets no click handler of its own. The list is held by reference, so a caller that changes it
 * must call the notify methods itself.
 */
package com.app.zapp.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.ItemVoucherListBinding;
import com.app.zapp.models.AvailableVouchersResponse;

import java.util.List;

public final class VoucherListingAdapter extends RecyclerView.Adapter<VoucherListingAdapter.ViewHolder> {

    public final OnVoucherClickListener voucherClickListener;
    public final List<AvailableVouchersResponse.AvailableVoucher> availableVouchers;

    public VoucherListingAdapter(List<AvailableVouchersResponse.AvailableVoucher> availableVouchers, OnVoucherClickListener voucherClickListener) {
        this.availableVouchers = availableVouchers;
        this.voucherClickListener = voucherClickListener;
    }

    @Override
    public int getItemCount() {
        // Counts null entries too; they still get a row.
        return availableVouchers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Nothing is bound for a null entry, so that row keeps whatever it showed before.
        if (availableVouchers.get(position) != null) {
            AvailableVouchersResponse.AvailableVoucher availableVoucher = availableVouchers.get(position);
            holder.binding.setItem(availableVoucher);
            holder.binding.setListener(voucherClickListener);
            // Applies the item and listener immediately rather than on the next frame, so the row
            // has its data before RecyclerView lays it out.
            holder.binding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@androidx.annotation.NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemVoucherListBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.item_voucher_list,
                parent, false);

        return new ViewHolder(binding);
    }

    /**
     * Implemented by the screen that owns the list; the adapter passes the same instance to every
     * row's binding.
     */
    public interface OnVoucherClickListener {
        void onVoucherClick(AvailableVouchersResponse.AvailableVoucher item);
    }

    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemVoucherListBinding binding;

        public ViewHolder(@NonNull ItemVoucherListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

}
