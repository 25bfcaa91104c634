/*
 * Shows a store's subcategories as rows, each with its own nested, horizontally scrolling product
 * list backed by a new ProductAdapter. onBindViewHolder picks a loading, error or product state
 * for the row and a list layout from the product count. It also attaches a click callback that
 * edits the shared FrontEngine cart and invoice, and a scroll listener that asks the fragment's
 * presenter for the next page of products. Every row reads the products list and shares one view
 * pool. The layout helpers read the productAdapter field, so each bind creates that adapter before
 * calling them.
 */
package com.app.zapp.adapters;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.R;
import com.app.zapp.databinding.ItemListSubCategoriesBinding;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.Category;
import com.app.zapp.models.ColorSize;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.SubCategoryWithProducts;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.AddItemConfirmClickListener;
import com.app.zapp.ui.fragments.DismissClickListener;
import com.app.zapp.ui.fragments.FragmentMerchantHome;
import com.app.zapp.ui.fragments.OpenCartClickListener;
import com.app.zapp.ui.fragments.SubCategoryClickListener;
import com.app.zapp.ui.merchantVP.MerchantHomePresenter;
import com.app.zapp.ui.merchantVP.InvoiceUpdateCallback;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Row data lives in products, and each row's products map goes to its own ProductAdapter. The
 * fragment is never stored here; it is read from the SubCategoryClickListener each time a handler
 * runs.
 */
public final class SubCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Stored under the empty RecyclerViewClickListener type. Every use casts it back to
     * SubCategoryClickListener to reach onViewMoreClick or the fragment field.
     */
    public final RecyclerViewClickListener listener;
    public final Context context;
    /**
     * One pool is handed to every nested product list, so product item views can be recycled from
     * one subcategory row into another.
     */
    public final RecyclerView.RecycledViewPool viewPool;
    /**
     * Public and replaceable by updateProductsList. getItemCount treats null as zero rows, and
     * onBindViewHolder binds nothing when it is null.
     */
    public List<SubCategoryWithProducts> products = new ArrayList<>();
    /**
     * Reassigned on every bind, so it holds the adapter of the most recently bound row.
     * setViewProductHorizontal and setViewProductVertical attach whatever it holds at the time
     * they are called.
     */
    public ProductAdapter productAdapter;

    /**
     * The listener must be a SubCategoryClickListener. The click handlers below cast it back to that
     * type and reach the fragment through its fragment field.
     */
    public SubCategoryAdapter(Context mContext, SubCategoryClickListener listener) {

        this.context = mContext;
        this.listener = listener;
        viewPool = new RecyclerView.RecycledViewPool();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows rather than throwing.
        return products != null ? products.size() : 0;

    }

    /**
     * No bounds check: a position outside the list makes List.get throw.
     */
    public SubCategoryWithProducts getProduct(int postion) {
        return products.get(postion);
    }

    /**
     * Appends only when Utils.checkSubCategory, given the categoryId as a string and the current
     * rows, returns false. Otherwise the call does nothing and sends no notification.
     */
    public void insertItem(SubCategoryWithProducts product) {
        boolean exist = Utils.checkSubCategory(product.categoryId.toString(), products);
        if (!exist) {
            products.add(product);
            notifyItemInserted(getItemCount());
            Log.e("ProductAdded", "s " + product.name.toString());
        }
    }

    /**
     * Replaces all rows with a copy of the given subcategories, e.g. the cached ones of a store.
     */
    public void updateProductsList(List<SubCategoryWithProducts> list) {
        products = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the current list in place. A list passed to updateProductsList was copied there, so
     * the caller's list is not touched.
     */
    public void clearAllProducts() {
        products.clear();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater =
                LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row view itself.
        ItemListSubCategoriesBinding itemViewPagerBinding = DataBindingUtil.inflate(
                layoutInflater, R.layout.item_list_sub_categories, parent, false);

        return new SubCategoryViewHolder(itemViewPagerBinding);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever builds SubCategoryViewHolder, so this cast holds for every
        // row.
        SubCategoryViewHolder subCategoryViewHolder = (SubCategoryViewHolder) holder;


        if (products != null) {
            // May be null while the row is still loading. It is passed to the new ProductAdapter
            // as is.
            Map<String, Item> pSH = this.getProduct(position).products;

            // Handles every product tap in this row. action selects the operation, item is the
            // tapped product, productSaleHash holds the row's products by query id, and product is
            // the ProductAdapter to refresh afterwards.
            ProductAdapter.RecyclerViewClickListener mListener = (view, action, pos, item, productSaleHash, product) -> {
                // Read when the tap happens, not when the row is bound.
                FragmentMerchantHome home = ((SubCategoryClickListener) listener).fragment;

                // the cart key of an item is its query id plus the chosen color, size and variants
                String queryId = item.queryId;
                // For example, query id p1 with color id 4, size id 7 and variants [2, 5] gives
                // the key p1-4-7-25. The variant ids are joined with no separator between them.
                if (item.selectedColor != null) {
                    queryId = queryId + "-" + item.selectedColor.id;
                }
                if (item.selectedSize != null) {
                    queryId = queryId + "-" + item.selectedSize.id;
                }
                ArrayList<Integer> selectedVariants = item.selectedVariants;
                if (selectedVariants != null && selectedVariants.size() > 0) {
                    String variants = "";
                    for (int index = 0; index < item.selectedVariants.size(); index++) {
                        variants = variants + item.selectedVariants.get(index).toString();
                    }
                    queryId = queryId + "-" + variants;
                }
                Log.i("onDataChanged", "onDataChanged");
                // Read before the action runs and passed unchanged to home.addToCart in the add
                // branch.
                Map<String, Item> cartItems = FrontEngine.ourInstance.itemCart.getItemArrayList();

                // action 3 fetches the whole product, action 1 lowers the quantity, anything else adds the product
                if (action == 3) {
                    home.merchantHomePresenter.fetchSingleProduct(item, productSaleHash, product, view);
                } else if (action == 1) {
                    Log.i("SUB_QUANTITY", "SUB_QUANTITY");
                    // A product with any colors, sizes, a variant count, variation items or a
                    // sale-hash entry with variants is sent to fetchSingleProduct. Its quantity is
                    // never lowered in this lambda.
                    int optionCount = 0;
                    if (item.getColorList().size() > 0) {
                        optionCount++;
                    }
                    if (item.getSizeList().size() > 0) {
                        optionCount++;
                    }
                    if (optionCount > 0) {
                        home.merchantHomePresenter.fetchSingleProduct(item, productSaleHash, product, view);
                    } else if (item.variantCount > 0.0) {
                        home.merchantHomePresenter.fetchSingleProduct(item, productSaleHash, product, view);
                    } else if (item.variationItems.size() > 0) {
                        home.merchantHomePresenter.fetchSingleProduct(item, productSaleHash, product, view);
                    } else if (((Item) productSaleHash.get(item.queryId)).clone().variantCount > 0.0) {
                        home.merchantHomePresenter.fetchSingleProduct(item, productSaleHash, product, view);
                    } else if (item.cartQuantity > 1) {
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                            ((Item) FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId)).subCartQuantity();
                        }
                        if (item.promotion != null) {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, false);
                        } else {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, false);
                        }
                        product.notifyDataSetByList(productSaleHash);
                        ((MainActivity) home.weakReference.get()).setCartQuantity();
                        home.setPSLViewVisibility();
                    } else {
                        if (item.promotion != null) {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, false);
                        } else {
                            FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, false);
                        }
                        // With zero or one entry, the cart is replaced by a new ItemCart. Any open
                        // invoice is cancelled through the activity with the
                        // cancel_invoice_due_to_select_item_from_different_merchant text and the
                        // invoice's query id.
                        if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() == 0) {
                            FrontEngine.ourInstance.itemCart.getItemArrayList().remove(queryId);
                            FrontEngine.ourInstance.itemCart = new ItemCart();
                            if (FrontEngine.ourInstance.invoice != null) {
                                ((BaseActivity) home.weakReference.get()).cancelInvoice(
                                        home.weakReference.get().getResources()
                                                .getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant),
                                        FrontEngine.ourInstance.invoice.queryId, true);
                            }
                        } else if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() == 1) {
                            FrontEngine.ourInstance.itemCart.getItemArrayList().remove(queryId);
                            FrontEngine.ourInstance.itemCart = new ItemCart();
                            if (FrontEngine.ourInstance.invoice != null) {
                                ((BaseActivity) home.weakReference.get()).cancelInvoice(
                                        home.weakReference.get().getResources()
                                                .getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant),
                                        FrontEngine.ourInstance.invoice.queryId, true);
                            }
                        } else {
                            // Flagged before the request body is built, so this entry goes out
                            // with _destroy. It is removed from the cart map only after the body
                            // exists, which keeps it in the loop below.
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                ((Item) FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId)).removeBool = true;
                            }
                            MerchantHomePresenter presenter = home.merchantHomePresenter;
                            Map<String, Item> cartItemsToUpdate = FrontEngine.ourInstance.itemCart.getItemArrayList();
                            if (FrontEngine.ourInstance.invoice != null) {
                                HttpResponses.getInstance();
                                JsonObject body = new JsonObject();
                                JsonObject invoiceObject = new JsonObject();
                                JsonArray invoiceItems = new JsonArray();
                                // Builds {"invoice": {"invoice_items_attributes": [...]}} with one
                                // object per cart entry. Each object carries product_query_id,
                                // quantity and instruction, plus size, color and _destroy only
                                // when set.
                                for (Item cartItem : cartItemsToUpdate.values()) {
                                    JsonObject itemObject = new JsonObject();
                                    // Takes the id of the invoice item whose productQueryId equals
                                    // the cart item's plain queryId. When several match, the last
                                    // one iterated wins. When none match, no id is sent.
                                    if (FrontEngine.ourInstance.invoice.invoiceItems.size() > 0) {
                                        for (InvoiceItem invoiceItem : (Collection<InvoiceItem>) FrontEngine.ourInstance.invoice.invoiceItems.values()) {
                                            if (invoiceItem.productQueryId.equals(cartItem.queryId)) {
                                                itemObject.addProperty("id", Integer.valueOf(invoiceItem.id));
                                            }
                                        }
                                    }
                                    itemObject.addProperty("product_query_id", cartItem.queryId);
                                    itemObject.addProperty("quantity", Integer.valueOf(cartItem.cartQuantity));
                                    itemObject.addProperty("instruction", cartItem.instructions);
                                    ColorSize selectedSize = cartItem.selectedSize;
                                    if (selectedSize != null) {
                                        itemObject.addProperty("size", selectedSize.name);
                                    }
                                    ColorSize selectedColor = cartItem.selectedColor;
                                    if (selectedColor != null) {
                                        itemObject.addProperty("color", selectedColor.name);
                                    }
                                    if (cartItem.removeBool) {
                                        itemObject.addProperty("_destroy", "true");
                                    }
                                    invoiceItems.add(itemObject);
                                }
                                invoiceObject.add("invoice_items_attributes", invoiceItems);
                                body.add("invoice", invoiceObject);
                                // The update goes out only while an invoice exists. Its reply is
                                // handled by InvoiceUpdateCallback.
                                HashMap headers = FrontEngine.ourInstance.getHeaders(presenter.context, true);
                                String invoiceQueryId = FrontEngine.ourInstance.invoice.queryId;
                                presenter.apiService.invoiceUpdate(body, headers, invoiceQueryId)
                                        .enqueue(new InvoiceUpdateCallback(presenter));
                            }
                            // Removed after the request was queued, so the cart no longer holds
                            // the entry that was flagged for deletion.
                            if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                                FrontEngine.ourInstance.itemCart.getItemArrayList().remove(queryId);
                            }
                        }
                        ((MainActivity) home.weakReference.get()).setCartQuantity();
                        home.setPSLViewVisibility();
                        product.notifyDataSetByList(productSaleHash);
                    }
                } else {
                    AddressModel selectedAddress = FrontEngine.ourInstance.user.selectedAddress;
                    // A restricted delivery area blocks adding only for non-guest users. Guests
                    // skip the alert and go straight to the merchant check.
                    if (Helper.checkIfRestrictedArea(selectedAddress) && !FrontEngine.ourInstance.user.isGuestLogin) {
                        new CustomDialog(home.weakReference.get(), home.getResources().getString(R.string.ok), "",
                                home.getResources().getString(R.string.alert),
                                home.getResources().getString(R.string.not_delivering_in_current_area)).show();
                    } else {
                        Log.i("ADD_PRODUCT", "ADD_PRODUCT");
                        ItemCart itemCart = FrontEngine.ourInstance.itemCart;
                        // the cart can only hold products of one merchant
                        if (itemCart != null && itemCart.getItemArrayList().size() > 0
                                && !item.merchantQueryId.equals(((Item) FrontEngine.ourInstance.itemCart.getItemList()
                                .get(0)).merchantQueryId)) {
                            // The dialog uses the custom clear-cart layout. Each of its three
                            // buttons gets a listener that holds the dialog. The yes listener also
                            // receives the view, item, sale hash, product adapter and cart key
                            // that home.addToCart would otherwise get.
                            View clearCartView = LayoutInflater.from(home.weakReference.get())
                                    .inflate(R.layout.layout_clear_cart, null);
                            TextView yesButton = clearCartView.findViewById(R.id.yes_btn);
                            TextView deleteButton = clearCartView.findViewById(R.id.delete_btn);
                            TextView noButton = clearCartView.findViewById(R.id.no_btn);
                            AlertDialog.Builder builder = new AlertDialog.Builder(home.weakReference.get());
                            builder.setView(clearCartView);
                            AlertDialog dialog = builder.create();
                            dialog.show();
                            // Not cancelable, so it can only be closed through one of its buttons.
                            dialog.setCancelable(false);
                            // The transparent window background lets the custom layout's own
                            // background show in place of the default dialog frame.
                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            yesButton.setOnClickListener(new AddItemConfirmClickListener(home, dialog, view, item,
                                    productSaleHash, product, queryId));
                            noButton.setOnClickListener(new OpenCartClickListener(home, dialog));
                            deleteButton.setOnClickListener(new DismissClickListener(dialog));
                        } else {
                            // The normal add path. It runs when the cart is null, empty or holds
                            // products of the same merchant, and it passes the cart map read
                            // before the action.
                            home.addToCart(view, item, productSaleHash, product, queryId,
                                    cartItems, true);
                        }
                    }
                }
            };


            // Created even when pSH is null, and stored in the shared field that the layout
            // helpers below attach.
            productAdapter = new ProductAdapter(context, pSH, mListener);

            // A row is in one of four states. No products and no error shows the loader. An error
            // with no products shows the empty text. Products with no error shows the list.
            // Products with an error falls to the last branch and also shows the empty text.
            if (products.get(position).products == null && !products.get(position).error) {
                // progress
                subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts.setVisibility(View.GONE);
                subCategoryViewHolder.itemListCategoryBinding.loader.setVisibility(View.VISIBLE);
                subCategoryViewHolder.itemListCategoryBinding.noRecordsFound.setVisibility(View.GONE);
                int color = context.getResources()
                        .getColor(R.color.colorTextBlack);
                subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setTextColor(color);
                // The listener captures the bind-time position and reads that row's ids from
                // products when it is clicked.
                subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setOnClickListener(view -> {
                    ((SubCategoryClickListener) listener).onViewMoreClick(products.get(position).subCategoryId,
                            products.get(position).category, products.get(position).subCategoryQueryId);

                });

            } else if (products.get(position).error && products.get(position).products == null) {
                //error in respnse
                subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts.setVisibility(View.GONE);
                subCategoryViewHolder.itemListCategoryBinding.loader.setVisibility(View.GONE);
                subCategoryViewHolder.itemListCategoryBinding.noRecordsFound.setVisibility(View.VISIBLE);
                int color = context.getResources()
                        .getColor(R.color.colorGrey);
                subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setTextColor(color);

                // In the error states, tapping view more only shows a short toast on the
                // fragment's activity.
                subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setOnClickListener(view -> {
                    String message = "No products found";
                    Toast.makeText(((SubCategoryClickListener) listener).fragment.weakReference.get(),
                            message, Toast.LENGTH_SHORT)
                            .show();
                });
            } else if (!products.get(position).error && products.get(position).products != null) {
                //  success and some product
                subCategoryViewHolder
                        .itemListCategoryBinding
                        .recyclerViewProducts.setVisibility(View.VISIBLE);
                subCategoryViewHolder.itemListCategoryBinding.loader.setVisibility(View.GONE);
                subCategoryViewHolder.itemListCategoryBinding.noRecordsFound.setVisibility(View.GONE);


                // View more is active only for more than three products. With three or fewer it
                // turns grey and its listener is removed. For example, 4 products enables it and 3
                // disables it.
                if (products.get(position).totalProducts > 3) {
                    int color = context.getResources()
                            .getColor(R.color.colorTextBlack);
                    subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setTextColor(color);

                    subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setOnClickListener(view -> {
                        ((SubCategoryClickListener) listener).onViewMoreClick(products.get(position).subCategoryId,
                                products.get(position).category, products.get(position).subCategoryQueryId);

                    });
                } else {
                    int color = context.getResources()
                            .getColor(R.color.colorGrey);
                    subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setTextColor(color);
                    subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setOnClickListener(null);
                }
            } else {
                //error in respnse
                subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts.setVisibility(View.GONE);
                subCategoryViewHolder.itemListCategoryBinding.loader.setVisibility(View.GONE);
                subCategoryViewHolder.itemListCategoryBinding.noRecordsFound.setVisibility(View.VISIBLE);
                int color = context.getResources()
                        .getColor(R.color.colorGrey);
                subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setTextColor(color);

                subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setOnClickListener(view -> {
                    String message = "No products found";
                    Toast.makeText(((SubCategoryClickListener) listener).fragment.weakReference.get(), message,
                            Toast.LENGTH_SHORT)
                            .show();
                });

            }


            // The layout is chosen by comparing totalProducts with
            // LIMIT_FOR_MERCHANT_PRODUCT_LISTING. At or above the limit the row gets a single
            // horizontal line and view more. Below it the row gets a grid and no view more.
            if (this.getProduct(position).products == null) {
                if (this.getProduct(position).totalProducts >=
                        FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING) {
                    setViewProductHorizontal(subCategoryViewHolder
                            .itemListCategoryBinding.recyclerViewProducts
                    );
                    subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setVisibility(View.VISIBLE);
                } else {
                    setViewProductVertical(subCategoryViewHolder
                            .itemListCategoryBinding.recyclerViewProducts);
                    subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setVisibility(View.GONE);
                }
            } else {

                // Rows already paged past page one are rebuilt inline so they can scroll back to
                // the saved scrollPositon. The grid here has three rows, where
                // setViewProductVertical uses two.
                if (getProduct(position).page > 1) {
                    if (getProduct(position).totalProducts >=
                            FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING) {
                        RecyclerView recyclerView = subCategoryViewHolder
                                .itemListCategoryBinding
                                .recyclerViewProducts;

                        int page = getProduct(position).page;
                        int scrollPostion = getProduct(position).scrollPositon;
                        int scrollCount = getProduct(position).products.size();

                        // The paged single-line layout turns needToShowFullScreen off explicitly.
                        // setViewProductHorizontal leaves it at whatever the new ProductAdapter
                        // starts with.
                        productAdapter.needToShowFullScreen = false;
                        recyclerView.setAdapter(productAdapter);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

                        linearLayoutManager.setItemPrefetchEnabled(true);
                        recyclerView
                                .setLayoutManager(linearLayoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setRecycledViewPool(viewPool);
                        // Runs after the adapter and layout manager are set, so the restored row
                        // opens at the saved item rather than the first.
                        recyclerView.scrollToPosition(scrollPostion);

                        subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setVisibility(View.VISIBLE);
                    } else {
                        RecyclerView recyclerView = subCategoryViewHolder
                                .itemListCategoryBinding
                                .recyclerViewProducts;
                        int page = getProduct(position).page;
                        int scrollPostion = getProduct(position).scrollPositon;
                        int scrollCount = getProduct(position).products.size();
                        recyclerView.setAdapter(productAdapter);

                        GridLayoutManager layoutManager = new GridLayoutManager(context, 3, RecyclerView.HORIZONTAL, false);
                        layoutManager.setItemPrefetchEnabled(true);
                        recyclerView
                                .setLayoutManager(layoutManager);
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setRecycledViewPool(viewPool);
                        recyclerView.scrollToPosition(scrollPostion);
                        recyclerView.setNestedScrollingEnabled(false);
                        subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setVisibility(View.GONE);
                    }
                } else {
                    if (this.getProduct(position).totalProducts >=
                            FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING) {
                        setViewProductHorizontal(subCategoryViewHolder
                                .itemListCategoryBinding.recyclerViewProducts
                        );
                        subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setVisibility(View.VISIBLE);
                    } else {
                        setViewProductVertical(subCategoryViewHolder
                                .itemListCategoryBinding.recyclerViewProducts);
                        subCategoryViewHolder.itemListCategoryBinding.txtViewViewMore.setVisibility(View.GONE);
                    }
                }

            }

            // The title is the subcategory name plus " - " in colorPrimaryDark, followed by the
            // category name in colorHintDark. For example, name Shirts and category Men gives
            // Shirts - Men.
            StringBuilder sBuilderWithCategory = new StringBuilder();

            sBuilderWithCategory.append(getProduct(position).name);
            sBuilderWithCategory.append(" - ");
            Spannable demo = new SpannableString(sBuilderWithCategory.toString());
            int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
            demo.setSpan(new ForegroundColorSpan(
                    color), 0, demo.length(), 0);

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append(demo);

            Spannable demo1 = new SpannableString(getProduct(position).category.name);

            color = ContextCompat.getColor(context, R.color.colorHintDark);
            demo1.setSpan(new ForegroundColorSpan(color)
                    , 0, demo1.length(), 0);
            // A relative size of 1 leaves the category text at the view's normal size.
            demo1.setSpan(new RelativeSizeSpan(1f), 0, demo1.length(), 0);

            ssb.append(demo1);
            subCategoryViewHolder.itemListCategoryBinding.txtViewSubcategoryName.setText(ssb, TextView.BufferType.SPANNABLE);

            if (!TextUtils.isEmpty(this.getProduct(position).image)) {
                // Uses the application context, so the image request is not tied to the hosting
                // activity's lifecycle. The image is cropped to a circle, with the placeholder
                // shown while loading and on failure.
                Glide.with(context.getApplicationContext())
                        .load(this.getProduct(position).image)
                        .circleCrop()
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(subCategoryViewHolder.itemListCategoryBinding.subCatImage);
            }
            // Each bind replaces the scroll listener with a new one. Only rows with more products
            // than the listing limit react to it, and only on rightward scrolls.
            subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts.clearOnScrollListeners();
            subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // Uses the captured bind-time position for this check and the view tag for the
                    // paging work below. This check needs more products than the limit, while the
                    // layout choice above uses at least the limit.
                    if (getProduct(position).totalProducts > FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING) {
                        super.onScrolled(recyclerView, dx, dy);
                        if (dx > 0) {
                            // The tag is the row position set at the end of each bind, before any
                            // scroll can happen.
                            int pos = (int) recyclerView.getTag();
                            int page = getProduct(pos).page;
                            int count = getProduct(pos).totalProducts;
                            int countItem = recyclerView.getLayoutManager().getItemCount();
                            boolean isLoadingStore = getProduct(pos).isLoadingStore;
                            // The cast also holds for the three-row grid, because
                            // GridLayoutManager extends LinearLayoutManager.
                            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                            int lastPosition = layoutManager.findLastVisibleItemPosition();
                            int visibleItemCount = layoutManager.getChildCount();
                            int pastVisiblesItems = layoutManager.findFirstVisibleItemPosition();

                            // load the next page once the last item is visible
                            if (countItem - 1 == lastPosition
                                    && pastVisiblesItems >= 0 && isLoadingStore && (page * 10) < count) {
                                page++;
                                getProduct(pos).page = page;
                                // Cleared before the request so further scroll events skip this
                                // block until isLoadingStore is set to true again.
                                getProduct(pos).isLoadingStore = false;

                                subCategoryViewHolder.itemListCategoryBinding.loader.setVisibility(View.VISIBLE);
                                SubCategoryWithProducts dataModel = getProduct(pos);
                                RecyclerView rv = subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts;
                                FragmentMerchantHome home = ((SubCategoryClickListener) listener).fragment;

                                // The fetch also needs the category's index in home.categories and
                                // the subcategory's index inside it. Both are found through
                                // categoriesWithSubCategories lookups by id.
                                int indexParent = home.categories.indexOf(home.categoriesWithSubCategories
                                        .withCategoryId(dataModel.categoryId)
                                );

                                int indexSubCategory = ((Category) home.categories.get(indexParent)).subCategories.indexOf(
                                        home.categoriesWithSubCategories.withSubCategoryId(dataModel.subCategoryId));


                                // Passes the already incremented page, the row position, the
                                // current products map and this row's list view, with true as the
                                // last flag.
                                home.merchantHomePresenter.fetchProducts(
                                        home.dataModel.id,
                                        dataModel.categoryId,
                                        dataModel.subCategoryId,
                                        dataModel.page,
                                        indexParent,
                                        indexSubCategory,
                                        pos,
                                        dataModel.products,
                                        rv, true

                                );
                            }
                        }
                    }
                }
            });

            subCategoryViewHolder.itemListCategoryBinding.recyclerViewProducts.setTag(position);
        }

    }

    /**
     * A non-empty update replaces the row. An empty update replaces it only when the row has no
     * products yet, so items already loaded are never wiped. A null update never replaces it. In every case the row is
     * redrawn.
     */
    public void updateItem(int position, SubCategoryWithProducts updateProducts) {

        if (updateProducts != null && updateProducts.products != null && !updateProducts.products.isEmpty()) {
            products.set(position, updateProducts);

            notifyItemChanged(position);
        } else {
            if (products.get(position) != null && products.get(position).products != null && products.get(position).products.size() > 0) {
                notifyItemChanged(position);
            } else {
                if (updateProducts != null) {
                    products.set(position, updateProducts);
                }
                notifyItemChanged(position);
            }
        }


    }


    /**
     * Builds a single horizontal line of products from the productAdapter field and the shared
     * pool. Call it only after productAdapter has been set for the row.
     */
    public void setViewProductHorizontal(RecyclerView recyclerView) {
        recyclerView.setAdapter(productAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);

        linearLayoutManager.setItemPrefetchEnabled(true);
        recyclerView
                .setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRecycledViewPool(viewPool);

    }

    /**
     * The list still scrolls horizontally, laid out as a two-row grid. It turns
     * needToShowFullScreen on and disables nested scrolling.
     */
    public void setViewProductVertical(RecyclerView recyclerView) {
        productAdapter.needToShowFullScreen = true;
        recyclerView.setAdapter(productAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false);
        layoutManager.setItemPrefetchEnabled(true);
        recyclerView
                .setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setRecycledViewPool(viewPool);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Has no methods. It serves only as the declared type of the listener field.
     */
    public interface RecyclerViewClickListener {
    }
}
