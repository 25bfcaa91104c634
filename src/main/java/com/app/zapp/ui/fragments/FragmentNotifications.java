/*
 * Shows the user's notifications in a paged list inside MainActivity. onCreateView builds the
 * presenter and adapter, shows a progress dialog and requests page 1. The presenter answers
 * through onSuccessResponse or onErrorResponse, which append or replace rows and update the public
 * paging fields (currentPage, totalPage, isLastPage, isLoading). The refresh and scroll listeners
 * are each built with this fragment. A swipe refresh is marked through isSwipeToRefresh, so the
 * next reply replaces the list instead of extending it. The mark-all button and every successful
 * page load both ask the presenter to mark all notifications read.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.adapters.NotificationsUpdatedAdapter;
import com.app.zapp.databinding.FragmentNotificationBinding;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Notification;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.notificationsVP.notificationPresenterImpl;
import com.app.zapp.ui.notificationsVP.notificationsView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentNotifications extends BaseFragment implements notificationsView, NotificationsUpdatedAdapter.RecyclerViewClickListener {

    public notificationPresenterImpl notificationsPresenter;
    /**
     * Holds the host activity. The toolbar calls cast it to MainActivity, so hosting this fragment
     * in any other activity throws ClassCastException.
     */
    public WeakReference<Context> weakReference;
    public FragmentNotificationBinding binding;
    public NotificationsUpdatedAdapter adapter;
    /**
     * Set by fetchNotifications. When it is true, the next successful reply replaces the list,
     * stops the swipe spinner and clears the flag.
     */
    public boolean isSwipeToRefresh = false;


    /**
     * One-based page number sent to the presenter. onErrorResponse steps it back but never below
     * 1.
     */
    public int currentPage = 1;
    public boolean isLastPage = false;
    /**
     * Recomputed from each reply's total count at 20 per page. Once currentPage is not below it,
     * isLastPage is set.
     */
    public int totalPage = 1;
    /**
     * Cleared after every reply, success or error.
     */
    public boolean isLoading = false;

    // Fetch Notifications
    public void fetchNotifications(boolean isSwipeToRefresh) {
        // Requests the page held in currentPage, then records whether the reply belongs to a swipe
        // refresh.
        notificationsPresenter.getNotifications(currentPage);
        this.isSwipeToRefresh = isSwipeToRefresh;
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentNotificationBinding.inflate(inflater, container, false);
        // getActivity() is read once here. The presenter, layout manager and adapter all receive
        // this same activity as their context.
        weakReference = new WeakReference<Context>(getActivity());
        notificationsPresenter = new notificationPresenterImpl(this, weakReference.get());
        ((MainActivity) weakReference.get()).searchBarVisibility();
        binding.noOrdersHere.setVisibility(View.GONE);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(weakReference.get(), RecyclerView.VERTICAL, false);
        // With no item animator, the full-list redraws from notifyDataSetChanged and the
        // loading-row add and remove take effect without animation.
        binding.notificationRecyclyer.setItemAnimator(null);
        binding.notificationRecyclyer.setLayoutManager(linearLayoutManager);
        adapter = new NotificationsUpdatedAdapter(weakReference.get(), this);
        binding.notificationRecyclyer.setAdapter(adapter);
        // hideProgress closes this dialog on the first successful reply. onErrorResponse closes it
        // when the request was not a swipe refresh.
        helper.AlertProgressDialogue(weakReference.get(), "show");
        // Passing false makes the first reply append to the adapter's list instead of replacing
        // it.
        fetchNotifications(false);
        binding.swipeContainer.setOnRefreshListener(new NotificationsRefreshListener(this));

        binding.notificationRecyclyer.addOnScrollListener(new NotificationsPaginationListener(this, linearLayoutManager));
        binding.markAllAsRead.setOnClickListener(v -> {
            notificationsPresenter.markAllAsReadFunction();
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        // Each resume reapplies the MainActivity toolbar setup for this screen: notifications
        // title, cross icon on the right, cart shown with its count hidden, no address bar and no
        // footer.
        super.onResume();
        ((MainActivity) weakReference.get()).toolbarWithRightBtnVisibility();
        ((MainActivity) weakReference.get()).toolBarCartVisibility(true);
        ((MainActivity) weakReference.get()).searchBarVisibility();
        ((MainActivity) weakReference.get()).toolbarTitleVisibility(weakReference.get().getString(R.string.notifications));
        ((MainActivity) weakReference.get()).showAddressLinearLayout(false);
        ((MainActivity) weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);
        ((MainActivity) weakReference.get()).setToolbarBackground(false);
        ((MainActivity) weakReference.get()).rightActionBarListner();
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).cartQuantityInvisible();
        resetAppSearchIDs();

    }

    public void onSuccessResponse(ArrayList<Notification> contentList, int totalCount) {
        hideProgress();

        // Each successful page load also marks every notification read, the same call the mark-all
        // button makes.
        notificationsPresenter.markAllAsReadFunction();

        binding.noOrdersHere.setVisibility(View.GONE);
        binding.notificationRecyclyer.setVisibility(View.VISIBLE);
        // 20 notifications are requested per page
        totalPage = (int) Math.ceil((double) totalCount / 20);

        // Pages after the first follow a loading row at the end of the list, which is dropped
        // before the new rows go in.
        if (currentPage != 1) adapter.removeLoading();
        if (isSwipeToRefresh) {
            // A refresh swaps in the reply's list as it is, discarding earlier pages.
            adapter.contentList = contentList;
            adapter.notifyDataSetChanged();
            isSwipeToRefresh = false;
            binding.swipeContainer.setRefreshing(false);
        } else {
            adapter.contentList.addAll(contentList);
            adapter.notifyDataSetChanged();
        }

        //check weather is last page or not
        if (currentPage < totalPage) {
            // More pages remain, so a loading row is appended. For example, page 2 of 3 adds one,
            // while page 3 of 3 sets isLastPage instead.
            adapter.addLoading();
        } else {
            isLastPage = true;
        }
        isLoading = false;
    }


    public void onErrorResponse(String message) {
        if (binding.swipeContainer.isRefreshing())
            binding.swipeContainer.setRefreshing(false);
        // A swipe refresh shows only the swipe spinner, so the progress dialog is dismissed only
        // for other requests.
        if (!isSwipeToRefresh)
            hideProgress();
        isSwipeToRefresh = false;
        if (adapter != null)
            adapter.removeLoading();
        // currentPage drops by one after a failure, but page 1 is never stepped below.
        if (currentPage > 1) {
            currentPage--;
        }
        isLoading = false;
        new CustomDialog(weakReference.get(), 0, weakReference.get().getString(R.string.ok), "", weakReference.get().getString(R.string.alert), message).show();
    }

    public void onSuccessFetchInvoiceResponse(Invoice invoiceResponse) {
        Intent orderSummary = new Intent(weakReference.get(), OrderSummaryActivity.class);
        // The invoice travels as an Intent extra, so Invoice must be Parcelable or Serializable.
        orderSummary.putExtra("MODEL", invoiceResponse);
        orderSummary.putExtra("TYPE", "orders");
        startActivity(orderSummary);
        ((MainActivity) weakReference.get()).overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
    }

    /**
     * The row was already shown as read when tapped, so the reply only refreshes the unread badges.
     */
    public void onSuccessMarkAsReadResponse(String message) {
        ((MainActivity) weakReference.get()).updateNotificationCount();
    }

    public void hideProgress() {
        // Dismisses the dialog shown in onCreateView. onSuccessResponse calls it for every page,
        // and onErrorResponse calls it when the request was not a swipe refresh.
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }
}
