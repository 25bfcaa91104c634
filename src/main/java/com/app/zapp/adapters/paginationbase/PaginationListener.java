/*
 * Requests the next notifications page when a linearly laid out list is scrolled to its end. Each
 * scroll event reads the layout manager's counts, and the paging flags and page counter live on
 * the notifications fragment reached through the subclass. Setting isLoading before the fetch
 * keeps further scroll events from requesting the same page again.
 */
package com.app.zapp.adapters.paginationbase;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.ui.fragments.FragmentNotifications;
import com.app.zapp.ui.fragments.NotificationsPaginationListener;

public abstract class PaginationListener extends RecyclerView.OnScrollListener {
    @NonNull
    public final LinearLayoutManager layoutManager;

    public PaginationListener(@NonNull LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager layoutManager = this.layoutManager;
        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItemPosition = this.layoutManager.findFirstVisibleItemPosition();

        // Only works when this instance is a NotificationsPaginationListener, because the paging state
        // lives on its fragment. Any other subclass fails this cast.
        FragmentNotifications fragment = ((NotificationsPaginationListener) this).fragment;
        if (!fragment.isLoading && !fragment.isLastPage) {
            // Example: 5 visible items starting at position 15 with 20 in total gives 20 >= 20, so
            // it fetches; a list under 20 items never pages, and -1 (no visible item) is excluded.
            if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                    firstVisibleItemPosition >= 0 && totalItemCount >= 20) {
                fragment.isLoading = true;
                fragment.currentPage += 1;
                fragment.fetchNotifications(false);
            }
        }
    }
}
