package com.app.zapp.ui.fragments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Swipe-to-refresh handler: starts again from page 1 and marks the fetch as a refresh so the list
 * is replaced.
 */
public final class FragmentNotifications$2 implements SwipeRefreshLayout.OnRefreshListener {
    public final FragmentNotifications fragment;

    public FragmentNotifications$2(FragmentNotifications fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        FragmentNotifications notifications = this.fragment;
        notifications.currentPage = 1;
        notifications.isLastPage = false;
        notifications.fetchNotifications(true);
    }
}
