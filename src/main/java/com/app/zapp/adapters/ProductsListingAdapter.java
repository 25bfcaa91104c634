/*
 * Shows products in a RecyclerView, taken from a map keyed by product id, and turns taps on a row
 * into numbered actions for the hosting fragment. The map's values are copied into a list that
 * adapter positions index. The click handlers do not use the position: each reads the product id
 * stored as a view tag and looks the product up again, first in the shared cart held by
 * FrontEngine and then in the map. Before an add or subtract action is passed on, the handler
 * checks that the store is open and that it lies within its service radius of the saved address or
 * the current location, and shows a dialog if not. Stock state, prices, discount label and cart
 * counter are recomputed on every bind, so a recycled row shows nothing left over from its last
 * product.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.databinding.ProductItemUpdateBinding;
import com.app.zapp.models.Item;
import com.app.zapp.ui.fragments.FragmentProducts;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Map;

/**
 * Adapter over product rows; the shown code only reads the cart and the map and reports actions
 * through onDataChangeListener.
 */
public final class ProductsListingAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    /**
     * Product lookup by id, used by the click handlers when the product has no cart entry with a
     * positive quantity; replaced as a whole by notifyDataSetByLsit.
     */
    public Map<String,Item> albumList;
    /**
     * Values of albumList in the map's iteration order; positions index this list, so it has to be
     * rebuilt whenever albumList is replaced.
     */
    public ArrayList<Item> data;
    /**
     * Receives action codes; every call site casts it to FragmentProducts, so an instance of any
     * other class would throw ClassCastException when a row is tapped.
     */
    public final ProductsListingAdapter.OnDataChangeListener onDataChangeListener;

    public ProductsListingAdapter(Context mContext, Map<String,Item> albumList, ProductsListingAdapter.OnDataChangeListener onDataChangeListener) {
        this.mContext = mContext;
        this.albumList = albumList;
        // Without this copy getItemCount and onBindViewHolder would have nothing to index, since a
        // Map has no positions.
        this.data = new ArrayList<>(albumList.values());
        this.onDataChangeListener = onDataChangeListener;
    }



    /**
     * Called with an action code and a clone of the product concerned.
     */
    public interface OnDataChangeListener {
        void onDataChanged(int type, Item item);
    }




    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row through data binding, so onBindViewHolder reaches the views through the
        // binding's fields instead of looking them up by id.
        ProductItemUpdateBinding productItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.product_item_updated, parent, false);
        return new MyViewHolder(productItemBinding);
    }

    @Override
    public int getItemCount() {
        // Counts the list, not the map; the two agree only while data is rebuilt from albumList on
        // every change.
        return this.data.size();
    }


    /**
     * Swaps in the new map, rebuilds data from it and redraws every row; updating only albumList
     * would leave the count and the bound rows on the old list.
     */
    public void notifyDataSetByLsit(Map<String,Item> albumList) {
        this.albumList = albumList;
        this.data = new ArrayList<>(this.albumList.values());
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        // The row is bound from a clone of the item at this position; the listeners below do not
        // use this object and look the product up again by tag when tapped.
        final Item item = data.get(position).clone();
        final MyViewHolder myViewHolder = (MyViewHolder) holder;

        myViewHolder.binding.productName.setText(item.name);

        // With pictures, the first picture's medium URL loads with centre crop and the shared
        // corner radius, and the error placeholder shows while loading and on failure; if that URL
        // is empty nothing is loaded; with no pictures the image placeholder is loaded.
        if (item.pictures.size() > 0) {
            if (!TextUtils.isEmpty(item.pictures.get(0).getImageMediumUrl())) {
                Glide.with(mContext.getApplicationContext())
                        .load(item.pictures.get(0).getImageMediumUrl())
                        .transform(new CenterCrop(), new RoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius))
                        .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(myViewHolder.binding.productImage);
            }
        } else {
            Glide.with(mContext.getApplicationContext()).load(R.mipmap.image_placeholder).placeholder(R.mipmap.error_placeholder).into(myViewHolder.binding.productImage);
        }

        // Unlimited items depend only on unlimitedOutOfStock; others need at least one available
        // unit and stockAdded. For example, quantity 3 with stockAdded false is out of stock, and
        // quantity 0 is out of stock whatever stockAdded holds.
        final boolean inStock = item.isUnlimited ? !item.unlimitedOutOfStock : (item.productAvailableQuantity >= 1 ? item.stockAdded : false);


        if (inStock) {
            myViewHolder.binding.outOfStock.setVisibility(View.GONE);
            // The add-to-cart button goes through the same lookup and checks as the plus button
            // and reports code 2.
            myViewHolder.binding.productsAddToCart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag is set to the product's queryId at the end of the bind, and read
                    // only when the button is clicked.
                    String id = (String) v.getTag();
                    String foundedID = "";
                    int count = FrontEngine.ourInstance.itemCart.getItemArrayList().size();
                    if (count > 0) {
                        // Takes a cart key that contains the product id anywhere as a substring
                        // and has a positive quantity; if several match, the last one in the map's
                        // iteration order wins. For example, for id p1 with keys p1-a holding 2
                        // and p1-b holding 0, p1-a is chosen.
                        for (String itemID : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                            if (itemID.contains(id)) {
                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(itemID).cartQuantity > 0) {
                                    foundedID = itemID;
                                }

                            }
                        }
                    }

                    Item item = null;
                    // Preferring the cart entry means the listener receives the cart's copy, with
                    // its cartQuantity, instead of the plain listing item.
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(foundedID)) {
                        item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(foundedID);
                    } else {
                        item = albumList.get(id);
                    }
                    // An id found in neither the cart nor the map makes the tap do nothing.
                    if (item != null) {

                        // The checks run in order: store open, then location, using the saved
                        // address before the current location; only when all of them pass is the
                        // action reported.
                        if (!item.isOpen()) {
                            CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.store_is_currently_not_open));
                            customDialog.show();
                        } else {

                            if (FrontEngine.ourInstance.user.selectedAddress != null) {
                                // The saved address's longitude is read from its field longtitude,
                                // spelled as it stands.
                                if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius)) {
                                    CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                                    customDialog.show();
                                } else {
                                    if (onDataChangeListener != null) {
                                        int oldSize = getItemCount();
                                        // action codes: 1 remove from cart, 2 add to cart, 3 view details
                                        ((FragmentProducts) onDataChangeListener).onDataChanged(2, item.clone());
                                    }
                                }
                            } else if (FrontEngine.currLatLng != null) {
                                if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius)) {
                                    CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                                    customDialog.show();
                                } else {
                                    if (onDataChangeListener != null) {
                                        int oldSize = getItemCount();
                                        ((FragmentProducts) onDataChangeListener).onDataChanged(2, item.clone());
                                    }
                                }
                            } else {
                                CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.select_address_to_see_stores));
                                customDialog.show();
                            }


                        }
                    }
                }
            });
            // The subtract button performs the same lookup and checks as the add buttons but
            // reports code 1.
            myViewHolder.binding.productSubItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();
                    String foundedID = "";
                    int count = FrontEngine.ourInstance.itemCart.getItemArrayList().size();
                    if (count > 0) {
                        for (String itemID : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                            if (itemID.contains(id)) {
                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(itemID).cartQuantity > 0) {
                                    foundedID = itemID;
                                }
                            }
                        }
                    }

                    Item item = null;
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(foundedID)) {
                        item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(foundedID);

                    } else {
                        item = albumList.get(id);
                    }
                    if (item != null) {

                        if (!item.isOpen()) {
                            CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.store_is_currently_not_open));
                            customDialog.show();
                        } else {

                            if (FrontEngine.ourInstance.user.selectedAddress != null) {
                                if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius)) {
                                    CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                                    customDialog.show();
                                } else {

                                    if (onDataChangeListener != null) {
                                        int oldSize = getItemCount();

                                        ((FragmentProducts) onDataChangeListener).onDataChanged(1, item.clone());
                                    }
                                }
                            } else if (FrontEngine.currLatLng != null) {
                                if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius)) {
                                    CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                                    customDialog.show();
                                } else {

                                    if (onDataChangeListener != null) {
                                        int oldSize = getItemCount();

                                        ((FragmentProducts) onDataChangeListener).onDataChanged(1, item.clone());
                                    }
                                }
                            } else {
                                CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.select_address_to_see_stores));
                                customDialog.show();
                            }

                        }
                    }
                }
            });


            // The plus button repeats the add-to-cart flow exactly and also reports code 2.
            myViewHolder.binding.productAddItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = (String) v.getTag();
                    String foundedID = "";
                    int count = FrontEngine.ourInstance.itemCart.getItemArrayList().size();
                    if (count > 0) {
                        for (String itemID : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                            if (itemID.contains(id)) {
                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(itemID).cartQuantity > 0) {
                                    foundedID = itemID;
                                }
                            }
                        }
                    }

                    Item item = null;
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(foundedID)) {
                        item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(foundedID);

                    } else {
                        item = albumList.get(id);
                    }
                    if (item != null) {

                        if (!item.isOpen()) {
                            CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.store_is_currently_not_open));
                            customDialog.show();
                        } else {
                            if (FrontEngine.ourInstance.user.selectedAddress != null) {
                                if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius)) {
                                    CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                                    customDialog.show();
                                } else {

                                    if (onDataChangeListener != null) {
                                        int oldSize = getItemCount();

                                        ((FragmentProducts) onDataChangeListener).onDataChanged(2, item.clone());
                                    }
                                }
                            } else if (FrontEngine.currLatLng != null) {
                                if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius)) {
                                    CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                                    customDialog.show();
                                } else {

                                    if (onDataChangeListener != null) {
                                        int oldSize = getItemCount();

                                        ((FragmentProducts) onDataChangeListener).onDataChanged(2, item.clone());
                                    }
                                }
                            } else {
                                CustomDialog customDialog = new CustomDialog(mContext, mContext.getResources().getString(R.string.ok), "", "", mContext.getResources().getString(R.string.select_address_to_see_stores));
                                customDialog.show();
                            }

                        }
                    }
                }
            });
        } else {
            // Rows are recycled, so listeners attached by an earlier in-stock bind must be cleared
            // here, or an out-of-stock product could still be added; the discount label hidden
            // here stays hidden because the promotion block below checks outOfStock.
            myViewHolder.binding.outOfStock.setVisibility(View.VISIBLE);
            myViewHolder.binding.productDiscountedOff.setVisibility(View.GONE);
            myViewHolder.binding.productsAddToCart.setOnClickListener(null);
            myViewHolder.binding.productSubItem.setOnClickListener(null);
            myViewHolder.binding.productAddItem.setOnClickListener(null);
        }
        // A tap on the whole row reports code 3 with the looked-up item whatever the stock state,
        // and skips the open-store and location checks that the cart buttons apply.
        myViewHolder.itemView.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                String id = (String) v.getTag();

                String foundedID = "";
                int count = FrontEngine.ourInstance.itemCart.getItemArrayList().size();
                if (count > 0) {
                    for (String itemID : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                        if (itemID.contains(id)) {
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(itemID).cartQuantity > 0) {
                                foundedID = itemID;
                            }

                        }
                    }
                }

                Item item = null;
                if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(foundedID)) {
                    item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(foundedID);

                } else {
                    item = albumList.get(id);
                }

                if (onDataChangeListener != null) {
                    int oldSize = getItemCount();
                    ((FragmentProducts) onDataChangeListener).onDataChanged(3, item.clone());
                }

            }
        });

        // Prices and discount label
        if (item.promotion == null) {
            // no discounts
            myViewHolder.binding.productsPromoIcon.setVisibility(View.GONE);
            myViewHolder.binding.productDiscountedPricell.setVisibility(View.GONE);
            myViewHolder.binding.productDiscountedOff.setVisibility(View.GONE);

            BigDecimal bigCost = BigDecimal.valueOf(item.cost);
            // Prices are formatted with the shared FrontEngine.decimalFormat, so every adapter
            // shows amounts the same way.
            String formattedCostAfterDiscount = FrontEngine.decimalFormat.format(Double.valueOf(item.cost));
            myViewHolder.binding.productPrice.setText(formattedCostAfterDiscount);
        } else {
            // promotion present: show original price struck through and the discount
            myViewHolder.binding.productsPromoIcon.setVisibility(View.GONE);
            myViewHolder.binding.productDiscountedPricell.setVisibility(View.VISIBLE);
            // This depends on the stock block having run first: the off label appears only when
            // outOfStock was hidden, that is, when the product is in stock.
            if (myViewHolder.binding.outOfStock.getVisibility() == View.GONE) {
                myViewHolder.binding.productDiscountedOff.setVisibility(View.VISIBLE);
            }

            // For example, cost 200 and costAfterDiscount 150 show 200 struck through next to 150.
            String formattedCost = FrontEngine.decimalFormat.format(Double.valueOf(item.cost));
            String formattedCostAfterDiscount = FrontEngine.decimalFormat.format(Double.valueOf(item.costAfterDiscount));

            myViewHolder.binding.productDiscountedprice.setText(formattedCost);
            myViewHolder.binding.productPrice.setText(formattedCostAfterDiscount);
            myViewHolder.binding.productDiscountedprice.setPaintFlags(myViewHolder.binding.productDiscountedprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // The match is exact and case-sensitive; "discount" shows the whole-number part as a
            // percentage, so an amount of 12.5 shows as 12%, and any other nature shows the rs
            // string followed by the formatted amount.
            if (item.promotion.promotionNature.equals("discount")) {
                String productOffString = String.valueOf(item.promotion.promotionAmount.intValue()) + "% " + mContext.getResources().getString(R.string.off);
                myViewHolder.binding.productDiscountedOff.setText(productOffString);
            } else {
                String productOffString = mContext.getResources().getString(R.string.rs) + " " + String.valueOf(FrontEngine.decimalFormat.format(item.promotion.promotionAmount)) + " " + mContext.getResources().getString(R.string.off);
                myViewHolder.binding.productDiscountedOff.setText(productOffString);
            }
        }


        // Decides between the quantity counter and the add-to-cart button, based on the cart
        // entries for this product.
        if (FrontEngine.ourInstance.itemCart.getItemArrayList() != null) {
            String foundedID = "";
            int totalremaningQty = 0;
            int count = FrontEngine.ourInstance.itemCart.getItemArrayList().size();
            if (count > 0) {
                // This matching is stricter than the click handlers': for queryId p1 the keys p1
                // and p1-x match, but p11 does not.
                for (String id : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                    // Sums the quantities of every cart entry of this product. For example,
                    // entries holding 2 and 3 units display 5.
                    if (id.equals(item.queryId) || id.startsWith(item.queryId + "-")) {
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(id).cartQuantity > 0) {
                            foundedID = id;
                            totalremaningQty+=FrontEngine.ourInstance.itemCart.getItemArrayList().get(id).cartQuantity;
                        }

                    }
                }
            }

            // foundedID holds the last matching key with a positive quantity, so finding one means
            // the product is in the cart and the counter replaces the add button.
            if (count > 0 && foundedID.contains(item.queryId)) {
                myViewHolder.binding.counter.setVisibility(View.VISIBLE);
                myViewHolder.binding.productsAddToCart.setVisibility(View.GONE);
                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(foundedID).cartQuantity > 0) {
                    myViewHolder.binding.productCartQuantity.setVisibility(View.VISIBLE);
                    // The label shows the total over all matching entries, not just the quantity
                    // of foundedID's entry.
                    myViewHolder.binding.productCartQuantity.setText(String.valueOf(totalremaningQty));
                }
                else{
                    myViewHolder.binding.productCartQuantity.setVisibility(View.GONE);
                }
            } else {
                myViewHolder.binding.counter.setVisibility(View.GONE);
                myViewHolder.binding.productsAddToCart.setVisibility(View.VISIBLE);
            }
        }

        // Each handler reads the tag from the view that was clicked, so all four views carry the
        // id; setting them after the listewas attached is enough because the tags are read only at
        // click time.
        myViewHolder.binding.productsAddToCart.setTag(item.queryId);
        myViewHolder.itemView.setTag(item.queryId);
        myViewHolder.binding.productSubItem.setTag(item.queryId);
        myViewHolder.binding.productAddItem.setTag(item.queryId);
    }



    /**
     * Keeps the row's binding so that binds and clicks reach the views without looking them up
     * again.
     */
    public final class MyViewHolder extends RecyclerView.ViewHolder {

        public final ProductItemUpdateBinding binding;

        public MyViewHolder(ProductItemUpdateBinding view) {
            super(view.getRoot());
            this.binding = view;

        }
    }
}
