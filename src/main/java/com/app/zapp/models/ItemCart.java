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

    public final void setItemArrayList(Map<String, Item> itemArrayList) {
        this.itemArrayList = itemArrayList;
    }

    public final ArrayList<Item> getItemList(){
        if(itemArrayList != null) {
            return new ArrayList<>(itemArrayList.values());
        }
        // Returns null, not an empty list, when no item was ever added.
        return null;
    }

    /**
     * Removes this exact Item object from the cart, whatever key it is stored under.
     */
    public final void removeItem(Item item) {
        if(itemArrayList != null){
            itemArrayList.values().remove(item);
        }
    }

    /**
     * Empties the cart and its totals, once the user has confirmed the alert shown before it.
     */
    public final void clearAllALertBefore() {
        itemArrayList = new LinkedHashMap<>();
        totalAmount = 0.0;
        totalDiscountedAmount = 0.0;
    }

    public final double getTotalAmount() {
        return totalAmount;
    }

    /** The running total that is charged, the same as getTotalAmount. */
    public final double getActualAmount() {
        return totalAmount;
    }

    /** The grand total as kept by the running deltas; it is not recomputed from the items. */
    public final double calculateGrandTotalAmount() {
        return totalAmount;
    }

    public final double getTotalDiscountedAmount() {
        return totalDiscountedAmount;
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
