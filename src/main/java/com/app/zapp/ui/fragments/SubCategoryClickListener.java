/*
 * Handles the "view more" tap of a sub-category list on the merchant home by opening the product
 * list for that category.
 */
package com.app.zapp.ui.fragments;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.SubCategoryAdapter;
import com.app.zapp.models.Category;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.MainActivity;

public final class SubCategoryClickListener implements SubCategoryAdapter.RecyclerViewClickListener {
    public final FragmentMerchantHome fragment;

    public SubCategoryClickListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    public final void onViewMoreClick(int position, Category category, String key) {
        BaseActivity activity = (MainActivity) fragment.weakReference.get();
        // Clear cached products before opening the product list
        ApiResponsesSingelton.getInstance().products = null;
        // The fragment is built from the tapped category, its position, 0 and the key, and
        // replaces the content of R.id.fragment_main through the MainActivity held by the weak
        // reference.
        activity.replaceFragment(FragmentProducts.newInstance(category, position, 0, key), true,
                R.id.fragment_main, 7, true);
    }
}
