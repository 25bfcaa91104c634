/*
 * Runs a grocery screen that pairs an auto-advancing promotion banner pager with a two-column grid
 * of stores loaded page by page, and lets the user change the store sort order from a bottom
 * sheet. On view creation it sets up both lists and asks GroceryPresenterImpl for favourites and
 * promotions. It then clears the shared store cache in ApiResponsesSingelton and requests the
 * first page, with the presenter answering through the GroceryView callbacks below. The scroll
 * listener, fetchStore and onSuccessResponse share the paging fields and the
 * isLoadingStore/isLoadMoreStore flags: each response re-arms loading, and reaching the last grid
 * item asks for another page only while fewer than totalrecords items have been requested. The
 * banner rotation runs on a Handler that onResume starts and onPause stops.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.BottomListViewAdapter;
import com.app.zapp.adapters.StorePromotionBannerVPAdapter;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompaniesModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.SearchFilterOptions;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.groceryVP.GroceryPresenterImpl;
import com.app.zapp.ui.groceryVP.GroceryView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

public class FragmentGrocery extends BaseFragment implements GroceryView {
    public View rootView;
    public GroceryPresenterImpl groceryPresenter;
    @BindView(R.id.main_bottom_rv)
    RecyclerView recyclerView;
    @BindView(R.id.stores_rv)
    RecyclerView storesRecyclerView;
    @BindView(R.id.no_records_found)
    TextView noRecordsFound;
    @BindView(R.id.no_favorties_found)
    TextView noFavoritesFound;
    @BindView(R.id.stores_lablel)
    TextView storeLablel;
    @BindView(R.id.stores_list_revert)
    ImageView changeListIcon;
    @BindView(R.id.stores_fav_rl)
    RelativeLayout favStoresRL;
    @BindView(R.id.grocery_rl)
    RelativeLayout groceryRl;
    @BindView(R.id.detail_indicator)
    CircleIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Holds the host activity; every MainActivity cast in this class goes through it, so the host
     * must be a MainActivity.
     */
    public WeakReference<Context> weakReference;
    /**
     * Stays true until the first store response or error arrives; onErrorResponse uses it to fall
     * back from the "open" sort to "default" only once per view.
     */
    public boolean firstTimeLoading = true;
    /**
     * isLoadingStore true means a response has arrived and another page may be requested;
     * isLoadMoreStore makes fetchStore hit the network even when a cached CompaniesModel exists.
     */
    public Boolean isLoadingStore = false, isLoadMoreStore = false;
    public StorePromotionBannerVPAdapter promoAdapter;
    public ArrayList<BannerPromotion> promotionBanners = null;
    public BottomListViewAdapter bottomListViewAdapter;
    /**
     * Drives the banner rotation; a no-argument Handler binds to the looper of the thread that
     * constructs the fragment.
     */
    public final Handler handler = new Handler();
    /**
     * page is 1-based; totalrecords is the count passed with the latest store response and decides
     * whether another page exists.
     */
    public int page = 1, perPage = 20, totalrecords = 0;
    /**
     * Passed to fetchBrands; "default" and "open" are the values this class tests. It is a field,
     * so it keeps its value when the view is recreated.
     */
    public String sort = "default";

    public FragmentGrocery() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_grocery, container, false);
        // The presenter receives the activity itself as its context, taken from the weak
        // reference.
        weakReference = new WeakReference<>(getActivity());
        groceryPresenter = new GroceryPresenterImpl(this, weakReference.get());
        // Binding must follow inflation because the views are looked up by id inside rootView;
        // before this call every bound field is null.
        ButterKnife.bind(this, rootView);
        ((MainActivity) weakReference.get()).logAnalyticEvent("MasterCategoryView");
        ((MainActivity) weakReference.get()).logFbEvent("MasterCategoryView");
        FrontEngine.SelectedSearchFilterAllStores = "All Stores";
        return rootView;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Horizontal strip for main_bottom_rv, with nested scrolling off so it does not take over
        // the page's vertical scroll.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(weakReference.get(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // GridLayoutManager extends LinearLayoutManager, which is why the scroll listener can cast
        // to LinearLayoutManager for findLastVisibleItemPosition.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(weakReference.get(), 2);
        storesRecyclerView.setLayoutManager(gridLayoutManager);

        // Paging restarts at page 1 whenever the view is created, even if the fragment instance is
        // reused.
        page = 1;
        totalrecords = 0;
        perPage = 20;

        firstTimeLoading = true;

        groceryPresenter.fetchFavourites(0);
        groceryPresenter.createPromoDataSet(0);

        // Dropping the shared cache makes fetchStore go to the network instead of replaying old
        // stores.
        ApiResponsesSingelton.getInstance().companiesModel = null;
        fetchStore(page, perPage, sort);

        storesRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Fires only when the last adapter item is the last visible one, i.e. the user has
                // scrolled to the bottom of the grid.
                if (recyclerView.getLayoutManager().getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {
                    if (isLoadingStore) {
                        // With perPage 20 and totalrecords 45, page 1 gives 20 < 45 and loads page
                        // 2, page 2 gives 40 < 45 and loads page 3, and page 3 gives 60, so
                        // loading stops.
                        if (page * perPage < totalrecords) {
                            page += 1;
                            isLoadMoreStore = true;
                            // Clearing the flag blocks repeat requests from further scroll events
                            // until onSuccessResponse sets it again.
                            isLoadingStore = false;
                            fetchStore(page, perPage, sort);
                        }
                    }
                }
            }
        });
    }

    // Requests stores when nothing is cached or the next page is wanted, otherwise shows the cached stores
    public void fetchStore(int pageNumber, int pageSize, String sortValue) {
        // With no selected address, latitude and longitude go to fetchBrands as 0.0. The cached
        // branch replays the stored model with the current totalrecords.
        if (ApiResponsesSingelton.getInstance().companiesModel == null || isLoadMoreStore) {
            showProgress();
            AddressModel selectedAddress = FrontEngine.ourInstance.user.selectedAddress;
            groceryPresenter.fetchBrands(0, pageNumber, pageSize, sortValue,
                    selectedAddress != null ? selectedAddress.latitude : 0.0,
                    selectedAddress != null ? selectedAddress.longtitude : 0.0, 0);
        } else {
            onSuccessResponse(ApiResponsesSingelton.getInstance().companiesModel, totalrecords);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        storeLablel.setVisibility(View.VISIBLE);
        // Resets the global search context to this screen's level, clearing any merchant or
        // category chosen elsewhere.
        FrontEngine.levelSearchIdentifiers = 2;
        FrontEngine.searchMerchantID = "0";
        FrontEngine.searchLevelDynamicName = "";
        FrontEngine.searchCategoryID = 0;

        // Rotation starts only if banners are already loaded; onSuccessPromoResponse does not
        // start it, so banners that arrive later rotate only after the next onResume.
        if (promotionBanners != null && promotionBanners.size() > 0) {
            if (handler != null) {
                // Clears earlier posts so that repeated resumes cannot run two rotation loops at
                // once.
                handler.removeCallbacksAndMessages(null);
            }
            handler.postDelayed(new Runnable() {
                public void run() {
                    // Wraps around after the last page: with 3 banners and the current item at 2,
                    // 3 < 3 fails and the pager returns to 0.
                    if (viewPager.getCurrentItem() + 1 < promotionBanners.size()) {
                        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                    handler.removeCallbacks(this);
                    handler.postDelayed(this, 5000);
                }
            }, 5000);
        }
        ((MainActivity) getActivity()).toolBarBackBtn(true);
        ((MainActivity) weakReference.get()).toolbarVisibility(true);
        ((MainActivity) weakReference.get()).toolBarCartVisibility(true);
        ((MainActivity) weakReference.get()).searchBarVisibility();
        ((MainActivity) weakReference.get()).toolbarTitleVisibility("");
        ((MainActivity) weakReference.get()).setActionBarLeftResource();
        ((MainActivity) weakReference.get()).setToolbarBackground(false);
        ((MainActivity) weakReference.get()).footerLayoutVisibility(true);
        ((MainActivity) weakReference.get()).setCartQuantity();
        ((MainActivity) weakReference.get()).showAddressLinearLayout(false);

    }

    @Override
    public void onPause() {
        // Stops the rotation so that it does not keep moving the pager while the fragment is
        // paused.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }

    @OnClick(R.id.stores_list_revert)
    public void changeStoreListing() {
        final BottomSheetDialog bottomSheetDialog;
        bottomSheetDialog = new BottomSheetDialog(weakReference.get());
        View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_stores, null);
        bottomSheetDialog.setContentView(sheetView);
        bottomSheetDialog.show();

        final ListView listView = sheetView.findViewById(R.id.bottom_sheet_listview);
        // Options come from Utils.sortFilterDataSet; choosing one triggers OnClickString below.
        bottomListViewAdapter = new BottomListViewAdapter(weakReference.get(), Utils.sortFilterDataSet());
        bottomListViewAdapter.notifyDataSetChanged();
        listView.setAdapter(bottomListViewAdapter);

        bottomListViewAdapter.onPerformClickListner = new BottomListViewAdapter.OnPerformClickListner() {
            @Override
            public void onClick(View view) {

            }

            @Override
            public void OnClickString(SearchFilterOptions filterOptions) {
                // A new sort restarts at page 1 and clears the cache so that fetchStore refetches
                // instead of showing stores sorted the old way.
                page = 1;
                if (bottomSheetDialog != null) {
                    bottomSheetDialog.dismiss();
                }
                sort = filterOptions.sortValue;
                ApiResponsesSingelton.getInstance().companiesModel = null;
                fetchStore(page, perPage, filterOptions.sortValue);
                FrontEngine.SelectedSearchFilterAllStores = filterOptions.value;
                bottomListViewAdapter.notifyDataSetChanged();
                storeLablel.setText(FrontEngine.SelectedSearchFilterAllStores.toLowerCase());
            }
        };
    }

    @Override
    public void onSuccessFavourites(LinkedHashMap stringCompanyModelLinkedHashMap) {

    }

    @Override
    public void onErrorFavouritesResponse() {
        // No favourites: the favourite stores row is hidden.
        favStoresRL.setVisibility(View.GONE);
    }

    @Override
    public void onFavouriteResponseError() {

        // A favourites error also hides the store grid and shows the empty message, not just the
        // favourites row.
        noRecordsFound.setVisibility(View.VISIBLE);
        storesRecyclerView.setVisibility(View.GONE);
        favStoresRL.setVisibility(View.GONE);
    }

    @Override
    public void OnFetchingCategoriesSuccessResponse(ArrayList<Category> categoryArrayList, CompanyModel companyModel) {

    }

    @Override
    public void onSuccessPromoResponse(ArrayList<BannerPromotion> bannerPromotions) {
        // The banner section is shown even when the list is empty; only a non-empty list gets an
        // adapter.
        groceryRl.setVisibility(View.VISIBLE);
        promotionBanners = bannerPromotions;
        if (promotionBanners.size() > 0) {
            promoAdapter = new StorePromotionBannerVPAdapter(weakReference.get(), promotionBanners);
            promoAdapter.notifyDataSetChanged();
            viewPager.setAdapter(promoAdapter);
            indicator.setViewPager(viewPager);
            viewPager.setCurrentItem(0);
            // The dot indicator is hidden for a single banner because there is nothing to page
            // between.
            if (promotionBanners.size() == 1) {
                indicator.setVisibility(View.GONE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
            promoAdapter.onDataChangeListener = new StorePromotionBannerVPAdapter.OnDataChangeListener() {
                @Override
                public void OnClickListener(BannerPromotion bannerPromotion) {
                    // Banners without a merchantQueryId are not clickable; otherwise the merchant
                    // is fetched and onSuccessMerchant opens its store.
                    if (!TextUtils.isEmpty(bannerPromotion.merchantQueryId)) {
                        groceryPresenter.fetchSingleMerchant(bannerPromotion.merchantQueryId);
                    }
                }
            };
            // Turning clipping off while adding 40 px side padding and a 20 px margin lets the
            // edges of the neighbouring banners show.
            viewPager.setClipToPadding(false);
            viewPager.setPadding(40, 0, 40, 0);
            viewPager.setPageMargin(20);
        }

    }

    @Override
    public void onBannerPromoResponseError() {
        groceryRl.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessResponse(CompaniesModel companiesModel, int number) {
        // Every response, cached or fresh, re-arms paging: isLoadingStore becomes true and
        // isLoadMoreStore false.
        totalrecords = number;
        hideProgress();
        isLoadingStore = true;
        isLoadMoreStore = false;
        firstTimeLoading = false;
        // A null model hides the sort icon but leaves the previous cache in place.
        if (companiesModel == null) {
            changeListIcon.setVisibility(View.GONE);
        } else {
            ApiResponsesSingelton.getInstance().companiesModel = companiesModel;
            if (companiesModel.getCompanies().size() <= 0) {
                noRecordsFound.setVisibility(View.VISIBLE);
                changeListIcon.setVisibility(View.GONE);
                storesRecyclerView.setVisibility(View.GONE);
                if (page > 1) {
                    // Targets four items before the start of the current page, e.g. page 3 with
                    // perPage 20 gives (2 × 20) − 4 = 36.
                    int pos = (((page - 1) * perPage) - 4);
                    storesRecyclerView.scrollToPosition(pos);
                }
            } else {
                noRecordsFound.setVisibility(View.GONE);
                changeListIcon.setVisibility(View.VISIBLE);
                storesRecyclerView.setVisibility(View.VISIBLE);
                new ArrayList<>(companiesModel.getCompanies().values());
                throw null;
            }
        }
    }

    @Override
    public void onErrorResponse(Constants.ErrorTypes errorType, String mesg) {
        hideProgress();
        // Falls back only on the first load, only for NO_RECORDS and only when sorting by "open":
        // it retries once with "default" and labels the list as all stores closed.
        if (errorType == Constants.ErrorTypes.NO_RECORDS && sort.equals("open") && firstTimeLoading) {
            // Cleared before the retry, so a second NO_RECORDS goes to the else branch instead of
            // looping.
            firstTimeLoading = false;
            page = 1;
            sort = "default";
            ApiResponsesSingelton.getInstance().companiesModel = null;
            fetchStore(page, perPage, sort);
            FrontEngine.SelectedSearchFilterAllStores = "All Stores";
            storeLablel.setText(getString(R.string.all_stores_closed).toLowerCase());
        } else {
            firstTimeLoading = false;
            noRecordsFound.setVisibility(View.VISIBLE);
            changeListIcon.setVisibility(View.VISIBLE);
            favStoresRL.setVisibility(View.GONE);
            storesRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponseError(String detail) {
        // Shows an alert dialog with an OK button and the server's detail text as the message.
        new CustomDialog(weakReference.get(), 0, weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), detail).show();
    }

    @Override
    public void showFailure(String s) {

    }

    @Override
    public void showProgress() {
        // The "show" and "dismiss" strings tell the helper which action to take on the shared
        // progress dialog.
        helper.AlertProgressDialogue(weakReference.get(), "show");
    }

    @Override
    public void hideProgress() {
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    @Override
    public void onSuccessMerchant(CompanyModel companyModel) {
        ((MainActivity) weakReference.get()).openFragmentStore(0, companyModel.queryId);
    }

    @Override
    public void markFavouriteUnFavouriteSuccess(CompanyModel companyModel, String tag) {

        // Any tag other than "mark_favorite" is treated as unmarking. Both branches need a cached
        // CompaniesModel in the singleton.
        if (tag.equals("mark_favorite")) {
            companyModel.isFavourite = true;
            Map<String, CompanyModel> account = ApiResponsesSingelton.getInstance().companiesModel.getCompanies();
            // The cached store for this queryId has its flag updated in place, so the grid
            // reflects it without refetching. A store missing from the cache is skipped.
            if (account.get(companyModel.queryId) != null && account.get(companyModel.queryId).isFavourite() != null) {
                CompanyModel companyModel1 = ApiResponsesSingelton.getInstance().companiesModel.getCompanies().get(companyModel.queryId);
                companyModel1.isFavourite = true;
            }
            ApiResponsesSingelton.getInstance().companiesModel.addFavorite(companyModel);
            ApiResponsesSingelton.getInstance().addFavoriteStore(companyModel);
        } else {
            // On unmark, removeFavorite runs before the cached store's flag is cleared, the
            // reverse of the marking order.
            ApiResponsesSingelton.getInstance().companiesModel.removeFavorite(companyModel);
            Map<String, CompanyModel> account = ApiResponsesSingelton.getInstance().companiesModel.getCompanies();
            if (account.get(companyModel.queryId) != null && account.get(companyModel.queryId).isFavourite() != null) {
                CompanyModel companyModel1 = ApiResponsesSingelton.getInstance().companiesModel.getCompanies().get(companyModel.queryId);
                companyModel1.isFavourite = false;
            }
            ApiResponsesSingelton.getInstance().removeFavoriteStore(companyModel);
        }
    }

    @Override
    public void markFavouriteUnFavouriteError() {

    }

}
