/*
 * Shows a paged list of the user's cancelled orders and lets each one be reordered into the cart.
 * getProductsCall asks the presenter for a page, and successResoponse receives the result, caches
 * it in the shared ApiResponsesSingelton.cancelledOrders slot and rebuilds the adapter.
 * Swipe-to-refresh and the scroll listener both feed getProductsCall through the page, page_size
 * and flag fields. Reordering starts in OnUpdateCartClickListener, which may first clear the cart
 * and then fetch the invoice's items, and ends in onSuccessResponseReOrder, which reports whether
 * anything was added.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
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
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.ordersVP.OrdersPresenterImpl;
import com.app.zapp.ui.ordersVP.ordersView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FragmentOrdersListCancelled extends BaseFragment implements ordersView, OrdersAdapter.OnDataChangeListener {

    /**
     * Inflated in onCreateView; every view access below goes through it, so it is used only
     * between onCreateView and view teardown.
     */
    public FragmentOrdersListBinding binding;


    public WeakReference<Context> weakReference;
    public OrdersPresenterImpl ordersPreseter;
    public OrdersAdapter adapter;

    /**
     * Passed to every fetchOrders call so the presenter requests cancelled orders only.
     */
    public final String orderType = "cancelled";

    public int page_size = 10;
    /**
     * One-based page counter; with page_size it decides both the next request and whether more
     * records remain.
     */
    public int page = 1;
    public int totalrecords = 0;
    /**
     * True once a page has arrived. The scroll listener requests another page only while it is
     * true and clears it before requesting, so scrolling starts one page load at a time.
     */
    public boolean isLoadingProducts = false;
    /**
     * Set when the next request must go to the server even though a cached response exists.
     */
    public boolean isLoadMoreProducts = false;
    /**
     * Marks a load started by the swipe gesture, so the swipe spinner is used instead of the
     * progress dialog.
     */
    public boolean isSwipeToRefresh = false;
    public CompanyModel store = null;

    /** The store, when given, limits the list to that store's orders. */
    public static FragmentOrdersListCancelled newInstance(CompanyModel store) {
        FragmentOrdersListCancelled fragment = new FragmentOrdersListCancelled();
        Bundle args = new Bundle();
        args.putSerializable("MODEL", store);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentOrdersListBinding.inflate(inflater, container, false);

        // Without a "MODEL" argument the store stays null and the list is not limited to one
        // store.
        if (getArguments() != null && getArguments().containsKey("MODEL")) {
            store = (CompanyModel) getArguments().getSerializable("MODEL");
        }
        weakReference = new WeakReference<>(getActivity());
        // The presenter calls back into this fragment through the ordersView methods below.
        ordersPreseter = new OrdersPresenterImpl(this, getActivity());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        page_size = 10;
        page = 1;
        // Clearing the shared cache makes the first getProductsCall fetch from the server instead
        // of replaying an older response.
        ApiResponsesSingelton.getInstance().cancelledOrders = null;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        binding.ordersRv.setItemAnimator(new DefaultItemAnimator());
        binding.ordersRv.setLayoutManager(linearLayoutManager);


        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from page 1 with the cache cleared, so getProductsCall
                // takes its fresh-fetch branch. The swipe flag keeps the progress dialog from
                // appearing over the swipe spinner.
                isSwipeToRefresh = true;
                isLoadMoreProducts = true;
                isLoadingProducts = false;
                page_size = 10;
                page = 1;
                ApiResponsesSingelton.getInstance().cancelledOrders = null;
                getProductsCall();
            }
        });
        getProductsCall();

        binding.ordersRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // load the next page once the last item becomes visible
                if (recyclerView.getLayoutManager().getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {


                    if (isLoadingProducts) {

                        // More pages exist while the rows already requested are fewer than the
                        // total. With page_size 10 and 25 records, page 1 gives 10 < 25 and moves
                        // to page 2, page 2 gives 20 < 25 and moves to page 3, and page 3 gives
                        // 30, so loading stops.
                        if (page * page_size < totalrecords) {
                            page = page + 1;
                            isLoadMoreProducts = true;
                            isLoadingProducts = false;
                            getProductsCall();
                        }
                    }
                }
            }
        });
    }

    public void getProductsCall() {
        if (!isSwipeToRefresh) {
            showProgress();
        }
        // Three cases: no cache means a fresh fetch starting from an empty list, a cache plus
        // isLoadMoreProducts means a server fetch that also receives the invoices already loaded,
        // and any other cache is replayed without a network call.
        if (ApiResponsesSingelton.getInstance().cancelledOrders == null) {
            // Without a store, an empty query id is passed.
            ordersPreseter.fetchOrders(orderType, page_size, page, new ArrayList<Invoice>(), (store != null) ? store.queryId : "");
        } else {

            if (isLoadMoreProducts) {
                ordersPreseter.fetchOrders(orderType, page_size, page, ApiResponsesSingelton.getInstance().cancelledOrders.invoiceArrayList, (store != null) ? store.queryId : "");
            } else {
                // Replaying restores the paging state from the cached response before it is handed
                // to successResoponse as if it had just arrived.
                totalrecords = ApiResponsesSingelton.getInstance().cancelledOrders.getTotalRecords();
                page = ApiResponsesSingelton.getInstance().cancelledOrders.getPage();
                page_size = ApiResponsesSingelton.getInstance().cancelledOrders.getPage_size();
                successResoponse(ApiResponsesSingelton.getInstance().cancelledOrders.invoiceArrayList, totalrecords);
            }
        }
    }

    @Override
    public void showProgress() {
        helper.AlertProgressDialogue(getActivity(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(getActivity(), "dismiss");
    }

    @Override
    public void successResoponse(ArrayList<Invoice> ordersList, int totalrecords) {
        {
            // Re-enables scrolling for the next page and clears the load-more request, then stores
            // the whole list with the current page numbers as the shared cache.
            this.totalrecords = totalrecords;
            isLoadingProducts = true;
            isLoadMoreProducts = false;

            InvoiceModels invoiceModels = new InvoiceModels();
            invoiceModels.invoiceArrayList = ordersList;
            invoiceModels.page = page;
            invoiceModels.page_size = page_size;

            ApiResponsesSingelton.getInstance().cancelledOrders = invoiceModels;
            // Dismisses whichever indicator this load showed, then clears the swipe flag so later
            // loads show the progress dialog again.
            if (!isSwipeToRefresh) {
                hideProgress();
            } else {
                if (binding.swipeContainer.isRefreshing()) {
                    binding.swipeContainer.setRefreshing(false);
                }
            }
            isSwipeToRefresh = false;
            // A null list leaves both the list and the empty-state view as they were.
            if (ordersList != null) {
                if (ordersList.size() > 0) {

                    // A new adapter is built over the full list on every response instead of
                    // appending rows to the old one.
                    adapter = new OrdersAdapter(weakReference.get(), ordersList, FragmentOrdersListCancelled.this);
                    adapter.notifyDataSetChanged();
                    binding.ordersRv.setAdapter(adapter);
                    binding.noRecordsFound.setVisibility(View.GONE);
                    binding.ordersRv.setVisibility(View.VISIBLE);
                    if (page > 1) {
                        // Scrolls back toward where the new page begins. With page 3 and page_size
                        // 10 the target is (10 - 1) * (3 - 1) = 18.
                        int scrollPos = (page_size - 1) * (page - 1);
                        binding.ordersRv.scrollToPosition(scrollPos);
                    }

                } else {
                    binding.noRecordsFound.setVisibility(View.VISIBLE);
                    binding.ordersRv.setVisibility(View.GONE);
                }
            }
        }

    }


    @Override
    public void onSuccessResponseReOrder(LinkedHashMap reOrderMap, boolean showVariantProductError) {

        if (reOrderMap.size() > 0) {
            ((MainActivity) weakReference.get()).setCartQuantity();
            CustomDialog customDialog = new CustomDialog(weakReference.get(), 0, weakReference.get().getString(R.string.ok), "",
                    weakReference.get().getResources().getString(R.string.reorder), weakReference.get().getResources().getString(R.string.reordder_checkout_order));
            customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();

                    ((MainActivity) weakReference.get()).openCartFragmentFromReOrder();
                }
            };
            customDialog.show();
        } else {
            if (showVariantProductError) {
                new CustomDialog(weakReference.get(), 0, weakReference.get().getResources().getString(R.string.ok), "",
                        weakReference.get().getResources().getString(R.string.reorder), getString(R.string.variant_product_reorder_error)).show();
            } else {
                CustomDialog customDialog = new CustomDialog(weakReference.get(), 0, weakReference.get().getResources().getString(R.string.ok), "",
                        weakReference.get().getResources().getString(R.string.alert), weakReference.get().getResources().getString(R.string.cannot_reorder_out_of_stock));
                customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                    @Override
                    public void onClick(CustomDialog customDialog) {
                        customDialog.dismiss();
                    }
                };
                customDialog.show();
            }
        }

    }


    @Override
    public void OnUpdateCartClickListener(Invoice invoice) {
        // A non-empty cart must be cleared before reordering. Confirming clears it and calls this
        // method again, which then takes the else branch.
        if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0) {
            CustomDialog customDialog = new CustomDialog(weakReference.get(),
                    weakReference.get().getResources().getString(R.string.ok),
                    weakReference.get().getResources().getString(R.string.close_),
                    weakReference.get().getResources().getString(R.string.reorder), weakReference.get().getResources().getString(R.string.you_have_items_in_the_cart_inorder_to_proceed_with_reorder_you_need_to_clear_the_cart));
            customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                    // The cart is emptied before the invoice items are fetched, so the reordered
                    // items are not mixed with the previous cart. With the cart empty, the store
                    // and area checks run before the fetch.
                    FrontEngine.ourInstance.itemCart = new ItemCart();
                    OnUpdateCartClickListener(invoice);
                }
            };
            customDialog.mCancelClickListener = new CustomDialog.OnCustomClickListener() {
                @Override
                public void onClick(CustomDialog customDialog) {
                    customDialog.dismiss();
                }
            };
            customDialog.show();
        } else {
            // the checkout type with ordinal 1 is the ATM pickup option
            boolean isAtmPickup = FrontEngine.ourInstance.user.checkOutType == FrontEngine.INSTOREPICKUP;
            // A reorder is refused with an alert when this checkout type is active and the
            // invoice's merchant reports isStoreOpenAfterTimeValue.
            if (isAtmPickup && invoice.merchant.isStoreOpenAfterTimeValue()) {
                new CustomDialog(weakReference.get(), getResources().getString(R.string.ok), "", getResources().getString(R.string.alert),
                        getResources().getString(R.string.not_delivering_in_current_area_atm_pickup)).show();
                return;
            }

            // A restricted delivery address stops the reorder before any cart change is made.
            if (helper.checkIfRestrictedArea(FrontEngine.ourInstance.user.selectedAddress)) {
                new CustomDialog(weakReference.get(), getResources().getString(R.string.ok), "", getResources().getString(R.string.alert),
                        getResources().getString(R.string.not_delivering_in_current_area)).show();
                return;
            }

            // checkoutType must not be null here. Pickup invoices set the merchant's address as
            // the pickup location.
            if (invoice.checkoutType.equals("pickup")) {
                FrontEngine.ourInstance.merchantAddress = invoice.merchant.addressModel;
            }
            // The cart is reset again so the fetched items start from an empty cart even on a
            // direct call, then the items are requested and the invoice is recorded on
            // FrontEngine.
            FrontEngine.ourInstance.itemCart = new ItemCart();
            ordersPreseter.fetchInvoiceItems(invoice);
            FrontEngine.ourInstance.setInvoice(invoice);
        }
    }

    @Override
    public void OnClickListener(Invoice invoice) {
        // Opens the order summary with the tapped invoice. "TYPE" is set to "orders" for that
        // screen, and the host must be MainActivity for the transition call.
        Intent intent = new Intent(getActivity(), OrderSummaryActivity.class);
        intent.putExtra("MODEL", invoice);
        intent.putExtra("TYPE", "orders");
        startActivity(intent);
        ((MainActivity) getActivity()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    public void OnReviewBtnClicked(Invoice invoiceModel) {

    }

    @Override
    public void onErrorResponse(Constants.ErrorTypes errorType, String errorMessage) {

        // Shows the presenter's error text in an alert.
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), errorMessage).show();


    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // Clears both loading indicators and the swipe flag like successResoponse does, then shows
        // the empty-state view in place of the list.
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
    public void showToastMessage(String toastMessage) {
        // Resets the loading state like showErrorMessage but leaves the list visible and only
        // shows the message as a toast.
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
        if (!isSwipeToRefresh) {
            hideProgress();
        }
        isSwipeToRefresh = false;
        Toast.makeText(requireContext(), toastMessage, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResume() {
        // Refreshes the host's cart count each time the fragment returns, since a reorder or other
        // screens may have changed the cart.
        super.onResume();
        ((MainActivity) getActivity()).setCartQuantity();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


}
