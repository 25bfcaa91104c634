/*
 * Shows a paged, pull-to-refresh list of "active" orders, optionally limited to one store, and
 * opens an order's summary when it is tapped. The fragment passes itself to OrdersPresenterImpl as
 * its view and receives results through the ordersView callbacks. Each successful page stores the
 * whole list so far, with page and page size, in the shared ApiResponsesSingelton.activeOrders
 * slot. The scroll listener and swipe refresh drive getProductsCall through the flags
 * isLoadingProducts, isLoadMoreProducts and isSwipeToRefresh.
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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.OrdersAdapter;
import com.app.zapp.databinding.FragmentOrdersListBinding;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.InvoiceModels;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.ordersVP.OrdersPresenterImpl;
import com.app.zapp.ui.ordersVP.ordersView;
import com.app.zapp.utils.Constants;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class FragmentOrdersListActive extends BaseFragment implements ordersView, OrdersAdapter.OnDataChangeListener {

    public FragmentOrdersListBinding binding;
    public OrdersPresenterImpl ordersPreseter;
    public WeakReference<Context> weakReference;
    /**
     * Passed as the first argument to every fetchOrders call.
     */
    public final String orderType = "active";
    public OrdersAdapter adapter;
    public int page_size = 10;
    /**
     * One-based page index; page_size * page is compared with totalrecords to decide whether
     * another page exists.
     */
    public int page = 1;
    public int totalrecords = 0;
    /**
     * isLoadingProducts is set only by successResoponse and cleared when a further page is
     * requested, so it blocks a second request while one is pending. isLoadMoreProducts makes
     * getProductsCall fetch from the presenter even when a cached list exists.
     */
    public boolean isLoadingProducts = false, isLoadMoreProducts = false;
    /**
     * While true, the swipe spinner replaces the progress dialog. It is cleared in
     * successResoponse, showToastMessage and showErrorMessage.
     */
    public boolean isSwipeToRefresh = false;

    /**
     * When null, fetches are sent an empty string in place of a store queryId.
     */
    public CompanyModel store = null;

    /** The store, when given, limits the list to that store's orders. */
    public static FragmentOrdersListActive newInstance(CompanyModel store) {
        FragmentOrdersListActive fragment = new FragmentOrdersListActive();
        Bundle args = new Bundle();
        // Read back under the same "MODEL" key in onCreateView.
        args.putSerializable("MODEL", store);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@androidx.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_orders_list, container, false);

        if (getArguments() != null) {
            if (getArguments().containsKey("MODEL")) {
                store = (CompanyModel) getArguments().getSerializable("MODEL");
            }
        }

        // The presenter keeps the activity as it was when the view was created.
        weakReference = new WeakReference<>(getActivity());
        ordersPreseter = new OrdersPresenterImpl(this,weakReference.get());
        return binding.getRoot();

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        page_size = 10;
        page = 1;

        // Clearing the cached list makes the first getProductsCall go to the presenter instead of
        // redrawing stale results.
        ApiResponsesSingelton.getInstance().activeOrders = null;

        LinearLayoutManager layoutManager = new LinearLayoutManager(weakReference.get(), RecyclerView.VERTICAL, false);
        binding.ordersRv.setItemAnimator(null);
        binding.ordersRv.setHasFixedSize(true);
        binding.ordersRv.setLayoutManager(layoutManager);

        // Resets paging to page 1 and drops the cache, so the refresh fetches the first page again
        // with an empty starting list.
        binding.swipeContainer.setOnRefreshListener(() -> {
            isSwipeToRefresh = true;
            isLoadMoreProducts = true;
            isLoadingProducts = false;
            page_size = 10;
            page = 1;
            ApiResponsesSingelton.getInstance().activeOrders = null;
            getProductsCall();
        });

        getProductsCall();

        binding.ordersRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Runs only when the last adapter item is visible, so while the list fits on
                // screen any scroll can trigger it.
                if ((recyclerView.getLayoutManager().getItemCount() - 1) == ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                    //Calling the functions which are used for Calling to retrieve further products
                    if (isLoadingProducts && (page_size*page < totalrecords)) {
                        page = page + 1;
                        isLoadMoreProducts = true;
                        isLoadingProducts = false;
                        getProductsCall();
                    }
                }
            }
        });
    }

    public void getProductsCall() {
        if (!isSwipeToRefresh) {
            showProgress();
        }

        // The cache is empty: start from page 1 with a fresh list.
        if (ApiResponsesSingelton.getInstance().activeOrders == null) {
            ordersPreseter.fetchOrders(orderType, page_size, page, new ArrayList<>(), store != null ? store.queryId : "");
        } else {
            if (isLoadMoreProducts) {
                // A further page is wanted: the cached list is passed so the presenter can extend
                // it.
                ordersPreseter.fetchOrders(orderType, page_size, page, ApiResponsesSingelton.getInstance().activeOrders.invoiceArrayList, store != null ? store.queryId : "");
            } else {
                // The cache is reused without a fetch. Resetting totalrecords to 0 makes page_size
                // * page < totalrecords false, so scrolling loads no more pages until a refresh.
                totalrecords = 0;
                page = ApiResponsesSingelton.getInstance().activeOrders.page;
                page_size = ApiResponsesSingelton.getInstance().activeOrders.page_size;
                successResoponse(ApiResponsesSingelton.getInstance().activeOrders.invoiceArrayList, totalrecords);
            }
        }
    }


    @Override
    public void showProgress() {
        helper.AlertProgressDialogue(getActivity(), "show");
    }

    @Override
    public void showToastMessage(String message) {
        if (binding.swipeContainer.isRefreshing())
            binding.swipeContainer.setRefreshing(false);
        if (!isSwipeToRefresh)
            hideProgress();
        isSwipeToRefresh = false;
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(String message) {
        if (binding.swipeContainer.isRefreshing())
            binding.swipeContainer.setRefreshing(false);
        if (!isSwipeToRefresh)
            hideProgress();
        isSwipeToRefresh = false;
        // A failed fetch shows the empty-state view rather than the old list.
        binding.noRecordsFound.setVisibility(View.VISIBLE);
        binding.ordersRv.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(getActivity(), "dismiss");
    }

    @Override
    public void successResoponse(ArrayList<Invoice> invoiceArrayList, int totalRecods) {
        totalrecords = totalRecods;
        isLoadingProducts = true;
        isLoadMoreProducts = false;

        // The stored page and page_size let getProductsCall rebuild the screen from the cache
        // later.
        InvoiceModels invoiceModels = new InvoiceModels();
        invoiceModels.invoiceArrayList = invoiceArrayList;
        invoiceModels.page = page;
        invoiceModels.page_size = page_size;
        ApiResponsesSingelton.getInstance().activeOrders = invoiceModels;

        if (!isSwipeToRefresh)
            hideProgress();
        else {
            if (binding.swipeContainer.isRefreshing())
                binding.swipeContainer.setRefreshing(false);
        }
        isSwipeToRefresh = false;

        if (invoiceArrayList != null) {

            if (invoiceArrayList.size() > 0) {
                // A new adapter is built over the full list on every page, which resets the scroll
                // position. The scrollToPosition below restores it.
                adapter = new OrdersAdapter(weakReference.get(), invoiceArrayList, this);
                adapter.notifyDataSetChanged();
                binding.ordersRv.setAdapter(adapter);

                binding.noRecordsFound.setVisibility(View.GONE);
                binding.ordersRv.setVisibility(View.VISIBLE);

                int position = 0;

                if(page > 1) {
                    // For page 3 with page_size 10, the position is 2 * 9 = 18, a little above the
                    // first row of the new page.
                    position = (page-1) * (page_size-1);
                    binding.ordersRv.scrollToPosition(position);
                }

            } else {
                // An empty list shows the empty-state view. A null list changes no visibility.
                binding.noRecordsFound.setVisibility(View.VISIBLE);
                binding.ordersRv.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onErrorResponse(Constants.ErrorTypes e, String message) {

    }

    @Override
    public void onSuccessResponseReOrder(LinkedHashMap response, boolean isIventoryVerified) {

    }

    @Override
    public void OnClickListener(Invoice invoice) {
        // The summary screen receives the invoice under "MODEL" and the screen type "orders".
        Intent intent = new Intent(weakReference.get(), OrderSummaryActivity.class);
        intent.putExtra("MODEL", invoice);
        intent.putExtra("TYPE", "orders");
        // The cast assumes the host activity is MainActivity.
        startActivity(intent);
        ((MainActivity) weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    @Override
    public void OnReviewBtnClicked(Invoice invoice) {

    }

    @Override
    public void OnUpdateCartClickListener(Invoice invoice) {

    }

    /**
     * Updates the cart quantity in the host MainActivity each time the fragment resumes.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity)weakReference.get()).setCartQuantity();
    }
}
