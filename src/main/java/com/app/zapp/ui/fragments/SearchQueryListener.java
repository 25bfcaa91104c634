/*
 * Drives searching from the fragment's search view. Submit runs a search at once with the
 * fragment's current scope, while typing schedules a delayed search through the fragment's shared
 * handler and runnable fields. Clearing the text removes the results, hides both lists and cancels
 * any pending delayed search. Both callbacks return false, so the search view keeps its default
 * handling.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import androidx.appcompat.widget.SearchView;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final FragmentSearchStore fragmentSearchStore;

    public SearchQueryListener(FragmentSearchStore fragmentSearchStore) {
        this.fragmentSearchStore = fragmentSearchStore;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        fragmentSearchStore.helper.hideKeyboard(fragmentSearchStore.weakReference.get(), fragmentSearchStore.binding.searchView);

        // Submitting hides the suggestion list so the sectioned results replace it.
        fragmentSearchStore.binding.transactionListview.setVisibility(View.GONE);

        fragmentSearchStore.binding.initialImageRl.setVisibility(View.GONE);

        fragmentSearchStore.searchStorePresenter.searchApi(newText, fragmentSearchStore.page,
                fragmentSearchStore.per_page, fragmentSearchStore.searchMerchantID,
                fragmentSearchStore.searchIndustryID, fragmentSearchStore.searchCategoryID,
                fragmentSearchStore.searchTypes);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Text of one or two characters falls into neither branch, so nothing is cancelled or
        // scheduled, and a search queued for an earlier, longer text still runs.
        if (newText.length() == 0) {
            if (fragmentSearchStore.sectionAdapter != null && fragmentSearchStore.sectionAdapter.getSectionCount() > 0) {
                fragmentSearchStore.sectionAdapter.removeAllSections();
            }
            fragmentSearchStore.binding.recyclerView.setVisibility(View.GONE);

            if (fragmentSearchStore.adapter != null) {
                fragmentSearchStore.binding.transactionListview.setAdapter(null);
            }
            fragmentSearchStore.binding.transactionListview.setVisibility(View.GONE);

            if (fragmentSearchStore.handler != null & fragmentSearchStore.runnable != null) {
                fragmentSearchStore.handler.removeCallbacks(fragmentSearchStore.runnable);
            }
        } else if (newText.length() > 2) {
            // Cancelling the previous runnable before posting a new one keeps at most one search
            // pending; e.g. typing "abc" and then "abcd" within 400 ms only searches "abcd".
            if (fragmentSearchStore.handler != null & fragmentSearchStore.runnable != null) {
                fragmentSearchStore.handler.removeCallbacks(fragmentSearchStore.runnable);
            }
            // Debounce: the search runs 400 ms after the last text change
            fragmentSearchStore.runnable = new SearchTextRunnable(fragmentSearchStore, newText);
            fragmentSearchStore.handler.postDelayed(fragmentSearchStore.runnable, 400);
        }
        return false;
    }
}
