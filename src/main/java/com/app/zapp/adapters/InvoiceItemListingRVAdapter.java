/*
 * Shows the line items of a receipt. notifyDataSetChanged(map) flattens a map of items into
 * parallel key and item lists, following the map's iteration order. Each row then builds a
 * multi-line label from the item's name, color, size and chosen variant options, and shows the
 * currency, the quantity and the price. Chosen options come from selectedVariantMap when it has
 * entries; otherwise they come from the isselected flags on each variation item's options. A
 * positive costAfterDiscount adds a struck-through original price beside the discounted one.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.ReceiptListItemBinding;
import com.app.zapp.models.Item;
import com.app.zapp.models.VariationItems;
import com.app.zapp.models.VariationOptions;
import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class InvoiceItemListingRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * keys.get(i) is the map key whose value is invoiceList.get(i).
     */
    public ArrayList<String> keys;
    /**
     * Null until notifyDataSetChanged(map) runs. getItemCount and onBindViewHolder both need it.
     */
    public ArrayList<Item> invoiceList;

    public InvoiceItemListingRVAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return invoiceList.size();
    }

    /**
     * Both lists are rebuilt from scratch on each call, so rows follow whatever order
     * middleOrder.keySet() yields.
     */
    public void notifyDataSetChanged(Map<String, Item> middleOrder) {
        keys = new ArrayList<>();
        keys.addAll(middleOrder.keySet());
        invoiceList = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            invoiceList.add(middleOrder.get(keys.get(i)));
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof FunctionsViewHolder) {
            Item order = invoiceList.get(position);
            String itemName = order.name;

            // The color goes on a new line after the name, and the size follows on the same line
            // after a space. For example, "Shirt" with color "Red" and size "M" becomes "Shirt", a
            // newline, then the color label ": Red", a space and the size label ": M".
            if (order.color != null) {
                if (!TextUtils.isEmpty(order.color.name)) {
                    itemName += "\n ";
                    itemName += context.getString(R.string.color_);
                    itemName += (": ") + order.color.name;
                }
            }

            if (order.size != null) {
                if (!TextUtils.isEmpty(order.size.name)) {
                    itemName += " ";
                    itemName += context.getString(R.string.size_);
                    itemName += (": ") + order.size.name;
                }
            }

            // Groups option names under their variant name. Because it is a HashMap, the order of
            // the variant lines is not fixed.
            Map<String, String> map = new HashMap<String, String>();

            if (order.selectedVariantMap != null && order.selectedVariantMap.size() > 0) {
                for (String key : order.selectedVariantMap.keySet()) {
                    VariationOptions variationOptions = order.selectedVariantMap.get(key);
                    // For each chosen option, every variation item is scanned for an option with
                    // the same id. The inner break stops at the first match within one item, but
                    // the loop over j goes on, so an id found in two items is listed under both
                    // names. variationItems must be non-null here.
                    if (variationOptions != null && order.variationItems.size() > 0) {
                        for (int j = 0; j < order.variationItems.size(); j++) {
                            if (order.variationItems.get(j).variantOptions != null && order.variationItems.get(j).variantOptions.size() > 0) {
                                boolean isContainValue = false;
                                VariationItems items = null;
                                for (int i = 0; i < order.variationItems.get(j).variantOptions.size(); i++) {
                                    if (order.variationItems.get(j).variantOptions.get(i) != null && order.variationItems.get(j).variantOptions.get(i).id == variationOptions.id) {
                                        isContainValue = true;
                                        items = order.variationItems.get(j);
                                        break;
                                    }
                                }
                                if (isContainValue && items != null) {
                                    String variantName = items.name;
                                    // Options under the same variant name are joined with ", ".
                                    // For example, Cheese then Bacon under "Toppings" gives
                                    // "Toppings: Cheese, Bacon".
                                    if (map.containsKey(variantName)) {
                                        map.put(variantName, map.get(variantName) + ", " + variationOptions.name);
                                    } else {
                                        map.put(variantName, variationOptions.name);
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // This fallback path reads the isselected flags instead, keys by displayName
                // rather than name, and needs variationItems to be non-null.
                if (order.variationItems.size() > 0) {
                    for (int j = 0; j < order.variationItems.size(); j++) {
                        if (order.variationItems.get(j).variantOptions != null && order.variationItems.get(j).variantOptions.size() > 0) {
                            boolean isContainValue = false;
                            VariationOptions variationOption = null;
                            for (int i = 0; i < order.variationItems.get(j).variantOptions.size(); i++) {
                                // Only the first selected option of each variation item is taken;
                                // later selected ones are skipped by this guard.
                                if (!isContainValue) {
                                    if (order.variationItems.get(j).variantOptions.get(i) != null && order.variationItems.get(j).variantOptions.get(i).isselected) {
                                        isContainValue = true;
                                        variationOption = order.variationItems.get(j).variantOptions.get(i);
                                    }
                                }
                            }
                            if (isContainValue && variationOption != null) {
                                if (map.containsKey(order.variationItems.get(j).displayName)) {
                                    map.put(order.variationItems.get(j).displayName, map.get(order.variationItems.get(j).displayName) + ", " + variationOption.name);
                                } else {
                                    map.put(order.variationItems.get(j).displayName, variationOption.name);
                                }
                            }
                        }

                    }
                }
            }

            // Each variant becomes its own indented line under the name, size and color.
            if (map.size() > 0) {
                for (String key : map.keySet()) {
                    itemName += "\n" + " " + key + ": " + map.get(key);
                }
            }


            ((FunctionsViewHolder) holder).binding.itemName.setText(itemName);
            ((FunctionsViewHolder) holder).binding.itemCurrency.setText(context.getString(R.string.currency_thb) + " ");
            ((FunctionsViewHolder) holder).binding.itemQuantity.setText(order.cartQuantity + "x");
            // Only a costAfterDiscount above zero counts as a discount, so zero or a negative
            // value shows the plain cents price and hides the struck-through view.
            if (order.costAfterDiscount > 0) {
                ((FunctionsViewHolder) holder).binding.itemBeforeDiscount.setVisibility(View.VISIBLE);
                ((FunctionsViewHolder) holder).binding.itemBeforeDiscount.setText(FrontEngine.decimalFormat.format(order.cents));
                ((FunctionsViewHolder) holder).binding.itemPrice.setText(FrontEngine.decimalFormat.format(order.costAfterDiscount));
                ((FunctionsViewHolder) holder).binding.itemBeforeDiscount.setPaintFlags(((FunctionsViewHolder) holder).binding.itemBeforeDiscount.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                ((FunctionsViewHolder) holder).binding.itemBeforeDiscount.setVisibility(View.GONE);
                ((FunctionsViewHolder) holder).binding.itemPrice.setText(FrontEngine.decimalFormat.format(order.cents));

            }

        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.e("InvoiceClass", "Yes");

        // attachToRoot is false because the RecyclerView attaches the row itself.
        ReceiptListItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.receipt_list_item, parent, false);
        return new FunctionsViewHolder(binding);
    }

    /**
     * Static, since it needs nothing from the adapter beyond the binding it wraps.
     */
    public static final class FunctionsViewHolder extends RecyclerView.ViewHolder {

        public final ReceiptListItemBinding binding;

        public FunctionsViewHolder(ReceiptListItemBinding listViewBinding) {
            super(listViewBinding.getRoot());
            this.binding = listViewBinding;

        }
    }
}
