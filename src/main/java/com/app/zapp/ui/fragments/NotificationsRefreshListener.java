/*
 * Restarts notification loading from the first page on a swipe refresh.
 */
package com.app.zapp.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class NotificationsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentNotifications fragment;

    public NotificationsRefreshListener(FragmentNotifications fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FragmentNotifications notifications = this.fragment;
        // Paging state is reset before fetching so the pagination listener can load later pages
        // again after the refresh.
        notifications.currentPage = 1;
        notifications.isLastPage = false;
        notifications.fetchNotifications(true);
    }
}
