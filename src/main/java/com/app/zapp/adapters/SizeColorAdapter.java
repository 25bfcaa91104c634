/*
 * Lists a product's variation groups, each as a title above a horizontal list of options from
 * VariationItemAdapter. Checking or unchecking an option runs a callback that writes into the
 * product detail fragment passed in as the listener. It records the choice in the fragment's
 * selection maps. Once the fragment reports every variation chosen, it clones the item with the
 * chosen ids and shows the quantity of the matching cart entry. It then reprices from the
 * fragment's original values plus each selected option's price difference.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.VariationItems;
import com.app.zapp.models.VariationOptions;
import com.app.zapp.ui.fragments.FragmentProductDetailNoParalax;
import com.app.zapp.utils.FrontEngine;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;

public final class SizeColorAdapter extends RecyclerView.Adapter {

    public final OnDataChangeListener onDataChangeListener;
    public final Context context;
    /**
     * Held as passed in, not copied; its size is the row count.
     */
    public ArrayList<VariationItems> mData;

    public interface OnDataChangeListener {
    }


    public SizeColorAdapter(Context context, OnDataChangeListener onDataChangeListener, ArrayList<VariationItems> mData) {
        LayoutInflater.from(context);
        this.context = context;
        this.onDataChangeListener = onDataChangeListener;
        this.mData = mData;
        // Runs from the constructor, before any RecyclerView can be observing this adapter.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder holder = null;
        // Holders of any other type are left unbound.
        if (viewHolder instanceof ViewHolder) {
            holder = (ViewHolder) viewHolder;
            VariationItems item = mData.get(i);
            holder.sizeLabel.setText(item.displayName);

            VariationItemAdapter.OnDataChangeListener onDataChangeListenervariation = new VariationItemAdapter.OnDataChangeListener() {
                public void OnClickListener(VariationOptions variationOptions, boolean isChecked) {
                    String variantsKey = "";
                    int id = variationOptions.id;
                    String optionKey = "" + id;
                    // The listener given to the constructor must be this fragment type, or this
                    // cast throws on the first option click.
                    FragmentProductDetailNoParalax fragment = (FragmentProductDetailNoParalax) onDataChangeListener;
                    // Option ids are stored under their string form: checking option 42 puts "42"
                    // to 42, and unchecking puts "42" to 0 and drops its VariationOptions. Nothing
                    // is written while selectedVariants is empty, so the fragment has to seed it.
                    if (isChecked) {
                        if (fragment.selectedVariants.size() > 0) {
                            fragment.selectedVariants.put(optionKey, id);
                            fragment.itemSelectedVariant.put(optionKey, variationOptions);
                        }
                    } else if (fragment.selectedVariants.size() > 0) {
                        fragment.selectedVariants.put(optionKey, 0);
                        fragment.itemSelectedVariant.remove(optionKey);
                    }
                    if (fragment.checkallvariantselected()) {
                        HashMap<String, Integer> selectedVariants = fragment.selectedVariants;
                        if (selectedVariants != null && selectedVariants.size() > 0) {
                            ArrayList<Integer> selectedVariantIds = new ArrayList<>();
                            // Walks groups and options in item order, so ids come out in that
                            // order. Every option id needs a key in selectedVariants, because its
                            // value is unboxed with no null check.
                            for (int j = 0; j < fragment.item.variationItems.size(); j++) {
                                if (fragment.item.variationItems.get(j).variantOptions != null
                                        && fragment.item.variationItems.get(j).variantOptions.size() > 0) {
                                    for (int k = 0; k < fragment.item.variationItems.get(j).variantOptions.size(); k++) {
                                        if (fragment.selectedVariants.get(""
                                                + fragment.item.variationItems.get(j).variantOptions.get(k).id).intValue() != 0) {
                                            selectedVariantIds.add(fragment.selectedVariants.get(""
                                                    + fragment.item.variationItems.get(j).variantOptions.get(k).id));
                                        }
                                    }
                                }
                            }
                            if (selectedVariantIds.size() > 0) {
                                // The item is cloned and swapped into the fragment before the
                                // selection is written, so the previous Item object keeps its old
                                // selection.
                                Item clonedItem = fragment.item.clone();
                                fragment.item = clonedItem;
                                clonedItem.selectedVariants = selectedVariantIds;
                                clonedItem.selectedVariantMap = new HashMap<>();
                                clonedItem.selectedVariantMap.putAll(fragment.itemSelectedVariant);
                            }
                        }
                        ItemCart itemCart = FrontEngine.ourInstance.itemCart;
                        // With an absent or empty cart the quantity view keeps its current text.
                        if (itemCart != null && itemCart.getItemArrayList().size() > 0) {
                            Item currentItem = fragment.item;
                            String queryId = currentItem.queryId;
                            ArrayList<Integer> itemSelectedVariants = currentItem.selectedVariants;
                            if (itemSelectedVariants != null && itemSelectedVariants.size() > 0) {
                                // Ids are joined with no separator: queryId "A1" with ids [3, 17]
                                // gives the key "A1-317".
                                for (int j = 0; j < fragment.item.selectedVariants.size(); j++) {
                                    variantsKey = variantsKey + fragment.item.selectedVariants.get(j).toString();
                                }
                            }
                            // Cart entries are keyed by "<queryId>-<selected variant ids>"
                            String cartKey = queryId + "-" + variantsKey;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(cartKey)) {
                                Item cartItem = (Item) FrontEngine.ourInstance.itemCart.getItemArrayList().get(cartKey);
                                if (cartItem != null) {
                                    FragmentProductDetailNoParalax.quantity.setText(String.format("%d",
                                            Integer.valueOf(cartItem.cartQuantity)));
                                }
                            } else {
                                FragmentProductDetailNoParalax.quantity.setText("0");
                            }
                        }
                    }
                    // Repricing always starts from the fragment's original values, so repeated
                    // clicks do not pile up differences.
                    double originalPromotionCost = fragment.originalPromotionCost;
                    double originalItemValue = fragment.originalItemValue;
                    for (String key : fragment.selectedVariants.keySet()) {
                        for (int j = 0; j < fragment.item.variationItems.size(); j++) {
                            if (fragment.item.variationItems.get(j).variantOptions == null) {
                                continue;
                            }
                            for (int k = 0; k < fragment.item.variationItems.get(j).variantOptions.size(); k++) {
                                // An option counts when the stored value equals its id and it is
                                // flagged isselected; unchecked keys hold 0 and match only an
                                // option whose id is 0. Example: base 10.0 and an option with
                                // after-discount difference 2.5 and plain difference 3.0 give item
                                // value 12.5 and promotion cost 13.0.
                                if (fragment.selectedVariants.get(key) != null && fragment.selectedVariants.get(key).intValue()
                                        == fragment.item.variationItems.get(j).variantOptions.get(k).id
                                        && fragment.item.variationItems.get(j).variantOptions.get(k).isselected) {
                                    originalItemValue += fragment.item.variationItems.get(j).variantOptions.get(k).price_difference_after_discount > 0.0
                                            ? fragment.item.variationItems.get(j).variantOptions.get(k).price_difference_after_discount
                                            : fragment.item.variationItems.get(j).variantOptions.get(k).priceDiffernce;
                                    originalPromotionCost += fragment.item.variationItems.get(j).variantOptions.get(k).priceDiffernce;
                                }
                            }
                        }
                    }
                    TextView productDiscountedprice = fragment.productDiscountedprice;
                    NumberFormat decimalFormat = FrontEngine.decimalFormat;
                    productDiscountedprice.setText(decimalFormat.format(originalItemValue));
                    // New prices are stored only on a fully selected item: with a promotion, cost
                    // and costAfterDiscount take the item value and cents the promotion cost;
                    // without one, only cents changes.
                    if (fragment.checkallvariantselected()) {
                        Item clonedItem = fragment.item.clone();
                        fragment.item = clonedItem;
                        if (clonedItem.promotion != null) {
                            clonedItem.cents = originalPromotionCost;
                            clonedItem.costAfterDiscount = originalItemValue;
                            clonedItem.cost = originalItemValue;
                        } else {
                            clonedItem.cents = originalPromotionCost;
                        }
                    }
                    fragment.textViewHeaderPrice.setText(decimalFormat.format(originalItemValue));
                    fragment.textViewPrice.setText(decimalFormat.format(originalItemValue));
                    // Written last, this replaces the text set earlier in the callback, so the
                    // view ends up showing originalPromotionCost.
                    fragment.productDiscountedprice.setText(decimalFormat.format(originalPromotionCost));
                }
            };
            // Each bind builds a new option adapter and layout manager for this group's options.
            VariationItemAdapter adapter = new VariationItemAdapter(context, onDataChangeListenervariation, item);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            ItemAnimatorHelper.applyDefaultItemAnimator(holder.variationRv);
            holder.variationRv.setLayoutManager(linearLayoutManager);
            holder.variationRv.setAdapter(adapter);
            holder.itemView.setTag(Integer.valueOf(i));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.variations_item_view, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * ButterKnife.bind fills these from the variation_title and variation_rv views; they are not
     * private because the binding class assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.variation_title)
        TextView sizeLabel;
        @BindView(R.id.variation_rv)
        RecyclerView variationRv;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
