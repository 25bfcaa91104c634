/*
 * Models a product offered for sale, built from a JSON object. Scalar keys go to fields; pictures,
 * colors, sizes and variants become lists of model objects; nested objects become Category,
 * ItemPromotion, LocationCoordinate and Brand values. It also carries cart state, which is changed
 * after parsing: cartQuantity, the selected color, size and variants, and the price. isOpen and
 * getOutofStockChecker recompute their answer from stored fields on every call. clone shares most
 * referenced objects with the source but gives the copy its own selectedVariantMap.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Item implements Serializable {
    private static final long serialVersionUID = -6931202508924129316L;
    /**
     * Together with unlimitedOutOfStock, productAvailableQuantity and stockAdded, decides
     * getOutofStockChecker.
     */
    public boolean isUnlimited = false;
    public String name = "";
    public String queryId = "";
    public String merchantQueryId = "";
    public String merchantName = "";
    public String description = "";
    public double cents = 0.00;
    public double cost = 0.00;
    public double variantCount = 0.00;
    public double costAfterDiscount = 0.00;
    public String shopStatus = "";

    public int cartQuantity = 0;
    public int productAvailableQuantity = 0;
    public Category color = null;
    public Category size = null;
    public String instructions = "";
    /**
     * Defaults to true, so an unlimited item whose JSON lacks this key is reported as not
     * orderable.
     */
    public boolean unlimitedOutOfStock = true;
    /**
     * Starts true; the JSON constructor and isOpen() overwrite it from shopStatus.
     */
    public boolean isOpen = true;
    public boolean removeBool = false;
    /**
     * Defaults to true, so a limited item with stock is orderable when the key is missing.
     */
    public boolean stockAdded = true;
    public ItemPromotion promotion = null;
    public ArrayList<ColorSize> colorList = null;
    public ArrayList<ColorSize> sizeList = null;
    public ArrayList<VariationItems> variationItems = null;
    public ArrayList<ItemImage> pictures = null;
    public Double serviceAreaRadius =0.0;
    public LocationCoordinate merchantCoordinates = null;
    public  ColorSize selectedColor = null;
    public  ColorSize selectedSize = null;
    public Brand brand = null;
    /**
     * Changed only by getOutofStockChecker, so it holds the result of its last call.
     */
    public boolean outofStockChecker = false;
    /**
     * ItemCart.addItem joins these numbers without separators into the cart key.
     */
    public ArrayList<Integer> selectedVariants = null;
    public HashMap<String, VariationOptions> selectedVariantMap = null;
    // Set from the chosen size on the product screen, not parsed from JSON.
    public double price = 0.00;
    public String unit = "";
    public double productQuantity = 0;



    /**
     * The four lists are created before reading, so they are non-null even if a read throws. A
     * present key of the wrong type throws JSONException, which skips every later key and the
     * final shopStatus step.
     */
    public Item(JSONObject itemObj) {

        try {

            colorList = new ArrayList<ColorSize>();
            sizeList = new ArrayList<ColorSize>();
            pictures = new ArrayList<ItemImage>();
            variationItems = new ArrayList<VariationItems>();

            if (itemObj.has("id")) {
                int id = itemObj.getInt("id");
            }

            if (itemObj.has("query_id")) {
                queryId = itemObj.getString("query_id");
            }

            if (itemObj.has("item_query_id")) {
                String itemQueryId = itemObj.getString("item_query_id");
            }

            if (itemObj.has("cents")) {
                cents = itemObj.getDouble("cents");
            }

            if (itemObj.has("cost")) {
               cost = itemObj.getDouble("cost");
            }

            if (itemObj.has("cost_after_discount")) {
                costAfterDiscount = itemObj.getDouble("cost_after_discount");
            }
            // Each picture object becomes an ItemImage in array order; an empty array adds
            // nothing.
            if (itemObj.has("pictures")) {
                JSONArray pictureArry = itemObj.getJSONArray("pictures");
                if (pictureArry.length() > 0) {
                    for (int i=0; i<pictureArry.length(); i++) {
                        JSONObject pictureObj = pictureArry.getJSONObject(i);
                        pictures.add(new ItemImage(pictureObj));
                    }
                }
            }
            if (itemObj.has("product_colors")) {
                JSONArray colorArry = itemObj.getJSONArray("product_colors");
                if (colorArry.length() > 0) {
                    for (int i=0; i<colorArry.length(); i++) {
                        JSONObject colorObj = colorArry.getJSONObject(i);
                        colorList.add(new ColorSize(colorObj));
                    }
                }
            }


            if (itemObj.has("product_sizes")) {
                JSONArray sizeArry = itemObj.getJSONArray("product_sizes");
                if (sizeArry.length() > 0) {
                    for (int i=0; i<sizeArry.length(); i++) {
                        JSONObject sizeObj = sizeArry.getJSONObject(i);
                        sizeList.add(new ColorSize(sizeObj));
                    }
                }
            }



            if (itemObj.has("remaining_quantity")) {
                int remainingQuantity = itemObj.getInt("remaining_quantity");
                int  quantity = itemObj.getInt("remaining_quantity");
            }

            if (itemObj.has("name")) {
                name = itemObj.getString("name");
            }
            if (itemObj.has("variant_count")) {
                variantCount = itemObj.getDouble("variant_count");
            }
            if (itemObj.has("description")) {
                description = itemObj.getString("description");
            }
            if (itemObj.has("quantity")) {
                int quantity = itemObj.getInt("quantity");
            }
            // The stock count that getOutofStockChecker compares against 1 for limited items.
            if (itemObj.has("product_available_quantity")) {
                productAvailableQuantity = itemObj.getInt("product_available_quantity");
            }
            if (itemObj.has("sku")) {
                String sku = itemObj.getString("sku");
            }
            if (itemObj.has("damaged_quantity")) {
                String damagedQuantity = itemObj.getString("damaged_quantity");
            }

            if (itemObj.has("variants")) {
                JSONArray varientArry = itemObj.getJSONArray("variants");
                if (varientArry.length() > 0) {
                    for (int i=0; i<varientArry.length(); i++) {
                        JSONObject varientObj = varientArry.getJSONObject(i);
                        variationItems.add(new VariationItems(varientObj));
                    }
                }
            }


            if (itemObj.has("currency")) {
                String currency = itemObj.getString("currency");
            }
            if (itemObj.has("unlimited_out_of_stock")) {
                unlimitedOutOfStock = itemObj.getBoolean("unlimited_out_of_stock");
            }
            if (itemObj.has("is_deleted")) {
                 Boolean isDeleted = itemObj.getBoolean("is_deleted");
            }
            if (itemObj.has("shop_status")) {
               shopStatus = itemObj.getString("shop_status");
            }

            if (itemObj.has("stock_added")) {
                stockAdded = itemObj.getBoolean("stock_added");
            }

            if (itemObj.has("item_query_id")) {
                String queryId = itemObj.getString("item_query_id");
            }

            if (itemObj.has("merchant_query_id")) {
               merchantQueryId = itemObj.getString("merchant_query_id");
            }


            if (itemObj.has("merchant_name")) {
               merchantName = itemObj.getString("merchant_name");
            }

            if (itemObj.has("unlimited")) {
                isUnlimited = itemObj.getBoolean("unlimited");
            }

            if (itemObj.has("color")) {
                JSONObject colorObj = itemObj.getJSONObject("color");
                color = new Category(colorObj);
            }

            if (itemObj.has("size")) {
                JSONObject sizeObj = itemObj.getJSONObject("size");
                size = new Category(sizeObj);
            }

            if (itemObj.has("category")) {
                JSONObject categoryObj = itemObj.getJSONObject("category");
                Category category = new Category(categoryObj);
            }
            if (itemObj.has("sub_category")) {
                JSONObject subCategoryObj = itemObj.getJSONObject("sub_category");
                Category subCategory = new Category(subCategoryObj);
            }

            if (itemObj.has("promotion")) {
                JSONObject promotionObj = itemObj.getJSONObject("promotion");
               promotion = new ItemPromotion(promotionObj);
            }
            if (itemObj.has("merchant_coordinates")) {
                JSONObject merchantCoordinatesObj = itemObj.getJSONObject("merchant_coordinates");

                merchantCoordinates = new LocationCoordinate(merchantCoordinatesObj);

            }

            if (itemObj.has("brand")) {
                JSONObject brandObj = itemObj.getJSONObject("brand");
                brand = new Brand(brandObj);
            }
            if (itemObj.has("service_area_radius")) {
                serviceAreaRadius = itemObj.getDouble("service_area_radius");
            }




            // Only the exact, case-sensitive text open marks the shop open. Any other status, or a
            // missing shop_status key, sets isOpen false.
            if(shopStatus.equals("open")){
                isOpen = true;
            }else {
                isOpen = false;
            }
        } catch (JSONException e) {
            // When a read fails before the shopStatus step, isOpen keeps its default true until
            // isOpen() recomputes it.
            e.printStackTrace();
        }
    }

    /**
     * Leaves every list null; getColorList and getSizeList create empty ones on first call.
     */
    public Item() {
    }

    public final void addCartQuantity() {
        cartQuantity++;
    }

    /**
     * There is no lower bound, so calling this at 0 gives -1.
     */
    public final void subCartQuantity() {
        cartQuantity--;
    }

    /**
     * Recomputes the flag from shopStatus and stores it, so the field matches the last call.
     */
    public final boolean isOpen() {
        if (shopStatus.equals("open")) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        return isOpen;
    }

    public final String getQueryId() {
        return queryId;
    }

    public final double getCents() {
        return cents;
    }

    public final double getCostAfterDiscount() {
        return costAfterDiscount;
    }

    public final double getVariantCount() {
        return variantCount;
    }

    public final boolean getIsUnlimited() {
        return isUnlimited;
    }

    public final boolean getStockAdded() {
        return stockAdded;
    }

    public final int getProductAvailableQuantity() {
        return productAvailableQuantity;
    }

    public final ItemPromotion getPromotion() {
        return promotion;
    }

    public final Double getServiceAreaRadius() {
        return serviceAreaRadius;
    }

    public final LocationCoordinate getMerchantCoordinates() {
        return merchantCoordinates;
    }

    public final void setRemoveBool(boolean removeBool) {
        this.removeBool = removeBool;
    }

    public final void setSelectedVariantMap(HashMap<String, VariationOptions> selectedVariantMap) {
        this.selectedVariantMap = selectedVariantMap;
    }

    /**
     * Creates and stores an empty list on first call when none exists, so the result is never
     * null.
     */
    public final ArrayList<ColorSize> getColorList() {
        if(colorList == null){
            colorList = new ArrayList<>();
        }
        return colorList;
    }

    public final ArrayList<ColorSize> getSizeList() {
        if(sizeList == null){
            sizeList = new ArrayList<>();
        }
        return sizeList;
    }


    // Returns true when the item can be ordered
    public final boolean getOutofStockChecker(){
        // Unlimited items ignore stock and are orderable only when unlimitedOutOfStock is false.
        // Limited items need productAvailableQuantity of at least 1 and stockAdded true. Examples:
        // limited, quantity 3, stockAdded false gives false; unlimited, unlimitedOutOfStock false,
        // quantity 0 gives true.
        if(isUnlimited){
            if(unlimitedOutOfStock){
                outofStockChecker = false;
            }else {
                outofStockChecker = true;
            }
        }
        else if (productAvailableQuantity < 1) {
            outofStockChecker = false;
        } else {
            if(stockAdded){
                outofStockChecker = true;
            }else {
                outofStockChecker = false;
            }
        }
return outofStockChecker;
    }





    /**
     * Copies fields one by one into a new Item. Lists, selections, promotion, brand and
     * coordinates are shared references, so changing a list on the copy also changes this item.
     * instructions, removeBool and outofStockChecker are not assigned and keep their defaults on
     * the copy.
     */
    @Override
    public final Item clone() {
        Item item = new Item();
        item.isUnlimited = isUnlimited;
        item.name = name;
        item.queryId = queryId;
        item.description = description;
        item.cents = cents;
        item.cartQuantity = cartQuantity;
        item.color = color;
        item.size = size;
        item.unlimitedOutOfStock = unlimitedOutOfStock;
        item.promotion = promotion;
        item.stockAdded = stockAdded;
        item.colorList = colorList;
        item.sizeList = sizeList;
        item.pictures = pictures;
        item.productAvailableQuantity = productAvailableQuantity;
        item.merchantQueryId = merchantQueryId;
        item.costAfterDiscount = costAfterDiscount;
        item.serviceAreaRadius = serviceAreaRadius;
        item.merchantCoordinates = merchantCoordinates;
        item.shopStatus = shopStatus;
        item.isOpen = isOpen;
        item.cost = cost;
        item.selectedColor = selectedColor;
        item.selectedSize = selectedSize;
        item.price = price;
        item.unit = unit;
        item.productQuantity = productQuantity;
        item.brand = brand;
        item.variationItems = variationItems;
        item.merchantName = merchantName;
        // The copy gets its own map holding the same VariationOptions values; a null map stays
        // null on the copy.
        if(selectedVariantMap != null) {
            item.selectedVariantMap = new HashMap<>(selectedVariantMap);
        }
        item.selectedVariants = selectedVariants;
        item.variantCount = variantCount;
return item;
    }

}
