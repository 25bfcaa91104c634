/*
 * When the search view is closed, clears all result sections from the fragment's sectioned adapter
 * if any exist. It returns false so the search view still runs its own close handling.
 */
package com.app.zapp.ui.fragments;

import androidx.appcompat.widget.SearchView;

public final class SearchCloseListener implements SearchView.OnCloseListener {

    public final FragmentSearchStore fragmentSearchStore;

    public SearchCloseListener(FragmentSearchStore fragmentSearchStore) {
        this.fragmentSearchStore = fragmentSearchStore;
    }

    @Override
    public boolean onClose() {

        if (fragmentSearchStore.sectionAdapter != null && fragmentSearchStore.sectionAdapter.getSectionCount() > 0) {
            fragmentSearchStore.sectionAdapter.removeAllSections();
        }

        return false;
    }
}
