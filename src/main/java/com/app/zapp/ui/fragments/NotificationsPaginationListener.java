/*
 * Links notification paging to FragmentNotifications state, reading its isLastPage, isLoading and
 * totalPage fields directly. When more items are needed, it advances the fragment's page counter
 * and requests the next page.
 */
package com.app.zapp.ui.fragments;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.app.zapp.adapters.paginationbase.PaginationListener;

public final class NotificationsPaginationListener extends PaginationListener {
    public final FragmentNotifications fragment;

    public boolean isLastPage() {
        return this.fragment.isLastPage;
    }

    public boolean isLoading() {
        return this.fragment.isLoading;
    }

    public NotificationsPaginationListener(FragmentNotifications fragment, LinearLayoutManager linearLayoutManager) {
        super(linearLayoutManager);
        this.fragment = fragment;
    }

    public int getTotalPageCount() {
        return this.fragment.totalPage;
    }

    public void loadMoreItems() {
        FragmentNotifications fragmentNotifications = this.fragment;
        // The loading flag is raised before fetching, so isLoading() reports true while this page
        // request is pending.
        fragmentNotifications.isLoading = true;
        fragmentNotifications.currentPage++;
        // false is passed here, whereas the swipe refresh passes true when it reloads from page 1.
        fragmentNotifications.fetchNotifications(false);
    }
}
