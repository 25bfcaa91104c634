/*
 * Feeds invoice items to a list widget as receipt rows. getView inflates a data-bound row only
 * when there is no recycled view to reuse, and keeps the binding in a ViewHolder stored as the
 * view's tag. It then fills the row from the item at that position: name with optional color and
 * size, currency, quantity with an "x" suffix, and price. When a discount is present it also shows
 * the original amount struck through.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.app.zapp.R;
import com.app.zapp.databinding.ReceiptListItemBinding;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;

public final class ReceiptListAdapter extends BaseAdapter {

    public final ArrayList<InvoiceItem> invoiceList;
    public final Context act;
    public ViewHolder mHolder;

    public ReceiptListAdapter(Context act, ArrayList<InvoiceItem> invoiceList) {
        this.act = act;
        this.invoiceList = invoiceList;
    }

    @Override
    public final int getCount() {
        return invoiceList.size();
    }

    @Override
    public final Object getItem(int position) {
        return invoiceList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means nothing can be recycled. The binding is created once and stored
        // as the tag, so later reuse skips inflation.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) act.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            ReceiptListItemBinding binding = DataBindingUtil.inflate(mInflater, R.layout.receipt_list_item, parent, false);
            mHolder = new ViewHolder(binding);
            convertView = binding.getRoot();
            convertView.setTag(mHolder);
        } else
            mHolder = (ViewHolder) convertView.getTag();

        final InvoiceItem item = invoiceList.get(position);
        String name = item.productName;

        // Example: productName "Shirt", colorVal "Red", sizeVal "M" gives "Shirt", a line break, "
        // " + color label + ": Red", then " " + size label + ": M". Without a color, the size part
        // stays on the name's line.
        if (!TextUtils.isEmpty(item.colorVal))
            name = name + "\n " + act.getResources().getString(R.string.color_) + ": " + item.colorVal;
        if (!TextUtils.isEmpty(item.sizeVal))
            name = name + " " + act.getResources().getString(R.string.size_) + ": " + item.sizeVal;

        mHolder.binding.itemName.setText(name);
        mHolder.binding.itemCurrency.setText(item.currency);
        // quantity must parse as a number, or parseDouble throws NumberFormatException.
        mHolder.binding.itemQuantity.setText(FrontEngine.decimalFormatWithoutDecimal.format(Double.parseDouble(item.quantity)) + "x");
        mHolder.binding.itemPrice.setText(String.valueOf(item.amount));
        // Both branches set visibility explicitly because a recycled row still carries the state
        // of the item it showed before.
        if (item.discount != null) {
            mHolder.binding.itemBeforeDiscount.setVisibility(View.VISIBLE);
            mHolder.binding.itemBeforeDiscount.setText(FrontEngine.decimalFormat.format(item.amount));
            mHolder.binding.itemPrice.setText(FrontEngine.decimalFormat.format(item.payableAmount));
            mHolder.binding.itemBeforeDiscount.setPaintFlags(mHolder.binding.itemBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            mHolder.binding.itemBeforeDiscount.setVisibility(View.GONE);
            mHolder.binding.itemPrice.setText(FrontEngine.decimalFormat.format(item.amount));
        }
        return convertView;
    }

    public final class ViewHolder {

        public final ReceiptListItemBinding binding;

        public ViewHolder(final ReceiptListItemBinding binding) {
            this.binding = binding;
        }

    }
}
