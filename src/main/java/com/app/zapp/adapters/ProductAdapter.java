/*
 * Shows a merchant's products in a RecyclerView from a map keyed by product query id, binding each
 * row's image, name, price, promotion, stock state and cart count. The map's values are copied
 * into a list whose order fixes row positions, and every bind reads the shared cart in
 * FrontEngine.ourInstance.itemCart to decide between the add-to-cart button and the counter. The
 * buttons and the row root carry the product's query id as their view tag. On a tap, the handler
 * looks the item up in the cart first and then in the map. It checks that the store is open and
 * that the selected address or current location lies within its service radius, then either shows
 * a CustomDialog or passes an action code to the RecyclerViewClickListener. One public flag
 * chooses between the layout's inflated width and a fixed row width.
 */
package com.app.zapp.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.kt.ProductViewHolderFull;
import com.app.zapp.databinding.MerchantProductItemFullBinding;
import com.app.zapp.models.Item;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.app.zapp.utils.SingleDelayClickListener;
import com.app.zapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;
import java.util.Map;

/**
 * Both view types build a ProductViewHolderFull from the same merchant_product_item_full layout,
 * so onBindViewHolder can cast any holder it gets to that class; the generic
 * RecyclerView.ViewHolder parameter does not enforce this by itself.
 */
public final class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read by both getItemViewType and onBindViewHolder: when true every row uses view type 0 and
     * keeps the inflated width, when false every row uses type 1 with a fixed width. A change
     * affects rows only as they are created or bound again.
     */
    public boolean needToShowFullScreen = false;

    /**
     * Callback that hands a row action to the adapter's owner, together with the row view, the
     * bound position, a clone of the looked-up item, the current map and this adapter, so the
     * owner can change the cart and refresh the rows.
     */
    public interface RecyclerViewClickListener {
        // action: 1 = decrease quantity, 2 = add to cart, 3 = open item details
        void onDataChanged(View view, int action, int position, Item item, Map<String, Item> list, ProductAdapter adapter);
    }

    /**
     * Products keyed by the same string that each row sets as the tag on its buttons and root;
     * click handlers fall back to this map when the derived query id is not in the cart. It may be
     * null.
     */
    public Map<String, Item> list;
    /**
     * Snapshot of list.values() in the map's iteration order; adapter positions index into it. It
     * is rebuilt only when a non-null map is given, so it can keep an earlier snapshot after list
     * is set to null.
     */
    public ArrayList<Item> data;
    /**
     * Used for Glide requests (through its application context), for string resources and as the
     * context of every CustomDialog shown when an action is refused.
     */
    public final Context context;
    /**
     * Receives actions 1, 2 and 3, and only after the checks in the matching click handler pass.
     */
    public final RecyclerViewClickListener listener;


    /**
     * When list is null, data stays null and getItemCount reports zero until notifyDataSetByList
     * supplies a map.
     */
    public ProductAdapter(Context context, @Nullable Map<String, Item> list, RecyclerViewClickListener listener) {
        this.context = context;
        this.list = list;
        if (list != null)
            this.data = new ArrayList<>(list.values());
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // The count follows list rather than data: after notifyDataSetByList(null), data keeps its
        // old contents, but no rows are shown because this returns 0.
        if (this.list != null)
            return this.data.size();
        else
            return 0;
    }

    /**
     * There is no bounds check; a position outside 0..data.size()-1 throws
     * IndexOutOfBoundsException from ArrayList.get.
     */
    public Item getProduct(int pos) {
        return data.get(pos);
    }


    @Override
    public int getItemViewType(int position) {
        // The type depends only on the flag and not on position, so at any moment all rows share
        // one type: 0 when full screen, 1 otherwise.
        return this.needToShowFullScreen ? 0 : 1;
    }


    /**
     * Replaces the map, rebuilds data from its values and asks RecyclerView to rebind every row.
     * Passing null leaves data as it was, but getItemCount then returns 0 so nothing is shown.
     */
    public void notifyDataSetByList(@Nullable Map<String, Item> list) {
        this.list = list;
        if (this.list != null)
            this.data = new ArrayList<>(list.values());
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {

        // Inflating from the parent's context applies the parent's theme to the row.
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Type 0 keeps the width the layout declares; the other type overrides only the width.
        if (viewType == 0) {

            MerchantProductItemFullBinding itemFullBinding =
                    DataBindingUtil.inflate(
                            inflater, R.layout.merchant_product_item_full,
                            viewGroup, false);
            return new ProductViewHolderFull(itemFullBinding);

        } else {
            // Resources.getSystem() gives the metrics of the whole display, not the width of the
            // RecyclerView, so the row width does not change with the list's own size.
            int widthPixels = Resources.getSystem().getDisplayMetrics().widthPixels;
            // item width fits a little under three items across the screen
            int itemBinWidth = (int) (widthPixels / 2.9);
            MerchantProductItemFullBinding itemVerticalBinding =
                    DataBindingUtil.inflate(
                            inflater, R.layout.merchant_product_item_full,
                            viewGroup, false);

            // Inflating with the parent and attachToRoot false lets the parent create the root's
            // layout params, so they are present here and only their width is replaced.
            ViewGroup.LayoutParams layoutParams = itemVerticalBinding.getRoot().getLayoutParams();
            // Worked example: on a display 1080 pixels wide, 1080 / 2.9 is about 372.4, and the
            // int cast truncates it to 372 pixels per row.
            layoutParams.width = itemBinWidth;
            itemVerticalBinding.getRoot().setLayoutParams(layoutParams);

            return new ProductViewHolderFull(itemVerticalBinding);
        }
    }


    /**
     * SetTextI18n is suppressed because the discount label is built by string concatenation; the
     * RecyclerView suppression on position silences the lint warning about capturing position
     * inside the click listeners below.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // data is null only while no non-null map has been given, and then nothing is bound.
        if (data != null) {
            // Both branches bind the same views in the same way; only the row width set in
            // onCreateViewHolder differs, so a change made to one branch has to be made to the
            // other as well.
            if (needToShowFullScreen) {
                // The cast holds because onCreateViewHolder returns a ProductViewHolderFull for
                // both view types.
                ProductViewHolderFull holderFull = (ProductViewHolderFull) holder;

                // Only the first picture is used. When it has no medium URL, no Glide request is
                // made for this row.
                if (getProduct(position).pictures.size() > 0) {
                    if (!TextUtils.isEmpty(getProduct(position).pictures.get(0).getImageMediumUrl())) {
                        // Loading through the application context ties the request to the
                        // application's lifecycle rather than the hosting screen. CenterCrop runs
                        // before RoundedCorners, so the corners are cut on the cropped image, with
                        // the radius taken from FrontEngine.ourInstance. error_placeholder shows
                        // while loading and when the load fails.
                        Glide.with(context.getApplicationContext())
                                .load(getProduct(position).pictures.get(0).getImageMediumUrl())
                                .transform(new CenterCrop(), new RoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius))
                                .placeholder(R.mipmap.error_placeholder)
                                .error(R.mipmap.error_placeholder)
                                .into(holderFull.itemFullBinding.productImage);
                    }
                } else {
                    // With no pictures at all, the bundled image_placeholder is loaded, which
                    // replaces the image a recycled row may still show from another product.
                    Glide.with(context.getApplicationContext()).load(R.mipmap.image_placeholder)
                            .placeholder(R.mipmap.error_placeholder)
                            .into(holderFull.itemFullBinding.productImage);
                }

                // Unlimited products are available unless flagged unlimitedOutOfStock; others need
                // at least one unit and stockAdded set. For example, quantity 3 with stockAdded
                // false counts as out of stock, and so does quantity 0 with stockAdded true.
                boolean productAvailable = getProduct(position).isUnlimited ?
                        !getProduct(position).unlimitedOutOfStock :
                        getProduct(position).productAvailableQuantity >= 1 && getProduct(position).stockAdded;

                // The listeners are created anew on every bind, so each one captures this bind's
                // holderFull and position.
                if (productAvailable) {
                    holderFull.itemFullBinding.outOfStock.setVisibility(View.GONE);
                    // The add-to-cart button reports action 2, the same code as the plus button,
                    // but goes through SingleClickListener's performClick rather than a plain
                    // onClick.
                    holderFull.itemFullBinding.productsAddToCart.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void performClick(View v) {
                            // The tag is the queryId set at the end of this bind. Utils.getQueryID
                            // derives the key used in the cart map, while the raw tag is the key
                            // into list; the cart entry, when present, takes precedence over the
                            // entry in list.
                            String tag = (String) v.getTag();
                            String queryId = Utils.getQueryID(tag);
                            Item item = null;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                            } else if (list.containsKey(tag)) {
                                item = list.get(tag);
                            }
                            // When neither map holds the key, the tap is dropped without any
                            // dialog.
                            if (item != null) {
                                // Checks run in this order: store open, then within radius of the
                                // selected address, then within radius of the current location
                                // only when no address is selected. Trace: with an address
                                // selected but out of range, neither location branch matches and
                                // the else shows the not-in-area dialog; with no address and no
                                // current location, the select-address dialog shows.
                                if (!item.isOpen()) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.store_is_currently_not_open)).show();
                                } else if ((FrontEngine.ourInstance.user.selectedAddress != null && com.app.zapp.utils.Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius))) {
                                    // The listener gets item.clone() rather than the instance held
                                    // in the cart or in list.
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if ((FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if (FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng == null) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.select_address_to_see_stores)).show();
                                } else {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                                }
                            }
                        }
                    });
                    // The minus button reports action 1; apart from that code, its lookup and
                    // checks are the same as the add-to-cart handler.
                    View.OnClickListener subItemClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String tag = (String) v.getTag();
                            String queryId = Utils.getQueryID(tag);
                            Item item = null;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                            } else if (list.containsKey(tag)) {
                                item = list.get(tag);
                            }

                            if (item != null) {
                                if (!item.isOpen()) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.store_is_currently_not_open)).show();
                                } else if ((FrontEngine.ourInstance.user.selectedAddress != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 1, position, item.clone(), list, ProductAdapter.this);
                                } else if ((FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 1, position, item.clone(), list, ProductAdapter.this);
                                } else if (FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng == null) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.select_address_to_see_stores)).show();
                                } else {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                                }
                            }
                        }
                    };
                    holderFull.itemFullBinding.productSubItem.setOnClickListener(subItemClick);
                    // The plus button reports action 2 through a plain View.OnClickListener, with
                    // the same lookup and checks.
                    View.OnClickListener addItemClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String tag = (String) v.getTag();
                            String queryId = Utils.getQueryID(tag);
                            Item item = null;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                            } else if (list.containsKey(tag)) {
                                item = list.get(tag);
                            }
                            if (item != null) {
                                if (!item.isOpen()) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.store_is_currently_not_open)).show();
                                } else if ((FrontEngine.ourInstance.user.selectedAddress != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if ((FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if (FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng == null) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.select_address_to_see_stores)).show();

                                } else {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                                }
                            }
                        }
                    };
                    holderFull.itemFullBinding.productAddItem.setOnClickListener(addItemClick);
                } else {
                    // For an out-of-stock product the badge is shown, the discount label is hidden
                    // and all three button listeners are cleared, so a recycled row keeps no
                    // listener from an in-stock product it showed before.
                    holderFull.itemFullBinding.outOfStock.setVisibility(View.VISIBLE);
                    holderFull.itemFullBinding.productDiscountedOff.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productsAddToCart.setOnClickListener(null);
                    holderFull.itemFullBinding.productSubItem.setOnClickListener(null);
                    holderFull.itemFullBinding.productAddItem.setOnClickListener(null);
                }
                // Tapping the whole row opens details (action 3). It is always set up, even when
                // out of stock, and has no store-open or location checks. It reads the tag of
                // the binding root, which must match the itemView tag set below.
                holderFull.itemFullBinding.getRoot().setOnClickListener(new SingleDelayClickListener() {
                    @Override
                    public void performClick(View v) {
                        String tag = (String) v.getTag();
                        String queryId = Utils.getQueryID(tag);
                        Item item = null;
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                            item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                        } else if (list.containsKey(tag)) {
                            item = list.get(tag);
                        }

                        // The item is looked up the same way as in the button handlers; when
                        // neither map has it, the tap does nothing.
                        if (item != null)
                            listener.onDataChanged(holderFull.itemView, 3, position, item.clone(), list, ProductAdapter.this);

                    }
                });
                holderFull.itemFullBinding.productName.setText(getProduct(position).name);


                // When the cart map is null, the counter and add-to-cart visibility are left as
                // they were before this bind.
                if (FrontEngine.ourInstance.itemCart.getItemArrayList() != null) {
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                        String isExist = "";
                        int availableQuantity = 0;
                        // Sums cartQuantity over every cart key that contains this product's
                        // queryId as a substring, counting only entries with a positive quantity,
                        // and keeps the last such key in isExist. Example: two matching entries
                        // holding 2 and 3 give availableQuantity 5.
                        for (String value : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                            if (value.contains(getProduct(position).queryId)) {

                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(value).cartQuantity > 0) {
                                    availableQuantity += FrontEngine.ourInstance.itemCart.getItemArrayList().get(value).cartQuantity;
                                    isExist = value;
                                }
                            }
                        }
                        // When a matching entry was found, the counter replaces the add-to-cart
                        // button and shows the summed total across all matching entries, not only
                        // the quantity under isExist.
                        if (isExist.contains(getProduct(position).queryId)) {
                            holderFull.itemFullBinding.counter.setVisibility(View.VISIBLE);
                            holderFull.itemFullBinding.productsAddToCart.setVisibility(View.GONE);
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(isExist).cartQuantity > 0) {
                                holderFull.itemFullBinding.productCartQuantity.setVisibility(View.VISIBLE);
                                holderFull.itemFullBinding.productCartQuantity.setText(String.valueOf(availableQuantity));
                            } else {
                                holderFull.itemFullBinding.productCartQuantity.setVisibility(View.GONE);

                            }


                        } else {
                            // No cart entry with a positive quantity matches this product, so the
                            // add-to-cart button is shown and the counter hidden.
                            holderFull.itemFullBinding.counter.setVisibility(View.GONE);
                            holderFull.itemFullBinding.productsAddToCart.setVisibility(View.VISIBLE);

                        }
                    } else {
                        // Empty cart: every row shows the add-to-cart button.
                        holderFull.itemFullBinding.counter.setVisibility(View.GONE);
                        holderFull.itemFullBinding.productsAddToCart.setVisibility(View.VISIBLE);
                    }
                }

                // Without a promotion only cost is shown, formatted with
                // FrontEngine.decimalFormat, and all discount views are hidden.
                if (getProduct(position).promotion == null) {
                    holderFull.itemFullBinding.productsPromoIcon.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productDiscountedPricell.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productDiscountedOff.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productPrice.setText(FrontEngine.decimalFormat.format(getProduct(position).cost));
                } else {

                    // The promo icon is hidden whether or not there is a promotion.
                    holderFull.itemFullBinding.productsPromoIcon.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productDiscountedPricell.setVisibility(View.VISIBLE);
                    // The discount label is shown only for in-stock rows, which depends on
                    // outOfStock having been set earlier in this same bind; moving the stock block
                    // after this one would show a stale state.
                    if (holderFull.itemFullBinding.outOfStock.getVisibility() == View.GONE)
                        holderFull.itemFullBinding.productDiscountedOff.setVisibility(View.VISIBLE);
                    // With a promotion, the original cost goes into the struck-through field and
                    // costAfterDiscount becomes the main price.
                    String cost = FrontEngine.decimalFormat.format(getProduct(position).cost);
                    holderFull.itemFullBinding.productDiscountedprice.setText(cost);
                    holderFull.itemFullBinding.productPrice.setText(FrontEngine.decimalFormat.format(getProduct(position).costAfterDiscount));

                    // The strike-through flag is OR-ed onto the current paint flags, so the
                    // TextView's other paint flags are kept.
                    holderFull.itemFullBinding.productDiscountedprice.setPaintFlags(holderFull.itemFullBinding.productDiscountedprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                    // A promotionNature of "discount" is shown as a percentage; any other value is
                    // shown as a fixed amount. intValue truncates, so a promotionAmount of 12.75
                    // shows as "12% " followed by the off string. equals is called on
                    // promotionNature, so it has to be non-null whenever a promotion is present.
                    if (getProduct(position).promotion.promotionNature.equals("discount")) {
                        holderFull.itemFullBinding.productDiscountedOff.setText(getProduct(position).promotion.promotionAmount.intValue() + "% " + context.getResources().getString(R.string.off));
                    } else {
                        // A fixed amount reads as the rs string, a space, the amount formatted
                        // with decimalFormat, a space and the off string.
                        holderFull.itemFullBinding.productDiscountedOff.setText(context.getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(getProduct(position).promotion.promotionAmount) + " " + context.getResources().getString(R.string.off));
                    }
                }


                // The tags are set last, but they are read only when a tap happens, so every
                // handler above sees this product's queryId. The itemView tag is the one the
                // row-level details handler reads.
                holderFull.itemFullBinding.productsAddToCart.setTag(getProduct(position).queryId);
                holderFull.itemView.setTag(getProduct(position).queryId);
                holderFull.itemFullBinding.productSubItem.setTag(getProduct(position).queryId);
                holderFull.itemFullBinding.productAddItem.setTag(getProduct(position).queryId);

            } else {
                // This branch binds type 1 holders, whose width was fixed in onCreateViewHolder;
                // the binding steps match the full-screen branch.
                ProductViewHolderFull holderFull = (ProductViewHolderFull) holder;

                // As in the full-screen branch, only the first picture's medium URL is used, and
                // an empty URL means no request is made.
                if (getProduct(position).pictures.size() > 0) {
                    if (!TextUtils.isEmpty(getProduct(position).pictures.get(0).getImageMediumUrl())) {
                        Glide.with(context.getApplicationContext())
                                .load(getProduct(position).pictures.get(0).getImageMediumUrl())
                                .transform(new CenterCrop(), new RoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius))
                                .placeholder(R.mipmap.error_placeholder)
                                .error(R.mipmap.error_placeholder)
                                .into(holderFull.itemFullBinding.productImage);
                    }
                } else {
                    Glide.with(context.getApplicationContext()).load(R.mipmap.image_placeholder)
                            .placeholder(R.mipmap.error_placeholder)
                            .into(holderFull.itemFullBinding.productImage);
                }

                // Same availability rule: unlimited products depend only on unlimitedOutOfStock,
                // others need a quantity of at least 1 and stockAdded.
                boolean productAvailable = getProduct(position).isUnlimited ?
                        !getProduct(position).unlimitedOutOfStock :
                        getProduct(position).productAvailableQuantity >= 1 && getProduct(position).stockAdded;

                // Only in-stock rows get working button listeners; the else branch clears them.
                if (productAvailable) {
                    holderFull.itemFullBinding.outOfStock.setVisibility(View.GONE);
                    // Add-to-cart reports action 2 once the open and location checks pass.
                    holderFull.itemFullBinding.productsAddToCart.setOnClickListener(new SingleClickListener() {
                        @Override
                        public void performClick(View v) {
                            // The cart key derived by Utils.getQueryID is tried first, then the
                            // raw tag in list.
                            String tag = (String) v.getTag();
                            String queryId = Utils.getQueryID(tag);
                            Item item = null;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                            } else if (list.containsKey(tag)) {
                                item = list.get(tag);
                            }
                            if (item != null) {
                                if (!item.isOpen()) {
                                    // As above, the listener is called only when
                                    // Helper.storeIsInRadius returns true. Otherwise a dialog
                                    // explains why not.
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.store_is_currently_not_open)).show();
                                } else if ((FrontEngine.ourInstance.user.selectedAddress != null && com.app.zapp.utils.Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if ((FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if (FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng == null) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.select_address_to_see_stores)).show();
                                } else {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                                }
                            }
                        }
                    });
                    // The minus button reports action 1 under the same checks.
                    View.OnClickListener subItemClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String tag = (String) v.getTag();
                            String queryId = Utils.getQueryID(tag);
                            Item item = null;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                            } else if (list.containsKey(tag)) {
                                item = list.get(tag);
                            }

                            if (item != null) {
                                if (!item.isOpen()) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.store_is_currently_not_open)).show();
                                } else if ((FrontEngine.ourInstance.user.selectedAddress != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius))) {
                                    // Both location branches report the same action; which one
                                    // runs depends only on whether an address is selected.
                                    listener.onDataChanged(holderFull.itemView, 1, position, item.clone(), list, ProductAdapter.this);
                                } else if ((FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 1, position, item.clone(), list, ProductAdapter.this);
                                } else if (FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng == null) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.select_address_to_see_stores)).show();
                                } else {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                                }
                            }
                        }
                    };
                    // Listeners are attached before the tags are set below; this is fine because
                    // the tags are read only at click time.
                    holderFull.itemFullBinding.productSubItem.setOnClickListener(subItemClick);
                    // The plus button reports action 2, like add-to-cart.
                    View.OnClickListener addItemClick = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String tag = (String) v.getTag();
                            String queryId = Utils.getQueryID(tag);
                            Item item = null;
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                            } else if (list.containsKey(tag)) {
                                item = list.get(tag);
                            }
                            if (item != null) {

                                if (!item.isOpen()) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.store_is_currently_not_open)).show();
                                } else if ((FrontEngine.ourInstance.user.selectedAddress != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if ((FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng != null && Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, item.serviceAreaRadius))) {
                                    listener.onDataChanged(holderFull.itemView, 2, position, item.clone(), list, ProductAdapter.this);
                                } else if (FrontEngine.ourInstance.user.selectedAddress == null && FrontEngine.currLatLng == null) {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.select_address_to_see_stores)).show();

                                } else {
                                    new CustomDialog(context, context.getResources().getString(R.string.ok), "", "", context.getResources().getString(R.string.sorry_store_is_not_in_your_area)).show();
                                }
                            }
                        }
                    };
                    holderFull.itemFullBinding.productAddItem.setOnClickListener(addItemClick);
                } else {
                    // Out of stock: the badge shows, the discount label hides, and all three
                    // listeners are cleared so a recycled row keeps none.
                    holderFull.itemFullBinding.outOfStock.setVisibility(View.VISIBLE);
                    holderFull.itemFullBinding.productDiscountedOff.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productsAddToCart.setOnClickListener(null);
                    holderFull.itemFullBinding.productSubItem.setOnClickListener(null);
                    holderFull.itemFullBinding.productAddItem.setOnClickListener(null);
                }

                // Row tap opens details with action 3 regardless of stock, store hours or
                // location, reading the tag set on itemView at the end of this branch.
                holderFull.itemFullBinding.getRoot().setOnClickListener(new SingleDelayClickListener() {
                    @Override
                    public void performClick(View v) {
                        String tag = (String) v.getTag();
                        String queryId = Utils.getQueryID(tag);
                        Item item = null;
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                            item = FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId);
                        } else if (list.containsKey(tag)) {
                            item = list.get(tag);
                        }

                        if (item != null)
                            listener.onDataChanged(holderFull.itemView, 3, position, item.clone(), list, ProductAdapter.this);

                    }
                });

                // The name is set on every bind, so recycled rows always show the current product.
                holderFull.itemFullBinding.productName.setText(getProduct(position).name);


                // A null cart map leaves the counter and button visibility unchanged.
                if (FrontEngine.ourInstance.itemCart.getItemArrayList() != null) {
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
                        String isExist = "";
                        int availableQuantity = 0;
                        // Substring matching sums every positive cart entry whose key contains
                        // this queryId into availableQuantity.
                        for (String value : FrontEngine.ourInstance.itemCart.getItemArrayList().keySet()) {
                            if (value.contains(getProduct(position).queryId)) {

                                if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(value).cartQuantity > 0) {
                                    availableQuantity += FrontEngine.ourInstance.itemCart.getItemArrayList().get(value).cartQuantity;
                                    isExist = value;
                                }
                            }
                        }
                        // A found entry swaps the add-to-cart button for the counter showing the
                        // summed quantity.
                        if (isExist.contains(getProduct(position).queryId)) {
                            holderFull.itemFullBinding.counter.setVisibility(View.VISIBLE);
                            holderFull.itemFullBinding.productsAddToCart.setVisibility(View.GONE);
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().get(isExist).cartQuantity > 0) {
                                holderFull.itemFullBinding.productCartQuantity.setVisibility(View.VISIBLE);
                                holderFull.itemFullBinding.productCartQuantity.setText(String.valueOf(availableQuantity));
                            } else {
                                holderFull.itemFullBinding.productCartQuantity.setVisibility(View.GONE);

                            }


                        } else {
                            // Nothing matched in the cart, so the add-to-cart button is shown.
                            holderFull.itemFullBinding.counter.setVisibility(View.GONE);
                            holderFull.itemFullBinding.productsAddToCart.setVisibility(View.VISIBLE);

                        }
                    } else {
                        holderFull.itemFullBinding.counter.setVisibility(View.GONE);
                        holderFull.itemFullBinding.productsAddToCart.setVisibility(View.VISIBLE);
                    }
                }

                // Without a promotion, the plain cost is the only price shown.
                if (getProduct(position).promotion == null) {
                    holderFull.itemFullBinding.productsPromoIcon.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productDiscountedPricell.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productDiscountedOff.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productPrice.setText(FrontEngine.decimalFormat.format(getProduct(position).cost));
                } else {

                    holderFull.itemFullBinding.productsPromoIcon.setVisibility(View.GONE);
                    holderFull.itemFullBinding.productDiscountedPricell.setVisibility(View.VISIBLE);
                    // Depends on the stock block above having already set outOfStock's visibility
                    // for this product.
                    if (holderFull.itemFullBinding.outOfStock.getVisibility() == View.GONE)
                        holderFull.itemFullBinding.productDiscountedOff.setVisibility(View.VISIBLE);
                    String cost = FrontEngine.decimalFormat.format(getProduct(position).cost);
                    holderFull.itemFullBinding.productDiscountedprice.setText(cost);
                    holderFull.itemFullBinding.productPrice.setText(FrontEngine.decimalFormat.format(getProduct(position).costAfterDiscount));

                    holderFull.itemFullBinding.productDiscountedprice.setPaintFlags(holderFull.itemFullBinding.productDiscountedprice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);


                    // Percentage label for "discount", fixed-amount label otherwise, built the
                    // same way as in the full-screen branch.
                    if (getProduct(position).promotion.promotionNature.equals("discount")) {
                        holderFull.itemFullBinding.productDiscountedOff.setText(getProduct(position).promotion.promotionAmount.intValue() + "% " + context.getResources().getString(R.string.off));
                    } else {
                        holderFull.itemFullBinding.productDiscountedOff.setText(context.getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(getProduct(position).promotion.promotionAmount) + " " + context.getResources().getString(R.string.off));
                    }
                }


                // Every tappable view gets this product's queryId, which the handlers resolve at
                // click time.
                holderFull.itemFullBinding.productsAddToCart.setTag(getProduct(position).queryId);
                holderFull.itemView.setTag(getProduct(position).queryId);
                holderFull.itemFullBinding.productSubItem.setTag(getProduct(position).queryId);
                holderFull.itemFullBinding.productAddItem.setTag(getProduct(position).queryId);


            }
        }
    }


}
