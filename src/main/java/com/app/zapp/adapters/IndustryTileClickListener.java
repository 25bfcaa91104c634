/*
 * Switches the stores screen to the tapped industry tile. The handler writes the choice into the
 * FragmentStores fields, FrontEngine's static selection and the adapter's highlight. It also
 * clears the cached companies in ApiResponsesSingelton and restarts paging at page 1 with 20 per
 * page. Then it takes one of three paths: fetch that industry's stores with promos, favourites and
 * tags; fetch for id 0 with those rows hidden; or, under the new fashion layout with a matching
 * name, open the categories view. Nothing happens when the adapter has no listener.
 */
package com.app.zapp.adapters;

import android.util.Log;
import android.view.View;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.ui.fragments.FragmentStores;
import com.app.zapp.utils.FrontEngine;

public final class IndustryTileClickListener implements View.OnClickListener {
    public final CategoriesIndusturyAdapter adapter;

    public IndustryTileClickListener(final CategoriesIndusturyAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(final View view) {
        // The tag must be the Integer position of the tile in mData.
        final int position = (int) view.getTag();
        final GlobalSysConfiguration globalSysConfiguration = this.adapter.mData.get(position);
        if (this.adapter.onDataChangeListener != null) {
            final CategoriesIndusturyAdapter.OnDataChangeListener onDataChangeListener = this.adapter.onDataChangeListener;
            // The listener is assumed to be the FragmentStores screen. Everything below reads and
            // writes its fields directly.
            final FragmentStores fragmentStores = (FragmentStores) onDataChangeListener;
            Log.d("Industury", "Industury Name" + globalSysConfiguration.name);
            if (fragmentStores.categoriesIndusturyAdapter != null) {
                // Clears isTapEnable on the fragment's industry adapter. This handler does not set
                // it back.
                fragmentStores.categoriesIndusturyAdapter.isTapEnable = false;
            }
            // Scrolls the industry row so the tapped tile is centred, using the fragment's own
            // layout manager.
            fragmentStores.scrollToCenter(fragmentStores.layoutManager, fragmentStores.binding.categoriesListing, position);
            fragmentStores.industuryId = globalSysConfiguration.id;
            // A new industry drops any chosen tag: tagId goes to 0 and every tag chip is
            // unselected before the list is redrawn.
            fragmentStores.tagId = 0;
            if (fragmentStores.industuryTagAdapter != null) {
                fragmentStores.industuryTagAdapter.unselectall();
                fragmentStores.industuryTagAdapter.notifyDataSetChanged();
            }
            // The position is stored in FrontEngine, the fragment and the adapter, and all three
            // must stay in step. selectedPos is read below to pick the label, the tag list and the
            // electronics test.
            FrontEngine.selectedPosition = position;
            fragmentStores.selectedPos = position;
            FrontEngine.selectedIndusturyId = globalSysConfiguration.id;
            fragmentStores.categoriesIndusturyAdapter.selectedPosition = position;
            fragmentStores.categoriesIndusturyAdapter.notifyDataSetChanged();
            // Clearing the cached companies and total, and resetting page and perPage, makes the
            // next fetch start from page 1 with 20 stores and nothing cached.
            ApiResponsesSingelton.getInstance().companiesModel=null;
            ApiResponsesSingelton.getInstance().totalRecords=0;
            fragmentStores.page=1;
            fragmentStores.perPage=20;
            // The same position indexes both mainCategoriesList and the adapter's mData, so the
            // two lists must stay aligned. For example, tapping tile 2 shows "Showing " plus the
            // name of list entry 2.
            fragmentStores.binding.storeShowAllCategories.setText("Showing "+fragmentStores.mainCategoriesList.get(fragmentStores.selectedPos).name);
            if (FrontEngine.showNewFashionLayout) {
                // Fashion-like industries open the categories view instead of the store listing
                if (!globalSysConfiguration.name.toLowerCase().contains("fashion")&& !globalSysConfiguration.name.toLowerCase().contains("pet care") && !globalSysConfiguration.name.toLowerCase().contains("petcare") && !globalSysConfiguration.name.toLowerCase().contains("charity") && !globalSysConfiguration.name.toLowerCase().contains("zapp")&& !(fragmentStores.mainCategoriesList.get(fragmentStores.selectedPos).name.toLowerCase().contains("electronics") && FrontEngine.showNewFashionLayout)) {
                    // A non-zero id loads that industry's promos, stores and favourites and shows
                    // its tag row.
                    if (fragmentStores.industuryId != 0) {
                        fragmentStores.binding.categoriesRv.setVisibility(View.GONE);
                        fragmentStores.binding.storeLabelLL.setVisibility(View.VISIBLE);
                        fragmentStores.groceryPresenter.createPromoDataSet(fragmentStores.industuryId);
                        fragmentStores.fetchStore(fragmentStores.industuryId,fragmentStores.page,fragmentStores.perPage,fragmentStores.tagId,fragmentStores.sort);
                        fragmentStores.groceryPresenter.fetchFavourites(fragmentStores.industuryId);
                        fragmentStores.binding.tagsListing.setVisibility(View.VISIBLE);
                        fragmentStores.industuryTagAdapter.notifyDataSetChanged(fragmentStores.mainCategoriesList.get(fragmentStores.selectedPos).industuryTags);
                        // llLabel is hidden when the industry has at least one tag and shown when
                        // it has none.
                        if (fragmentStores.mainCategoriesList.get(fragmentStores.selectedPos).industuryTags.size() > 0) {
                            fragmentStores.binding.llLabel.setVisibility(View.GONE);
                        } else {
                            fragmentStores.binding.llLabel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // For industry id 0, stores are fetched without promos or favourites, and
                        // the tag, favourites, viewpager and categories rows are hidden.
                        fragmentStores.fetchStore(fragmentStores.industuryId,fragmentStores.page,fragmentStores.perPage,fragmentStores.tagId,fragmentStores.sort);
                        fragmentStores.binding.storeLabelLL.setVisibility(View.VISIBLE);
                        fragmentStores.binding.favouritesLl.setVisibility(View.GONE);
                        fragmentStores.binding.tagsListing.setVisibility(View.GONE);
                        fragmentStores.binding.llLabel.setVisibility(View.VISIBLE);
                        fragmentStores.binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                        fragmentStores.binding.categoriesRv.setVisibility(View.GONE);
                    }
                } else {
                    // Matching industries skip the store fetch and open the categories view for
                    // the tapped id.
                    fragmentStores.openCategoriesAdapterView(globalSysConfiguration.id);
                }
            } else {
                // Without the new fashion layout every industry takes the store-list path. This
                // matches the path above, except that the id-0 case leaves llLabel as it was.
                if (fragmentStores.industuryId != 0) {
                    fragmentStores.binding.categoriesRv.setVisibility(View.GONE);
                    fragmentStores.binding.storeLabelLL.setVisibility(View.VISIBLE);
                    fragmentStores.groceryPresenter.createPromoDataSet(fragmentStores.industuryId);
                    fragmentStores.fetchStore(fragmentStores.industuryId,fragmentStores.page,fragmentStores.perPage,fragmentStores.tagId,fragmentStores.sort);
                    fragmentStores.groceryPresenter.fetchFavourites(fragmentStores.industuryId);
                    fragmentStores.binding.tagsListing.setVisibility(View.VISIBLE);
                    fragmentStores.industuryTagAdapter.notifyDataSetChanged(fragmentStores.mainCategoriesList.get(fragmentStores.selectedPos).industuryTags);
                    if (fragmentStores.mainCategoriesList.get(fragmentStores.selectedPos).industuryTags.size() > 0) {
                        fragmentStores.binding.llLabel.setVisibility(View.GONE);
                    } else {
                        fragmentStores.binding.llLabel.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragmentStores.fetchStore(fragmentStores.industuryId,fragmentStores.page,fragmentStores.perPage,fragmentStores.tagId,fragmentStores.sort);
                    fragmentStores.binding.tagsListing.setVisibility(View.GONE);
                    fragmentStores.binding.storeLabelLL.setVisibility(View.VISIBLE);
                    fragmentStores.binding.favouritesLl.setVisibility(View.GONE);
                    fragmentStores.binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                    fragmentStores.binding.categoriesRv.setVisibility(View.GONE);
                }
            }
        }
    }
}
