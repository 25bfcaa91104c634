/*
 * Opens the search sheet scoped to the merchant shown on the home fragment, by filling static
 * FrontEngine search fields and then creating the dialog.
 */
package com.app.zapp.ui.fragments;

import android.view.View;

import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

public final class SearchFabClickListener implements View.OnClickListener {
    public final FragmentMerchantHome fragment;

    public SearchFabClickListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Search within the current merchant
        FrontEngine.levelSearchIdentifiers = 3;
        FrontEngine.searchMerchantID = fragment.dataModel.queryId;
        FrontEngine.searchLevelDynamicName = fragment.dataModel.name;
        FrontEngine.searchCategoryID = 0;
        // The dialog receives only the activity, so these static fields must be set before it is
        // built.
        new SearchBottomSheetDialog((MainActivity) fragment.weakReference.get());
    }
}
