/*
 * Loads products lazily for a merchant's sub-category list as the user scrolls down. It reads
 * positions from the fragment's layout manager and compares how far the list has been scrolled
 * with currentSubCategoriesCount. When that point is reached, it finds the category and
 * sub-category indexes for the next adapter row and asks the presenter to fetch its first page of
 * products. The shared counter then moves on by one, so each row is requested in order, at most
 * once per trigger.
 */
package com.app.zapp.ui.fragments;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.adapters.SubCategoryAdapter;
import com.app.zapp.models.CategoriesWithSubCategories;
import com.app.zapp.models.Category;

import java.util.LinkedHashMap;

public final class ProductScrollListener extends RecyclerView.OnScrollListener {
    public final FragmentMerchantHome fragment;

    public ProductScrollListener(FragmentMerchantHome fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls (positive dy) can start a load.
        if (dy > 0) {
            Log.d("ScrollTriggered", "" + dy);

            // Visible, total and first-visible counts are stored on the fragment, so the latest
            // values stay there after this call.
            fragment.visibleItemCount = fragment.snappingLinearLayoutManager.getChildCount();
            fragment.totalItemCount = fragment.snappingLinearLayoutManager.getItemCount();
            fragment.pastVisibleItems = fragment.snappingLinearLayoutManager.findFirstVisibleItemPosition();
            Log.d("RVPOS", "SCROLL POS " + fragment.pastVisibleItems);
            Log.e("itemsvisible", "Count" + fragment.currentSubCategoriesCount + " " + fragment.visibleItemCount + " " + fragment.totalItemCount + " " + fragment.pastVisibleItems);

            // Load products of the next sub category once it scrolls into view
            int currentSubCategoriesCount = fragment.currentSubCategoriesCount;
            // Example: with 4 rows visible and the first visible at 3, the sum is 7, so a counter
            // of 6 triggers loading row 6. The counter then becomes 7, which the same position
            // still reaches on the next scroll.
            if (currentSubCategoriesCount > -1
                    && fragment.visibleItemCount + fragment.pastVisibleItems >= currentSubCategoriesCount) {
                SubCategoryAdapter subCategoryAdapter = FragmentMerchantHome.subCategoryAdapter;
                // The counter must still point at a real adapter row before that row's product is
                // read.
                if (subCategoryAdapter != null && currentSubCategoriesCount < subCategoryAdapter.getItemCount()) {
                    CategoriesWithSubCategories categoriesWithSubCategories = fragment.categoriesWithSubCategories;
                    if (categoriesWithSubCategories.categories != null) {
                        // Maps the row's categoryId to its position in fragment.categories, and a
                        // missing category stops the load without advancing the counter.
                        int indexOfReferencedCategory = fragment.categories.indexOf(categoriesWithSubCategories.withCategoryId(FragmentMerchantHome.subCategoryAdapter.getProduct(fragment.currentSubCategoriesCount).categoryId));
                        if (indexOfReferencedCategory < 0) {
                            return;
                        }
                        // The subCategoryId is located within the sub-category list of that
                        // category, and if it is not found, nothing is fetched.
                        int indexOfSubCategory = ((Category) fragment.categories.get(indexOfReferencedCategory)).subCategories
                                .indexOf(fragment.categoriesWithSubCategories.withSubCategoryId(FragmentMerchantHome.subCategoryAdapter.getProduct(fragment.currentSubCategoriesCount).subCategoryId));
                        if (indexOfSubCategory < 0) {
                            return;
                        }
                        if (indexOfReferencedCategory < 0) {
                            return;
                        }

                        // Requests page 1 for the row's category and sub-category, passing both
                        // indexes and the row position so the results can be placed into
                        // recyclerViewProducts.
                        fragment.merchantHomePresenter.fetchProducts(fragment.dataModel.id,
                                FragmentMerchantHome.subCategoryAdapter.getProduct(fragment.currentSubCategoriesCount).categoryId
                                .intValue(),
                                FragmentMerchantHome.subCategoryAdapter.getProduct(fragment.currentSubCategoriesCount).subCategoryId
                                .intValue(), 1, indexOfReferencedCategory, indexOfSubCategory, fragment.currentSubCategoriesCount,
                                new LinkedHashMap<>(), fragment.binding.recyclerViewProducts, false);
                        // Advancing only after a successful request lets the next qualifying
                        // scroll move on to the following row.
                        fragment.currentSubCategoriesCount++;
                    }
                }
            }
        }
    }
}
