/*
 * Shows a paged list of past orders, optionally limited to one store, and lets the user open,
 * review or reorder an order. getProductsCall asks OrdersPresenterImpl for orders of type "past"
 * with the current page and page size. The presenter answers through successResoponse, which
 * stores the list and paging values in the past-orders slot of ApiResponsesSingelton and rebuilds
 * the adapter. Scrolling to the last row asks for the next page and passes the stored list along.
 * The flags isLoadingProducts, isLoadMoreProducts and isSwipeToRefresh control which fetch branch
 * runs, when paging may fire, and whether a progress dialog or the swipe spinner is shown.
 * Reordering clears the FrontEngine cart, fetches the invoice's items, and reports the outcome in
 * onSuccessResponseReOrder.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.OrdersAdapter;
import com.app.zapp.databinding.FragmentOrdersListBinding;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.InvoiceModels;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.Merchant;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.ReviewActivity;
import com.app.zapp.ui.ordersVP.OrdersPresenterImpl;
import com.app.zapp.ui.ordersVP.ordersView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FragmentOrdersListPast extends BaseFragment implements ordersView, OrdersAdapter.OnDataChangeListener {
    FragmentOrdersListBinding binding;
    private OrdersAdapter adapter;
    private WeakReference<Context> weakReference;
    /**
     * Sent to the presenter on every fetch as the order type.
     */
    private final String orderType = "past";
    /**
     * page starts at 1. Another page is requested only while page * page_size is below
     * totalrecords: with 25 records, page 2 gives 20 < 25 and page 3 loads, while page 3 gives 30,
     * which is not below 25, so paging stops.
     */
    int page_size = 10, page = 1, totalrecords = 0;
    /**
     * isLoadingProducts is set once a response arrives and allows the scroll listener to request a
     * page. isLoadMoreProducts makes getProductsCall send the stored list with the next page.
     */
    boolean isLoadingProducts = false, isLoadMoreProducts = false;
    /**
     * While set, the swipe spinner stands in for the progress dialog; every response or error
     * clears it.
     */
    boolean isSwipeToRefresh = false;
    /**
     * Null means no store filter, and an empty query id is sent instead.
     */
    CompanyModel store = null;

    /** The store, when given, limits the list to that store's orders. */
    public static FragmentOrdersListPast newInstance(CompanyModel store) {
        FragmentOrdersListPast fragment = new FragmentOrdersListPast();
        Bundle args = new Bundle();
        // Stored under "MODEL" and read back in onCreateView; a null store is allowed.
        args.putSerializable("MODEL", store);
        fragment.setArguments(args);
        return fragment;
    }

    OrdersPresenterImpl ordersPreseter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrdersListBinding.inflate(inflater, container, false);
        if (getArguments() != null && getArguments().containsKey("MODEL")) {
            store = (CompanyModel) getArguments().getSerializable("MODEL");
        }
        // Every later use of the context goes through this reference and is often cast to
        // MainActivity, so the fragment must be hosted by MainActivity.
        weakReference = new WeakReference<>(getActivity());
        FirebaseFirestore.getInstance();
        // The presenter gets this fragment as its view, so its results come back through the
        // callback methods below.
        ordersPreseter = new OrdersPresenterImpl(this, weakReference.get());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resets paging and clears the stored list so the first getProductsCall takes the fetch
        // branch rather than replaying old data.
        page_size = 10;
        page = 1;
        ApiResponsesSingelton.getInstance().setPastOrders(null);
        FirebaseDatabase.getInstance().getReference();
        Context mContext = weakReference.get();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        binding.ordersRv.setHasFixedSize(true);
        binding.ordersRv.setLayoutManager(mLayoutManager);
        // Pull-to-refresh restarts from page 1 with an empty store. It sets isSwipeToRefresh first
        // so no progress dialog covers the spinner.
        binding.swipeContainer.setOnRefreshListener(() -> {
            isSwipeToRefresh = true;
            isLoadMoreProducts = false;
            isLoadingProducts = false;
            page = 1;
            page_size = 10;
            ApiResponsesSingelton.getInstance().setPastOrders(null);
            getProductsCall();
        });
        getProductsCall();
        binding.ordersRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                // Fires only when the last adapter row is the last visible row.
                if (totalItemCount - 1 == layoutManager.findLastVisibleItemPosition()) {
                    if (isLoadingProducts) {
                        if ((page * page_size) < totalrecords) {
                            page += 1;
                            isLoadMoreProducts = true;
                            // Clearing this right away stops further scroll events from sending
                            // duplicate requests before the response lands.
                            isLoadingProducts = false;
                            getProductsCall();
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks one of three paths. With nothing stored, it fetches the current page with an empty
     * list. When loading more, it fetches the next page with the stored list. Otherwise it replays
     * the stored list with totalrecords set to 0, which blocks paging until a new fetch returns a
     * count.
     */
    private void getProductsCall() {
        if (!isSwipeToRefresh) {
            showProgress();
        }
        if (ApiResponsesSingelton.getInstance().getPastOrders() == null) {
            ordersPreseter.fetchOrders(orderType, page_size, page, new ArrayList<>(), store != null ? store.getQueryId() : "");
        } else if (isLoadMoreProducts) {
            ordersPreseter.fetchOrders(orderType, page_size, page, ApiResponsesSingelton.getInstance().getPastOrders().invoiceArrayList, store != null ? store.getQueryId() : "");
        } else {
            totalrecords = 0;
            // Restores the page and size saved with the stored list, so the scroll offset in
            // successResoponse matches it.
            page = ApiResponsesSingelton.getInstance().getPastOrders().page;
            page_size = ApiResponsesSingelton.getInstance().getPastOrders().page_size;
            successResoponse(ApiResponsesSingelton.getInstance().getPastOrders().invoiceArrayList, totalrecords);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) weakReference.get()).setCartQuantity();
        resetAppSearchIDs();
        page_size = 10;
        page = 1;
        // Each resume throws away the stored list and reloads from page 1.
        ApiResponsesSingelton.getInstance().setPastOrders(null);
        getProductsCall();
    }

    @Override
    public void successResoponse(ArrayList<Invoice> invoiceArrayList, int totalRecords) {
        totalrecords = totalRecords;
        // Allows the scroll listener to request the next page again.
        isLoadingProducts = true;
        isLoadMoreProducts = false;
        InvoiceModels models = new InvoiceModels();
        models.invoiceArrayList = invoiceArrayList;
        models.page = page;
        models.page_size = page_size;
        // Stores the list with the page it reached, for the replay branch of getProductsCall.
        ApiResponsesSingelton.getInstance().setPastOrders(models);
        // Ends whichever loading indicator this request used.
        if (!isSwipeToRefresh) {
            hideProgress();
        } else {
            if (binding.swipeContainer.isRefreshing()) {
                binding.swipeContainer.setRefreshing(false);
            }
        }
        isSwipeToRefresh = false;
        // A null list leaves the views as they are. An empty list shows the no-records view.
        if (invoiceArrayList != null) {
            if (invoiceArrayList.size() > 0) {
                // A new adapter is set for each response, so the list jumps back to the top and
                // needs the scroll below.
                adapter = new OrdersAdapter(weakReference.get(), invoiceArrayList, this);
                adapter.notifyDataSetChanged();
                binding.ordersRv.setAdapter(adapter);
                binding.noRecordsFound.setVisibility(View.GONE);
                binding.ordersRv.setVisibility(View.VISIBLE);
                if (page > 1) {
                    int index = page - 1;
                    // With page 3 and page size 10, index is 2 and the list scrolls to position
                    // (10 - 1) * 2 = 18.
                    int position = (page_size - 1) * index;
                    binding.ordersRv.scrollToPosition(position);
                }
            } else {
                binding.noRecordsFound.setVisibility(View.VISIBLE);
                binding.ordersRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onErrorResponse(Constants.ErrorTypes errorType, String message) {
        // Shows the message in an alert that has only an OK button.
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "",
                weakReference.get().getResources().getString(R.string.alert), message);
        customDialog.show();
    }

    @Override
    public void showProgress() {
        // Progress is shown and hidden through the BaseFragment helper using the "show" and
        // "dismiss" commands.
        helper.AlertProgressDialogue(getActivity(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(getActivity(), "dismiss");
    }

    @Override
    public void showErrorMessage(String message) {
        // Stops whichever indicator is active and swaps the list for the no-records view.
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
        if (!isSwipeToRefresh) {
            hideProgress();
        }
        isSwipeToRefresh = false;
        binding.noRecordsFound.setVisibility(View.VISIBLE);
        binding.ordersRv.setVisibility(View.GONE);
    }

    @Override
    public void OnClickListener(Invoice model) {
        // Opens the order summary with the invoice and the "orders" type, then plays a
        // bottom-to-top slide.
        Intent intent = new Intent(weakReference.get(), OrderSummaryActivity.class);
        intent.putExtra("MODEL", model);
        intent.putExtra("TYPE", "orders");
        startActivity(intent);
        ((MainActivity) weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    public void OnUpdateCartClickListener(Invoice model) {
        // A cart that already holds items must be cleared before reordering, so the user is asked
        // to confirm first.
        if (FrontEngine.getInstance().getItemCart().getItemArrayList().size() > 0) {
            CustomDialog dialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok),
                    weakReference.get().getResources().getString(R.string.close_),
                    weakReference.get().getResources().getString(R.string.reorder),
                    weakReference.get().getResources().getString(R.string.you_have_items_in_the_cart_inorder_to_proceed_with_reorder_you_need_to_clear_the_cart));
            dialog.setOnConfirmClickListener((customDialog) -> {
                customDialog.dismiss();
                FrontEngine.getInstance().setItemCart(new ItemCart());
                // With the cart empty, the store and area checks run before fetching details and
                // updating the cart
                OnUpdateCartClickListener(model);
            });
            dialog.setOnCancelClickListener((customDialog) -> {
                customDialog.dismiss();
            });
            dialog.show();
        } else {
            // user's checkout type is the second one of its enum
            boolean isPickupCheckout = FrontEngine.getInstance().user.checkOutType == FrontEngine.INSTOREPICKUP;
            Merchant merchant = model.merchant;
            // For in-store pickup, an alert is shown and the reorder stops when the merchant's
            // isStoreOpenAfterTimeValue returns true.
            if (isPickupCheckout && merchant.isStoreOpenAfterTimeValue()) {
                CustomDialog notDeliveringDialog = new CustomDialog(weakReference.get(), getResources().getString(R.string.ok),
                        "", getResources().getString(R.string.alert),
                        getResources().getString(R.string.not_delivering_in_current_area_atm_pickup));
                notDeliveringDialog.show();
            } else if (helper.checkIfRestrictedArea(FrontEngine.getInstance().user.getSelectedAddress())) {
                CustomDialog notDeliveringDialog = new CustomDialog(weakReference.get(), getResources().getString(R.string.ok),
                        "", getResources().getString(R.string.alert),
                        getResources().getString(R.string.not_delivering_in_current_area));
                notDeliveringDialog.show();
            } else {
                // Pickup invoices set the merchant's address in FrontEngine before the items are
                // fetched.
                if (model.checkoutType.equals("pickup")) {
                    FrontEngine.getInstance().setMerchantAddress(merchant.addressModel);
                }
                // The cart is reset, the presenter fetches the invoice's items, and the invoice is
                // stored in FrontEngine. The result arrives in onSuccessResponseReOrder.
                FrontEngine.getInstance().setItemCart(new ItemCart());
                ordersPreseter.fetchInvoiceItems(model);
                FrontEngine.getInstance().setInvoice(model);
            }
        }
    }

    @Override
    public void onSuccessResponseReOrder(LinkedHashMap linkedHashMap, boolean isOutOfStock) {
        // A non-empty map means items were added to the cart. The cart count is refreshed, and
        // confirming the dialog opens the cart through MainActivity.
        if (linkedHashMap.size() > 0) {
            ((MainActivity) weakReference.get()).setCartQuantity();
            CustomDialog dialogue = new CustomDialog(weakReference.get(), 0,
                    weakReference.get().getResources().getString(R.string.ok),
                    "", weakReference.get().getResources().getString(R.string.reorder),
                    weakReference.get().getResources().getString(R.string.reordder_checkout_order));
            dialogue.setOnConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                ((MainActivity) weakReference.get()).openCartFragmentFromReOrder();
            });
            dialogue.show();
        } else {
            // With nothing added, isOutOfStock selects the variant-product message; otherwise the
            // out-of-stock message is shown.
            if (isOutOfStock) {
                CustomDialog dialogue = new CustomDialog(weakReference.get(), 0,
                        weakReference.get().getResources().getString(R.string.ok),
                        "", weakReference.get().getResources().getString(R.string.reorder),
                        getString(R.string.variant_product_reorder_error));
                dialogue.show();
            } else {
                CustomDialog dialogue = new CustomDialog(weakReference.get(), 0,
                        weakReference.get().getResources().getString(R.string.ok),
                        "", weakReference.get().getResources().getString(R.string.alert),
                        weakReference.get().getResources().getString(R.string.cannot_reorder_out_of_stock));
                dialogue.setOnConfirmClickListener(sweetAlertDialog -> {
                    sweetAlertDialog.dismiss();
                });
                dialogue.show();
            }
        }
    }

    /*Open review activity on click of review button*/
    @Override
    public void OnReviewBtnClicked(Invoice model) {
        // The progress dialog is shown and dismissed around starting ReviewActivity with the
        // invoice.
        helper.AlertProgressDialogue(weakReference.get(), "show");
        Intent intent = new Intent(getActivity(), ReviewActivity.class);
        intent.putExtra("MODEL", model);
        startActivity(intent);
        ((MainActivity) getActivity()).overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void showToastMessage(String message) {
        // Ends loading the same way as showErrorMessage but keeps the list visible and shows a
        // short toast.
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
        if (!isSwipeToRefresh) {
            hideProgress();
        }
        isSwipeToRefresh = false;
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

}
