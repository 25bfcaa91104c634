/*
 * Holds the text captured when a change was scheduled. When the handler runs it, the presenter's
 * search gets that text plus the fragment's scope fields as they are at run time, not at
 * scheduling time.
 */
package com.app.zapp.ui.fragments;

public final class SearchTextRunnable implements Runnable {

    public final FragmentSearchStore fragmentSearchStore;
    public final String newText;

    public SearchTextRunnable(FragmentSearchStore fragmentSearchStore, String newText) {
        this.fragmentSearchStore = fragmentSearchStore;
        this.newText = newText;
    }

    @Override
    public void run() {
        // Repeats the three-character minimum that SearchQueryListener applies before scheduling.
        if (newText.length() > 2) {
            fragmentSearchStore.searchStorePresenter.searchApi(newText, fragmentSearchStore.page,
                    fragmentSearchStore.per_page, fragmentSearchStore.searchMerchantID,
                    fragmentSearchStore.searchIndustryID, fragmentSearchStore.searchCategoryID,
                    fragmentSearchStore.searchTypes);
        }
    }
}
