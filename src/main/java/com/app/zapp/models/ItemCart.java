package com.app.zapp.models;

import com.app.zapp.utils.FrontEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Cart of items, with running totals that callers change by deltas instead of recomputing them.
 */
public final class ItemCart {
    public Map<String, Item> itemArrayList = null;

    public double totalAmount = 0.0;
    public double totalDiscountedAmount = 0.0;


    public ItemCart() {
        // Creating a cart resets the shared FrontEngine.cardQueryParams map.
        FrontEngine.cardQueryParams = new HashMap<>();
    }

    // Items are keyed by query id plus the selected color, size and variants
    public final void addItem(Item item) {
        if(itemArrayList == null){
            itemArrayList = new LinkedHashMap<>();
        }
        String key = item.queryId;
        if(item.selectedColor != null){
            key += "-"+item.selectedColor.id;
        }
        if(item.selectedSize != null){
            key += "-"+item.selectedSize.id;
        }
        // Variant ids are joined with no separator, so [1,23] and [12,3] both give "123" and the
        // second item replaces the first.
        if(item.selectedVariants != null && item.selectedVariants.size() > 0){
            String varItemName = "";
            for(int pos: item.selectedVariants){
                varItemName = varItemName + pos;
            }
            key += "-"+varItemName;
        }
        // Adding the same key again replaces the stored Item and keeps its original position.
        // Quantities are not merged.
        itemArrayList.put(key, item);

    }

    public final Map<String, Item> getItemArrayList() {
        if(itemArrayList == null){
            itemArrayList = new LinkedHashMap<>();
        }
        return itemArrayList;
    }

    public final ArrayList<Item> getItemList(){
        if(itemArrayList != null) {
            return new ArrayList<>(itemArrayList.values());
        }
        // Returns null, not an empty list, when no item was ever added.
        return null;
    }

    /**
     * value true adds the amount, false subtracts it. For example, 10.0 then (4.0,false) leaves
     * 6.0.
     */
    public final void setTotalAmount(double totalAmount, boolean value) {
        if(value) {
            this.totalAmount = this.totalAmount + totalAmount;
        }else{
            this.totalAmount = this.totalAmount - totalAmount;
        }
    }

    public final void setTotalDiscountedAmount(double totalDiscountedAmount) {
        this.totalDiscountedAmount = this.totalDiscountedAmount + totalDiscountedAmount;
    }
}
