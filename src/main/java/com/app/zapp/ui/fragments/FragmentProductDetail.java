/*
 * Shows one product's details and lets the user change how many of it are in the cart shared
 * through the FrontEngine singleton. onCreate reads the item from the fragment arguments.
 * onCreateView binds the views and creates the presenter, then sets whether the quantity buttons
 * respond based on stock. It also asks the presenter to count a popularity hit and show the item's
 * images, and fills in the price, name, quantity and description. The add and remove handlers
 * change FrontEngine's itemCart, and sometimes its invoice, adjust the cart total by one unit
 * price, and then ask MainActivity to refresh its cart count. showImageList fills the ViewPager
 * and its circle indicator.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.ProductDetailAdapter;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.ItemImage;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.productDetailsVP.ProductDetailDetailsPresenterImpl;
import com.app.zapp.ui.productDetailsVP.ProductDetailView;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class FragmentProductDetail extends BaseFragment implements ProductDetailView {

    @BindView(R.id.detail_favorite)
    ImageView fvrtBtn;
    @BindView(R.id.detail_quantity)
    TextView quantity;
    @BindView(R.id.detail_add_item)
    ImageView addBtn;
    @BindView(R.id.detail_remove_item)
    ImageView removeBtn;
    @BindView(R.id.detail_viewpager)
    ViewPager viewPager;
    @BindView(R.id.detail_indicator)
    CircleIndicator indicator;
    @BindView(R.id.detail_item_name)
    TextView itemName;
    @BindView(R.id.detail_dollar_amount)
    TextView dollarAmount;
    @BindView(R.id.detail_cent_amount)
    TextView centAmount;
    @BindView(R.id.detail_item_info)
    TextView itemInfo;
    @BindView(R.id.detail_per_quantity)
    TextView perPiece;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.close_btn)
    ImageView closeBtn;
    @BindView(R.id.out_of_stock)
    TextView outOfStock;

    /**
     * Holds the host activity. Dialogs, colour lookups and every cast to MainActivity or
     * BaseActivity go through get(), so the handlers expect the host to be a MainActivity.
     */
    public WeakReference<Context> weakReference;
    public View rootView;
    public ProductDetailAdapter productDetailAdapter;
    public ProductDetailDetailsPresenterImpl productDetailsPresenter;
    /**
     * Favourite state lives only in this field and the icon tint; nothing here stores it
     * elsewhere.
     */
    public Boolean isFvourite = Boolean.FALSE;
    public Item item = null;
    /**
     * Starts true and is set to false after the first quantity change made on this screen.
     */
    public boolean isUpdate = true;
    /**
     * Gates both quantity buttons; onCreateView sets it from the item's stock.
     */
    public Boolean enabledClick = Boolean.TRUE;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The item is read once from the arguments; without a MODEL key it stays null.
        if (getArguments().containsKey("MODEL"))
            item = (Item) getArguments().getSerializable("MODEL");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ButterKnife.bind(this, rootView);
        weakReference = new WeakReference<>(getActivity());
        this.productDetailsPresenter = new ProductDetailDetailsPresenterImpl(this, weakReference.get());

        closeBtn.setImageResource(R.mipmap.close_ic);

        // Unlimited items, or items whose getStockAdded() is true, keep clicks enabled. Any other
        // item shows the out-of-stock label, dims both quantity buttons to 40% alpha, and the
        // click handlers then ignore taps.
        if (item.isUnlimited)
            enabledClick = Boolean.TRUE;
        else if (item.getStockAdded()) {
            enabledClick = Boolean.TRUE;
        } else {
            enabledClick = Boolean.FALSE;
            outOfStock.setVisibility(View.VISIBLE);
            addBtn.setAlpha(0.4f);
            removeBtn.setAlpha(0.4f);
        }
        // Runs on every view creation, so each time the view is rebuilt the presenter is asked
        // again.
        productDetailsPresenter.incrementPopularity(item.queryId);

        if (item != null) {
            // With no pictures, a list holding one empty ItemImage is passed instead, because
            // showImageList does nothing for an empty list and the pager would get no adapter.
            if (item.pictures.size() > 0) {
                productDetailsPresenter.showImageList(item.pictures);
            } else {
                ArrayList<ItemImage> list = new ArrayList<>();
                ItemImage image = new ItemImage();
                list.add(image);
                productDetailsPresenter.showImageList(list);
            }

            // The price is split into a whole part and a two-digit fractional part. For a value
            // such as 12.5, remainder gives 0.5, movePointRight(2) gives 50, and abs keeps it
            // positive, so the screen shows "12" and "50".
            BigDecimal myPrice = BigDecimal.valueOf(item.cents);
            // fractional digits of the price, shown separately from the whole amount
            BigInteger cents = myPrice.remainder(BigDecimal.ONE).movePointRight(2).abs().toBigInteger();
            // intValue drops the fraction toward zero, and %02d pads the fractional part, so 7.05
            // shows as "7" and "05".
            dollarAmount.setText(FrontEngine.decimalFormatWithoutDecimal.format(myPrice.intValue()));
            centAmount.setText(String.format("%02d", cents));

            itemName.setText(item.name);
            quantity.setText(item.cartQuantity + "");
            // The description is wrapped in CDATA markers before HTML parsing. API 24 and later
            // use the overload that takes a mode flag; older versions use the single-argument
            // form.
            String description1 = "<![CDATA[" + item.description + "]]>";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                description.setText(Html.fromHtml(description1, Html.FROM_HTML_MODE_LEGACY));
            } else {
                description.setText(Html.fromHtml(description1));
            }
        }

        return rootView;
    }

    @OnClick(R.id.detail_favorite)
    public void favouriteProduct() {
        // Toggles the icon tint between the grey and text colours and flips the flag to match.
        if (isFvourite) {
            fvrtBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            isFvourite = Boolean.FALSE;
        } else {
            fvrtBtn.setColorFilter(ContextCompat.getColor(weakReference.get(), R.color.colorText));
            isFvourite = Boolean.TRUE;
        }
    }

    @OnClick(R.id.detail_add_item)
    public void addCartQuanOnClick(View view) {
        if (enabledClick) {
            // When an open invoice belongs to a different merchant, the add stops and a yes/no
            // dialog appears. Confirming cancels that invoice through BaseActivity, replaces the
            // cart with an empty ItemCart, clears the invoice and refreshes the count. It does not
            // add this item, so the user must tap again. The return prevents the add from
            // continuing under the old invoice.
            if (FrontEngine.getInstance().invoice != null) {
                if (!(item.merchantQueryId.equals(FrontEngine.getInstance().invoice.merchant.queryId))) {
                    final CustomDialog customDialog = new CustomDialog(weakReference.get(),
                            getString(R.string.yes), getString(R.string.no), "",
                            getString(R.string.alert_cancel_previous_invoice_if_purchasing_different_store));
                    customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                            if (FrontEngine.getInstance().invoice != null)
                                ((BaseActivity) weakReference.get()).cancelInvoice(getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant),
                                        FrontEngine.getInstance().invoice.queryId, true);

                            FrontEngine.getInstance().itemCart = new ItemCart();
                            FrontEngine.getInstance().setInvoice(null);
                            ((MainActivity) weakReference.get()).setCartQuantity();
                        }
                    });
                    customDialog.setOnCancelClickListener(new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();
                    return;
                }
            }

            boolean isAdd = true;
            Map<String, Item> itemList = FrontEngine.getInstance().itemCart.getItemArrayList();
            // The non-short-circuit & evaluates both sides but gives the same result as &&. A
            // limited item with zero or negative available quantity shows an alert and returns
            // before the cart or total is touched.
            if (item.productAvailableQuantity <= 0 & (!item.isUnlimited)) {
                final CustomDialog customDialog = new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                        getString(R.string.alert), getString(R.string.quantity_is_less_than_zero));
                customDialog.show();

                return;
            }

            if (!item.isUnlimited) {
                // Caps a limited item at its available quantity. For example, with 3 available and
                // 3 already in the cart, the alert shows and nothing is added. The cart count is
                // still refreshed at the end.
                if (itemList.containsKey(item.queryId)) {
                    int tmpQty = itemList.get(item.queryId).cartQuantity;
                    if (tmpQty >= item.productAvailableQuantity) {
                        final CustomDialog customDialog = new CustomDialog(weakReference.get(), getString(R.string.ok), "",
                                getString(R.string.alert), getString(R.string.exceeds_quantity));
                        customDialog.show();
                        isAdd = false;
                    }
                }
            }

            if (isAdd) {
                // First add: the quantity is set to 1, and the item goes in through addItem and is
                // also put directly into the map under its queryId, so the map holds this
                // fragment's Item instance.
                if (!itemList.containsKey(item.queryId)) {
                    item.cartQuantity = 1;
                    FrontEngine.getInstance().itemCart.addItem(item);
                    FrontEngine.getInstance().itemCart.getItemArrayList();
                    FrontEngine.getInstance().itemCart.getItemArrayList().put(item.queryId, item);

                    if (FrontEngine.getInstance().itemCart.getItemArrayList().size() > 1 && isUpdate)
                        isUpdate = false;
                } else {

                    // Repeat add: the stored entry's quantity is incremented first. This
                    // fragment's item then copies that quantity and the entry's instructions and
                    // replaces the entry, so the map now points at this instance.
                    itemList.get(item.queryId).addCartQuantity();
                    item.cartQuantity = itemList.get(item.queryId).cartQuantity;
                    item.instructions = itemList.get(item.queryId).instructions;
                    FrontEngine.getInstance().itemCart.getItemArrayList().put(item.queryId, item);

                    if (isUpdate)
                        isUpdate = false;
                }

                // The total moves by one unit price: costAfterDiscount when a promotion is set,
                // otherwise cents. The flag is true on the add path and false on both remove
                // paths.
                if (item.promotion != null) {
                    FrontEngine.getInstance().itemCart.setTotalAmount(item.costAfterDiscount, true);
                    FrontEngine.getInstance().itemCart.getTotalAmount();
                } else {
                    FrontEngine.getInstance().itemCart.setTotalAmount(item.cents, true);
                    FrontEngine.getInstance().itemCart.getTotalAmount();
                }

                // The discounted total is given item.cents whether or not a promotion applies.
                FrontEngine.getInstance().itemCart.setTotalDiscountedAmount(item.cents);
                if (FrontEngine.getInstance().itemCart != null) {
                    if (itemList.size() > 0) {
                        for (Map.Entry<String, Item> entry : itemList.entrySet()) {
                            int cartQuantity = entry.getValue().cartQuantity;
                        }
                    }
                }

                if (!item.isUnlimited)
                    item.isUnlimited = false;

                // Shows the quantity after the add.
                quantity.setText("" + item.cartQuantity);

            }
            ((MainActivity) weakReference.get()).setCartQuantity();
        }
    }

    @OnClick(R.id.detail_remove_item)
    public void subCartQuanOnClick() {
        if (enabledClick) {
            // An empty cart ends the handler. Quantities above 1 decrement the stored entry,
            // subtract one unit price and copy the new quantity back. This path reads the entry by
            // queryId, so the item must already be in the map.
            if ((FrontEngine.getInstance().itemCart.getItemArrayList().size() <= 0))
                return;
            else if (item.cartQuantity > 1) {
                FrontEngine.getInstance().itemCart.getItemArrayList().get(item.queryId).subCartQuantity();
                if (item.promotion != null) {
                    FrontEngine.getInstance().itemCart.setTotalAmount(item.costAfterDiscount, false);
                } else {
                    FrontEngine.getInstance().itemCart.setTotalAmount(item.cents, false);
                }

                item.cartQuantity = FrontEngine.getInstance().itemCart.getItemArrayList().get(item.queryId).cartQuantity;
                quantity.setText("" + FrontEngine.getInstance().itemCart.getItemArrayList().get(item.queryId).cartQuantity);

                if (isUpdate)
                    isUpdate = false;

                ((MainActivity) weakReference.get()).setCartQuantity();
            } else if (item.cartQuantity == 0 ? false : true & FrontEngine.getInstance().itemCart.getItemArrayList().containsKey(item.queryId)) {

                // The else-if condition parses as cartQuantity == 0 ? false : (true &
                // containsKey). It is true when the quantity is not 0 and not above 1, for example
                // 1, and the item is in the cart. Removing the last unit therefore asks for
                // confirmation first.
                final CustomDialog customDialog = new CustomDialog(weakReference.get(),
                        getString(R.string.ok), getString(R.string.cancel),
                        getString(R.string.alert), getString(R.string.would_you_like_to_remove_this_product));
                customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                        // On confirm, the entry is flagged as removed, the screen shows 0, the
                        // entry leaves the map and one unit price is subtracted.
                        FrontEngine.getInstance().itemCart.getItemArrayList().get(item.queryId).setRemoveBool(true);
                        quantity.setText("0");
                        FrontEngine.getInstance().itemCart.getItemArrayList().remove(item.queryId);

                        if (item.promotion != null) {
                            FrontEngine.getInstance().itemCart.setTotalAmount(item.costAfterDiscount, false);
                        } else {
                            FrontEngine.getInstance().itemCart.setTotalAmount(item.cents, false);
                        }

                        // Once the last entry is gone, the cart is replaced with a fresh ItemCart
                        // and any open invoice is cancelled, using the same cancel reason string
                        // as the merchant-switch path.
                        if (FrontEngine.getInstance().itemCart.getItemArrayList().size() == 0) {
                            FrontEngine.getInstance().itemCart = new ItemCart();
                            if (FrontEngine.getInstance().invoice != null)
                                ((BaseActivity) weakReference.get()).cancelInvoice(getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant),
                                        FrontEngine.getInstance().invoice.queryId, true);
                        }
                        ((MainActivity) weakReference.get()).setCartQuantity();
                    }
                });
                customDialog.show();
            }
        }
    }

    /**
     * Closing goes through MainActivity's back handling rather than removing the fragment
     * directly.
     */
    @OnClick(R.id.close_btn)
    public void setActionBarRightOnClick() {
        ((MainActivity) weakReference.get()).onBackPressed();
    }

    @Override
    public void onResume() {
        // Each time the screen comes back, the footer and toolbar are hidden, only the cart stays
        // visible, the toolbar back button is enabled and the cart count is refreshed, so it
        // matches changes made elsewhere.
        super.onResume();
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).onlyCartVisibility();
        ((MainActivity) weakReference.get()).setCartQuantity();
        ((MainActivity) weakReference.get()).toolbarVisibility(false);
        ((MainActivity) weakReference.get()).toolBarBackBtn(true);
    }

    @Override
    public void onSuccessProduct(Item item) {

    }

    @Override
    public void productFetchFailure() {

    }

    @Override
    public void showProgress() {
        // The progress dialog is driven through the helper from BaseFragment, using "show" here
        // and "dismiss" below.
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void onResponseError(String error) {

    }

    @Override
    public void onSuccessMerchant(CompanyModel company) {
        ((MainActivity) getActivity()).openFragmentStore(0, company.queryId);
    }

    @Override
    public void showImageList(ArrayList<ItemImage> productImageList) {
        // An empty list leaves the pager as it is. Otherwise a new adapter is built, the indicator
        // is attached after setAdapter so it can read the page count, and the pager starts at the
        // first page.
        if (productImageList.size() > 0) {
            productDetailAdapter = new ProductDetailAdapter(weakReference.get(), productImageList,
                    new ProductDetailAdapter.OnViewClickListener() {
                        @Override
                        public void onViewClick(ArrayList<ItemImage> productImageList, int position) {

                        }
                    });
            productDetailAdapter.notifyDataSetChanged();
            viewPager.setAdapter(productDetailAdapter);
            indicator.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
