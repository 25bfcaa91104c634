/*
 * Cart screen. It shows the shared cart from FrontEngine in a swipe list, keeps the subtotal and
 * total labels current, and wires up the row, button and dialog listeners that sit alongside it.
 * As a CartView it is driven by CartPresenterImpl through progress, single-item, invoice and error
 * callbacks, and a successful invoice opens the place-order screen. For checkout type 1 it
 * estimates a delivery time from the distance between the user's address and the merchant, and
 * shows it once in a dialog. UI calls go through activityWeakReference, which onCreate fills and
 * which most methods cast to MainActivity.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.adapters.CustomCartNewAdapter;
import com.app.zapp.databinding.FragmentCartNewBinding;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Item;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.cartVP.CartPresenterImpl;
import com.app.zapp.ui.cartVP.CartView;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.GsonBuilder;

import java.lang.ref.WeakReference;

public class FragmentCart
        extends BaseFragment
        implements CartView {

    /**
     * Set in onCreateView. The listeners rewrite the total labels through it.
     */
    public FragmentCartNewBinding binding;
    /**
     * The instructions dialog opened most recently from the cart. The Done and Cancel listeners
     * dismiss it.
     */
    public AlertDialog mAlertDialog;
    public CustomCartNewAdapter adapter;
    public CartSwipeMenuCreator creator;
    /**
     * Copied from the cart total in onCreateView and shown in the after-discount label.
     */
    public double totalDisAmnt = 0;
    /**
     * Once set, the delivery estimate dialog is skipped, whether in the second estimate block or
     * in a later rebuild of the view by the same fragment instance.
     */
    public boolean isPopUpShown = false;
    public CartPresenterImpl cartPresenter;
    /**
     * Starts true, is cleared by CartDataChangeListener when the cart data changes, and is set
     * again by both invoice callbacks.
     */
    public boolean isUpdate = true;
    /**
     * Refers to the host activity without keeping it alive. Each use calls get(), and several
     * callbacks return early when it yields null.
     */
    public WeakReference<Context> activityWeakReference;
    public APIService APIService;
    /**
     * Read from the fromReOrder argument. It makes the add-more button visible and decides whether
     * deleting the last entry resets the screen or goes back.
     */
    public boolean fromReOrder = false;
    public final FragmentCartSwipeListener swipeListener;
    /**
     * Built up in onCreateView from the matching distance range and the merchant's times, then
     * formatted by helper.calculateTime.
     */
    public long deliveryTime = 0;
    public String deliveryTimeVal = "";

    public FragmentCart() {
        new Handler();
        // Created in the constructor so the final field is ready before onCreateView registers it
        // on the list.
        swipeListener = new FragmentCartSwipeListener();
    }

    @Override
    public void showProgress() {
        // Progress is shown and hidden through the shared helper by passing the command string
        // show or dismiss.
        helper.AlertProgressDialogue(activityWeakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(activityWeakReference.get(), "dismiss");
    }

    @Override
    public void onSuccessSingleItemResponse(Item item) {
        // Called after CartDataChangeListener.onViewClicked asks for a single item. It opens
        // product detail in fragment_main with a clone of the item under MODEL and isFromCart set
        // to true, and does nothing once the activity is gone.
        BaseActivity activity = (MainActivity) activityWeakReference.get();
        if (activity == null) return;
        Item clonedItem = item.clone();
        FragmentProductDetailNoParalax productDetailFragment = new FragmentProductDetailNoParalax();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL", clonedItem);
        bundle.putBoolean("isFromCart", true);
        productDetailFragment.setArguments(bundle);
        activity.replaceFragment(productDetailFragment, true, R.id.fragment_main, 4, false);
    }

    @Override
    public void onSuccessResponse() {
        // Called once the cart has become an invoice. It logs CartCheckout through both event
        // loggers, then replaces the main content with the place-order screen.
        if (activityWeakReference.get() == null) return;
        ((MainActivity) activityWeakReference.get()).logAnalyticEvent("CartCheckout");
        ((MainActivity) activityWeakReference.get()).logFbEvent("CartCheckout");
        ((MainActivity) activityWeakReference.get()).replaceFragment(FragmentPlaceOrder.newInstance(), true, R.id.fragment_main, 7, true);
    }

    @Override
    public void onResponseError(String msg) {
        // Presenter errors appear as an alert carrying the given message, and nothing is shown
        // once the activity is gone.
        if (activityWeakReference.get() == null) return;
        new CustomDialog(activityWeakReference.get(), 0,
                activityWeakReference.get().getResources().getString(R.string.ok), "", activityWeakReference.get().getResources().getString(R.string.alert), msg)
                .show();
    }

    @Override
    public void onInvoiceCreationSuccess(Invoice invoice) {
        // isUpdate is re-armed before the new invoice's query id goes back to the presenter for
        // the next step.
        isUpdate = true;
        cartPresenter.onInvoiceCreationSuccess(invoice.queryId);
    }

    @Override
    public void onInvoiceCreationError(String message) {
        // The flag is reset before the null check, so a failed request re-arms it even when there
        // is no activity left to show the alert.
        isUpdate = true;
        if (activityWeakReference.get() == null) return;
        new CustomDialog(activityWeakReference.get(), 0,
                activityWeakReference.get().getResources().getString(R.string.ok), "", activityWeakReference.get().getResources().getString(R.string.alert), message)
                .show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured on each creation, when getActivity() returns the host this fragment is attached
        // to.
        activityWeakReference = new WeakReference<Context>(getActivity());
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gsonBuilder.create();
        // instantiation
        APIService = RetrofitClient.getAPIService(FrontEngine.getInstance().getApiUrl());
        // The presenter gets this fragment as its view and the activity as its context, and its
        // results come back through the CartView methods above.
        cartPresenter = new CartPresenterImpl(this, activityWeakReference.get());
        // The fragment must be created with an arguments bundle, because containsKey is called on
        // it directly.
        if (getArguments().containsKey("fromReOrder")) {
            fromReOrder = getArguments().getBoolean("fromReOrder");
        }
        if (fromReOrder)
            ((MainActivity)activityWeakReference.get()).isFromRerder = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to container, and the root is returned at the end of the
        // method.
        binding = FragmentCartNewBinding.inflate(inflater, container, false);

        // The creator is kept on the fragment and attached to the list after the adapter is set.
        creator = new CartSwipeMenuCreator(this);
        binding.listview.setOnSwipeListener(swipeListener);

        binding.listview.setOnMenuItemClickListener(new CartMenuItemClickListener(this));

        // With items, the subtotal and total labels both start at getTotalAmount, and
        // CartDataChangeListener later puts the discounted total into the main label. The
        // after-discount label puts the currency after the amount, unlike the other two.
        if (FrontEngine.getInstance().itemCart.getItemArrayList().size() > 0) {
            double total = FrontEngine.getInstance().itemCart.getTotalAmount();
            binding.cartSubAmountValue.setText(new StringBuilder(activityWeakReference.get().getResources().getString(R.string.currency_thb)).append(" ").append(FrontEngine.getInstance().getDecimalFormat().format(total)).toString());
            binding.cartAmountValue.setText(new StringBuilder(activityWeakReference.get().getResources().getString(R.string.currency_thb)).append(" ").append(FrontEngine.getInstance().getDecimalFormat().format(total)).toString());
            totalDisAmnt = FrontEngine.getInstance().itemCart.getTotalAmount();
            binding.cartAfterItemDiscountValue.setText(FrontEngine.getInstance().getDecimalFormat().format(totalDisAmnt) + " " + activityWeakReference.get().getResources().getString(R.string.currency_thb));
        } else {
            binding.cartSubAmountValue.setText(activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
            binding.cartAmountValue.setText(activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
            binding.cartAfterItemDiscountValue.setText(activityWeakReference.get().getResources().getString(R.string.currency_thb) + " " + 0);
        }

        // The discount label is set to 0% on every view creation, whatever the cart holds.
        binding.cartDiscountValue.setText("0% " + activityWeakReference.get().getResources().getString(R.string.off));

        // The adapter starts from the cart's map. CartMenuItemClickListener later swaps in a list
        // of the map's values through setData.
        adapter = new CustomCartNewAdapter(activityWeakReference.get(), FrontEngine.getInstance().itemCart.getItemArrayList());
        adapter.notifyDataSetChanged();
        (binding.listview).setAdapter(adapter);
        // Total updates and the empty-cart reset are driven through this callback.
        adapter.setOnDataChangeListener(new CartDataChangeListener(this));
        (binding.listview).setMenuCreator(creator);
        // Only the reorder flow makes the add-more button visible. Otherwise it keeps the
        // visibility set by the layout.
        if(fromReOrder){
            binding.addMoreBtn.setVisibility(View.VISIBLE);
        }
        binding.addMoreBtn.setOnClickListener(new CartAddMoreClickListener(this));

        binding.checkoutBtn.setOnClickListener(new CartCheckoutClickListener(this));

        // The delivery estimate only applies to checkout type 1. Both blocks below read item 0 of
        // the cart, so they run only when the cart is not empty.
        if(FrontEngine.getInstance().user != null && FrontEngine.getInstance().user.checkOutType == 1 && FrontEngine.getInstance().getItemCart().getItemList().size() > 0){
            // The estimate applies only when the company model is the merchant of the first cart
            // entry.
            if(FrontEngine.getInstance().getCompanyModel() != null && FrontEngine.getInstance().getCompanyModel().queryId.equals(FrontEngine.getInstance().getItemCart().getItemList().get(0).merchantQueryId)) {
                // The range lookup needs both a selected address and the range table, and is
                // skipped without them.
                if(FrontEngine.getInstance().user.selectedAddress != null && FrontEngine.getInstance().getDynamicDeliveryTimeRanges() != null){
                    float distance = helper.distanceBetweenPoints(FrontEngine.getInstance().user.selectedAddress != null ? FrontEngine.getInstance().user.selectedAddress.latitude : 0, FrontEngine.getInstance().user.selectedAddress != null ? FrontEngine.getInstance().user.selectedAddress.longtitude : 0, FrontEngine.getInstance().getCompanyModel().getAddressModel().latitude, FrontEngine.getInstance().getCompanyModel().getAddressModel().longtitude);
                    if(FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size() > 0){
                        // Every range is checked and the last one containing the distance wins.
                        // Bounds are inclusive, so with ranges 0 to 3 and 3 to 6, a distance of 3
                        // takes the second range's value.
                        for(int i = 0; i < FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size(); i++){
                            if(distance >= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).start_range && distance <= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).end_range){
                                deliveryTime = FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).second;
                            }
                        }
                    }
                }
                // Only when isStoreOpenAfterTimeValue is true are the next-day value and the extra
                // time added and the popup shown.
                if(FrontEngine.getInstance().getCompanyModel().isStoreOpenAfterTimeValue()){
                    deliveryTime = deliveryTime + FrontEngine.getInstance().getCompanyModel().getDeliveryTimeCalculationNextDayValue();
                    if(FrontEngine.getInstance().getCompanyModel().deliveryTime != null && FrontEngine.getInstance().getCompanyModel().preparationTime != null){
                        // The merchant's delivery and preparation times take priority. The global
                        // delivery_time setting is the fallback, parsed with Integer.parseInt,
                        // which throws NumberFormatException on non-numeric text.
                        deliveryTime = deliveryTime + helper.deliveryTimeCalculation(FrontEngine.getInstance().getCompanyModel().deliveryTime, FrontEngine.getInstance().getCompanyModel().preparationTime);
                    }
                    else if(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")){
                        deliveryTime = deliveryTime + Integer.parseInt(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                    }
                    deliveryTimeVal = helper.calculateTime(deliveryTime);
                    // The flag is set before the dialog is built, so the invoice block below and
                    // any later rebuild of the view skip it.
                    if(!isPopUpShown) {
                        isPopUpShown = true;
                        CustomDialog messageDialog = new CustomDialog(activityWeakReference.get(),
                                activityWeakReference.get().getString(R.string.ok), "",activityWeakReference.get().getString(R.string.alert), "The estimated delivery time for this order will be "+deliveryTimeVal);
                        messageDialog.setOnConfirmClickListener(new FragmentCartDeliveryDialogListener());
                        messageDialog.show();
                    }
                }
            }
            // Repeats the estimate against the current invoice's merchant when that merchant
            // matches the first cart entry. It works on the same deliveryTime field the
            // company-model block may already have changed.
            if(FrontEngine.getInstance().getInvoice() != null && FrontEngine.getInstance().getInvoice().merchant.queryId.equals(FrontEngine.getInstance().getItemCart().getItemList().get(0).merchantQueryId)) {
                if(FrontEngine.getInstance().user.selectedAddress != null && FrontEngine.getInstance().getDynamicDeliveryTimeRanges() != null){
                    float distance = helper.distanceBetweenPoints(FrontEngine.getInstance().user.selectedAddress != null ? FrontEngine.getInstance().user.selectedAddress.latitude : 0, FrontEngine.getInstance().user.selectedAddress != null ? FrontEngine.getInstance().user.selectedAddress.longtitude : 0, FrontEngine.getInstance().getInvoice().merchant.addressModel.latitude, FrontEngine.getInstance().getInvoice().merchant.addressModel.longtitude);
                    if(FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size() > 0){
                        for(int i = 0; i < FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size(); i++){
                            if(distance >= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).start_range && distance <= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).end_range){
                                deliveryTime = FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).second;
                            }
                        }
                    }
                }
                if(FrontEngine.getInstance().getInvoice().merchant.isStoreOpenAfterTimeValue()){
                    deliveryTime = deliveryTime + FrontEngine.getInstance().getInvoice().merchant.getDeliveryTimeCalculationNextDayValue();
                    if(FrontEngine.getInstance().getInvoice().merchant.deliveryTime != null && FrontEngine.getInstance().getInvoice().merchant.preparationTime != null){
                        deliveryTime = deliveryTime + helper.deliveryTimeCalculation(FrontEngine.getInstance().getInvoice().merchant.deliveryTime, FrontEngine.getInstance().getInvoice().merchant.preparationTime);
                    }
                    else if(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")){
                        deliveryTime = deliveryTime + Integer.parseInt(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                    }
                    deliveryTimeVal = helper.calculateTime(deliveryTime);
                    if(!isPopUpShown) {
                        isPopUpShown = true;
                        CustomDialog messageDialog = new CustomDialog(activityWeakReference.get(),
                                activityWeakReference.get().getString(R.string.ok), "",activityWeakReference.get().getString(R.string.alert), "The estimated delivery time for this order will be "+deliveryTimeVal);
                        messageDialog.setOnConfirmClickListener(new FragmentCartInvoiceDeliveryDialogListener());
                        messageDialog.show();
                    }
                }
            }
        }

        binding.clearAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a non-empty cart asks for confirmation. The Yes button runs
                // ClearCartClickListener, which gets this dialog so it can dismiss it.
                if(FrontEngine.getInstance().itemCart != null && FrontEngine.getInstance().itemCart.getItemArrayList().size() > 0){
                    final CustomDialog messageDialog = new CustomDialog(activityWeakReference.get(),
                            activityWeakReference.get().getResources().getString(R.string.yes), activityWeakReference.get().getResources().getString(R.string.no), activityWeakReference.get().getResources().getString(R.string.alert), activityWeakReference.get().getResources().getString(R.string.are_you_sure_empty_cart));
                    messageDialog.setOnConfirmClickListener(new ClearCartClickListener(FragmentCart.this, messageDialog));
                    messageDialog.show();
                }
            }
        });

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list is refreshed on each resume when the cart has entries, so changes made on other
        // screens show up.
        if(adapter != null && FrontEngine.getInstance().itemCart.getItemList() != null && FrontEngine.getInstance().itemCart.getItemList().size() > 0) {
            adapter.notifyDataSetChanged();
        }
        ((MainActivity)activityWeakReference.get()).setActionBarLeftResource();
        ((MainActivity)activityWeakReference.get()).toolbarCartVisibility();
        ((MainActivity)activityWeakReference.get()).showAddressLinearLayout(false);
        ((MainActivity)activityWeakReference.get()).onlyCartVisibility();
        ((MainActivity)activityWeakReference.get()).cartQuantityInvisible();
        ((MainActivity)activityWeakReference.get()).footerLayoutVisibility(false);
        ((MainActivity)activityWeakReference.get()).setToolbarBackground(false);
        ((MainActivity)activityWeakReference.get()).actionbarLeftBtn.setVisibility(View.VISIBLE);
        // The same activity is read as BaseActivity to hide the header views declared on it.
        BaseActivity activity = (MainActivity)activityWeakReference.get();
        activity.actionbarTitle.setVisibility(View.GONE);
        activity.hiIcon.setVisibility(View.GONE);
        activity.actioBarWelcomeText.setVisibility(View.GONE);
        activity.actionBarWalletAmount.setVisibility(View.GONE);
        activity.actionBarAmountArr.setVisibility(View.GONE);
        ((MainActivity)activityWeakReference.get()).toolbarTitleVisibility("Cart");
        ((MainActivity)activityWeakReference.get()).showAddressLinearLayout(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
