/*
 * Shows a paged, sortable and tag-filterable list of stores for one industry or for all of them,
 * with a horizontal industry picker, a favourites row and a promo banner pager above the list. The
 * lifecycle callbacks read the arguments and the shared selection in FrontEngine, then call
 * fetchStore. fetchStore either asks GroceryPresenterImpl for a page or replays the page cached in
 * ApiResponsesSingelton. The presenter answers through the GroceryView callbacks, which update
 * that cache, the paging fields and which sections are visible. Industries whose names match
 * certain keywords show a category grid instead of stores when FrontEngine.showNewFashionLayout is
 * on, and address or checkout changes reload page one through onSuccessAddressSelection.
 */
package com.app.zapp.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.BottomListViewAdapter;
import com.app.zapp.adapters.CategoriesAdapter;
import com.app.zapp.adapters.CategoriesIndusturyAdapter;
import com.app.zapp.adapters.IndusturyTagAdapter;
import com.app.zapp.adapters.MainFavouritesAdapter;
import com.app.zapp.adapters.StoreListingAdapter;
import com.app.zapp.adapters.StorePromotionBannerVPAdapter;
import com.app.zapp.databinding.BottomSheetDialogStoresBinding;
import com.app.zapp.databinding.FragmentStoresBinding;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompaniesModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.IndusturyTag;
import com.app.zapp.models.SearchFilterOptions;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.groceryVP.GroceryPresenterImpl;
import com.app.zapp.ui.groceryVP.GroceryView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.ObservableObject;
import com.app.zapp.utils.SingleClickListener;
import com.app.zapp.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

/**
 * Serves as the presenter's view, as the click listener for the industry picker, favourites,
 * categories and tag adapters, and as an Observer of the shared ObservableObject. Each of these
 * roles feeds back into fetchStore or the presenter.
 */
public class FragmentStores extends BaseFragment implements GroceryView, CategoriesIndusturyAdapter.OnDataChangeListener, MainFavouritesAdapter.OnDataChangeListener, CategoriesAdapter.OnDataChangeListener, Observer, IndusturyTagAdapter.OnDataChangeListener {

    public FragmentStoresBinding binding;
    /**
     * Filled from the MODEL argument in onCreate. It is passed straight to showStoresList only
     * when type is neither "all" nor "INDUSTURY_POS_SENT"; the other modes replace the list with
     * fetched pages.
     */
    public ArrayList<CompanyModel> companyModels;
    /**
     * Points to the hosting activity and is set in onCreateView. Most callbacks cast get() to
     * MainActivity or BaseActivity, so the host must be a MainActivity.
     */
    public WeakReference<Context> weakReference;
    public GroceryPresenterImpl groceryPresenter;
    public StoreListingAdapter storesAdapter;
    public LinearLayoutManager layoutManager;
    public StorePromotionBannerVPAdapter promoAdapter;
    /**
     * Created lazily by the first non-empty favourites response or the first like on a store.
     * Until then it stays null, and the like handler uses that null to decide whether to hide or
     * build the favourites row.
     */
    public MainFavouritesAdapter favouritesAdapter = null;
    /**
     * Holds the company that came with the last category grid response.
     */
    public CompanyModel companyModel;
    /**
     * Selects the start-up branch in onCreateView and the back and close behaviour: "all" returns
     * to the main screen, "INDUSTURY_POS_SENT" opens a chosen industry, and any other value shows
     * the passed list as it is.
     */
    public String type = "single";
    /**
     * Puts all four keys, so every containsKey check in onCreate succeeds for a fragment built
     * here. MODEL is stored as null, while position and industry id are boxed and read back with
     * getInt.
     */
    public static FragmentStores newInstance(String type, int position, int industuryId) {
        FragmentStores fragment = new FragmentStores();
        Bundle args = new Bundle();
        args.putSerializable("MODEL", null);
        args.putSerializable("TYPE", type);
        args.putSerializable("POSITION", position);
        args.putSerializable("INDUSTURY_ID", industuryId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One-based page index sent to the API. It is reset to 1 on every new query: sort, tag,
     * address, refresh or view creation.
     */
    public int page = 1;
    /**
     * Page size. It starts at 20 and switches to 30 after a swipe refresh, and the pagination
     * limit and the scroll-back position both use the current value.
     */
    public int perPage = 20;
    /**
     * Server-side total of matching stores from the last success. Pagination stops once page *
     * perPage reaches it.
     */
    public int totalrecords = 0;
    /**
     * Becomes true when a page has been shown and false while the next page is requested. The
     * scroll listener requires it to be true, so one scroll burst cannot fire several requests.
     */
    public Boolean isLoadingStore = false;
    /**
     * When true, fetchStore goes to the network even though a cached page exists.
     * onSuccessResponse clears it again.
     */
    public Boolean isLoadMoreStore = false;
    /**
     * Sort value sent to the API. "open" gets special handling in onErrorResponse when nothing is
     * found on the first load.
     */
    public String sort = "default";
    /**
     * Zero means all industries. In that case the favourites, promo and tag sections are hidden
     * instead of fetched.
     */
    public int industuryId = 0;
    /**
     * Zero means no tag filter. A tag chip sets it to the tag's Id and turning the chip off sets
     * it back to 0.
     */
    public int tagId = 0;
    /**
     * Index into mainCategoriesList, where index 0 is the added "All categories" entry. Every
     * keyword check and tag lookup reads the element at this index.
     */
    public int selectedPos = 0;
    /**
     * Set from sort whenever a store is liked or unliked. onCreateView then reuses that sort and
     * keeps the filter label instead of resetting both.
     */
    public String selectedFilter = null; // Used to revert the promo page with latest filter sort selection
    /**
     * Allows the "open" to "default" fallback in onErrorResponse only before the first response of
     * this view.
     */
    public boolean firstTimeLoading = true;
    /**
     * Set by a swipe refresh so fetchStore skips the full-screen loader and onSuccessResponse
     * stops the refresh spinner instead.
     */
    public boolean isSwipeToRefresh = false;
    /**
     * Industry entries shown in the picker, with the synthetic "All categories" item at position
     * 0. It is created empty in onCreate so the size comparison in onCreateView passes on first
     * creation.
     */
    public ArrayList<GlobalSysConfiguration> mainCategoriesList = null;
    public boolean isFromBackground = false;

    /**
     * Local copy of favourite stores keyed by queryId. A LinkedHashMap keeps insertion order,
     * which becomes the order of the favourites row.
     */
    public Map<String, CompanyModel> favorites = new LinkedHashMap<>();
    public CategoriesAdapter categoriesAdapter = null;
    /**
     * Set just before a merchant page is opened. onCreate runs once per instance and sets this to
     * false, but a view recreated on return from the merchant sees it as true, so it keeps the
     * cached stores and restores the app bar.
     */
    public boolean isFromMerchantHome = false;
    /**
     * App bar state captured in onSuccessMerchant and reapplied when the view is rebuilt.
     */
    public boolean isAppBarExpanded = true;
    public BottomSheetDialogStoresBinding bottomSheetDialogStoresBinding;
    public BottomListViewAdapter bottomListViewAdapter;
    public IndusturyTagAdapter industuryTagAdapter;
    /**
     * Set in onCreateView only for "INDUSTURY_POS_SENT" with a keyword industry. Together with the
     * next flag it gates jumping directly into a store when only one is returned.
     */
    public boolean checkIfSingleIndusturyShow = false;
    /**
     * Starts true and is only ever set to false, in openCharitySingleStore. The jump into a sole
     * store therefore happens at most once per fragment instance.
     */
    public boolean checkforSingleIndustry = true;
    public CategoriesIndusturyAdapter categoriesIndusturyAdapter;

    /**
     * Registered for "ADRESS_UPDATED" in onResume and unregistered in onStop and onDestroy. A new
     * address reloads the first page.
     */
    public final BroadcastReceiver updateLocation = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSuccessAddressSelection();
        }
    };

    /**
     * Registered for "CheckOUT_UPDATE" and handled exactly like an address change, reloading page
     * one.
     */
    public final BroadcastReceiver updateStoresCheckoutType = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onSuccessAddressSelection();
        }
    };

    /**
     * Registered for "IS_APPLICATION_FROM_BACKGROUND" in onStart and unregistered in onStop.
     */
    public final BroadcastReceiver backgroundUpdatesReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle b = intent.getExtras();
            if (b != null) {
                // Only records the flag from the extras. A broadcast without the IS_BACKGROUND key
                // leaves the previous value unchanged.
                if (b.containsKey("IS_BACKGROUND"))
                    isFromBackground = b.getBoolean("IS_BACKGROUND");
                if (!isFromBackground) {
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        companyModels = new ArrayList<>();
        // The presenter keeps this fragment as its view, and every response arrives through the
        // GroceryView callbacks below.
        groceryPresenter = new GroceryPresenterImpl(this,getActivity());

        // Matched by deleteObserver in onDestroy. Until then any notification from
        // ObservableObject reloads the stores for the current address.
        ObservableObject.instance.addObserver(this); // Address update trigger from other fragments
        if (getArguments().containsKey("MODEL"))
            companyModels = (ArrayList<CompanyModel>) getArguments().getSerializable("MODEL");
        if (getArguments().containsKey("TYPE")) {
            type = getArguments().getString("TYPE");
            // This is the only place that clears the flag. Views recreated later on the same
            // instance keep whatever onSuccessMerchant set.
            isFromMerchantHome = false;

        }
        if (getArguments().containsKey("POSITION"))
            selectedPos = getArguments().getInt("POSITION");
        if (getArguments().containsKey("INDUSTURY_ID"))
            industuryId = getArguments().getInt("INDUSTURY_ID");

        if (type.equals("INDUSTURY_POS_SENT")) {
            selectedPos = getArguments().getInt("POSITION");
        }
        // An empty list makes the size comparison in onCreateView true on first creation, so the
        // picker data gets built.
        mainCategoriesList = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_stores, container, false);
        weakReference = new WeakReference<>(getActivity());
        ((MainActivity) weakReference.get()).logAnalyticEvent("AllStoresView");
        ((MainActivity) weakReference.get()).logFbEvent("AllStoresView");

        // Add all categories aswell at zero position
        String allCategoriesName = getActivity().getResources().getString(R.string.all_categories);
        // Synthetic entry placed at index 0 so that picker positions and selectedPos count "All
        // categories" as position 0.
        GlobalSysConfiguration allCategories = new GlobalSysConfiguration(allCategoriesName);
        // Main Categories list
        if (FrontEngine.ourInstance.user != null && FrontEngine.ourInstance.user.getIndustryTypes() != null) {
            // The list is rebuilt only when the user has more industry types than it currently
            // holds, which is always the case on the first pass because onCreate left it empty.
            if (FrontEngine.ourInstance.user.getIndustryTypes().values().size() > mainCategoriesList.size()) {
                mainCategoriesList = new ArrayList<>(FrontEngine.ourInstance.user.getIndustryTypes().values());
                mainCategoriesList.add(0, allCategories);
            }
        }

        // Marks keyword industries so that a result of exactly one store opens that store
        // directly. For example, a name such as "Pet Care Goods" lowercases to text containing
        // "pet care" and sets the flag.
        if (type.equals("INDUSTURY_POS_SENT")) {

            if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity")) {
                checkIfSingleIndusturyShow = true;
            } else if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics")) {
                checkIfSingleIndusturyShow = true;

            } else if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")) {
                checkIfSingleIndusturyShow = true;

            } else if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion")) {
                checkIfSingleIndusturyShow = true;
            } else if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp")) {
                checkIfSingleIndusturyShow = true;
            }
        }


        // reset for new selection from filter options provided by apis
        if (selectedFilter == null) {
            FrontEngine.SelectedSearchFilterAllStores = "All Stores";
        }
        // Publishes the current industry and position. onResume reads them back, so whatever is
        // stored in FrontEngine at resume time decides the selection.
        FrontEngine.selectedIndusturyId = industuryId;
        FrontEngine.selectedPosition = selectedPos;


        sort = selectedFilter == null ? "default" : selectedFilter;

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Enable swipe to refresh only when the app bar is fully expanded
                binding.swipeContainer.setEnabled(verticalOffset == 0);
            }
        });

        // Opens a bottom sheet listing Utils.sortFilterDataSet. Choosing an option restarts the
        // list at page 1 with the option's sortValue.
        binding.storesListRevert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(weakReference.get());
                View view = getLayoutInflater().inflate(R.layout.bottom_sheet_dialog_stores, null, false);
                bottomSheetDialogStoresBinding = BottomSheetDialogStoresBinding.bind(view);
                bottomSheetDialog.setContentView(bottomSheetDialogStoresBinding.getRoot());
                bottomSheetDialog.show();

                bottomListViewAdapter = new BottomListViewAdapter(weakReference.get(), Utils.sortFilterDataSet());
                bottomSheetDialogStoresBinding.bottomSheetListview.setAdapter(bottomListViewAdapter);

                bottomListViewAdapter.onPerformClickListner = new BottomListViewAdapter.OnPerformClickListner() {
                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void OnClickString(SearchFilterOptions data) {

                        page = 1;

                        if (bottomSheetDialog != null)
                            bottomSheetDialog.dismiss();

                        sort = data.sortValue;

                        // Reset
                        ApiResponsesSingelton.getInstance().companiesModel = null;
                        ApiResponsesSingelton.getInstance().totalRecords = 0;

                        fetchStore(industuryId, page, perPage, tagId, sort);
                        // The label uses the option's display value, while the request uses its
                        // sortValue.
                        FrontEngine.SelectedSearchFilterAllStores = data.value;
                        bottomListViewAdapter.notifyDataSetChanged();
                        binding.storeLablel.setText(FrontEngine.SelectedSearchFilterAllStores.toLowerCase());
                    }
                };
            }

        });

        // Rebuilt on every view creation and handed to the picker adapter, so picker positions
        // match selectedPos indices in the keyword checks and tag lookups.
        mainCategoriesList = new ArrayList<>();

        // Add all categories aswell at zero position
        String allCategoriesLabel = weakReference.get().getResources().getString(R.string.all_categories);
        GlobalSysConfiguration allCategoriesLabelvalue = new GlobalSysConfiguration(allCategoriesLabel);

        mainCategoriesList = new ArrayList<>(FrontEngine.ourInstance.user.getIndustryTypes().values());
        mainCategoriesList.add(0, allCategoriesLabelvalue);
        categoriesIndusturyAdapter = new CategoriesIndusturyAdapter(weakReference.get(), mainCategoriesList, this);
        layoutManager = new LinearLayoutManager(weakReference.get(), LinearLayoutManager.HORIZONTAL, false);
        binding.categoriesListing.setLayoutManager(layoutManager);
        binding.categoriesListing.setItemAnimator(new DefaultItemAnimator());
        binding.categoriesListing.setAdapter(categoriesIndusturyAdapter);

        // Shows the filter label stored in FrontEngine, which is "All Stores" unless a sort was
        // kept from a previous view.
        binding.storeLablel.setText(FrontEngine.SelectedSearchFilterAllStores.toLowerCase());

        // Guest accounts whose name contains "guest" in any case are greeted as "Guest"; every
        // other user is greeted by full name, each with the formatted wallet amount.
        if (FrontEngine.ourInstance.user != null) {
            if (FrontEngine.ourInstance.user.isGuestLogin) {
                if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest")) {
                    ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), "Guest");
                } else {
                    ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                }
            } else {
                ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
            }
        }

        // stores List
        binding.storesRv.setLayoutManager(new GridLayoutManager(weakReference.get(), 1));
        binding.storesRv.setItemAnimator(new DefaultItemAnimator());

        binding.favouritesRv.setHasFixedSize(true);
        binding.favouritesRv.setItemAnimator(new DefaultItemAnimator());
        binding.favouritesRv.setLayoutManager(new LinearLayoutManager(weakReference.get(), LinearLayoutManager.HORIZONTAL, false));

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_wallet_amount).setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
            }
        });

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_amount_arr).setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {

            }
        });

        // Paging starts over each time the view is created, even when the cached page is reused.
        firstTimeLoading = true;
        page = 1;
        totalrecords = 0;
        perPage = 20;

        // Initializing Tags RecyclerView
        industuryTagAdapter = new IndusturyTagAdapter(weakReference.get(), this);
        LinearLayoutManager tagsLayoutManager = new LinearLayoutManager(weakReference.get(), LinearLayoutManager.HORIZONTAL, false);
        binding.tagsListing.setLayoutManager(tagsLayoutManager);
        binding.tagsListing.setItemAnimator(new DefaultItemAnimator());
        binding.tagsListing.setAdapter(industuryTagAdapter);

        // Update onRefresh
        binding.swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeToRefresh = true;
                // Forces a network call in fetchStore even though companiesModel is still cached.
                isLoadMoreStore = true;
                isLoadingStore = false;
                perPage = 30;
                page = 1;
                // Reset
                ApiResponsesSingelton.getInstance().activeOrders = null;
                fetchStore(industuryId, page, perPage, tagId, sort);

                // Keyword industries refresh their category grid and promos instead of the store
                // list sections.
                if (FrontEngine.showNewFashionLayout) {
                    if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")
                            || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("petcare") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp") ||
                            (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics") && FrontEngine.showNewFashionLayout)) {

                        openCategoriesAdapterView(mainCategoriesList.get(selectedPos).id);

                    } else {
                        // Favourites and promos are refetched only for a specific industry; "All
                        // categories" (id 0) hides those rows.
                        if (industuryId != 0) {
                            binding.categoriesRv.setVisibility(View.GONE);

                            groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                            groceryPresenter.fetchFavourites(industuryId);
                        } else {
                            binding.categoriesRv.setVisibility(View.GONE);
                            binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                            binding.favouritesLl.setVisibility(View.GONE);

                        }
                    }
                } else {
                    if (industuryId != 0) {
                        binding.categoriesRv.setVisibility(View.GONE);
                        groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                        groceryPresenter.fetchFavourites(industuryId);
                    } else {
                        binding.categoriesRv.setVisibility(View.GONE);

                        binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                        binding.favouritesLl.setVisibility(View.GONE);
                    }
                }
            }
        });

        // A normal entry clears the cache so the first fetchStore goes to the network. Coming back
        // from a merchant keeps the cached page and its total, so fetchStore replays them without
        // a request.
        if (!isFromMerchantHome) {
            // Reset
            ApiResponsesSingelton.getInstance().companiesModel = null;
            ApiResponsesSingelton.getInstance().totalRecords = 0;
        } else {
            totalrecords = ApiResponsesSingelton.getInstance().totalRecords;
            // Restore the app bar state when coming back from a merchant
            binding.appBar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // false meaning collapsed true expanded
                    binding.appBar.setExpanded(isAppBarExpanded);
                }
            }, 50L);
        }

        // Load Favourites and Promotions of last selected industury if any first from all stores
        if (type.equals("all")) {

            if (FrontEngine.showNewFashionLayout) {

                // The "electronics" test repeats the showNewFashionLayout condition, which is
                // already true inside this branch.
                if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")
                        || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("petcare") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp") ||
                        (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics") && FrontEngine.showNewFashionLayout)) {
                    openCategoriesAdapterView(mainCategoriesList.get(selectedPos).id);

                } else {

                    fetchStore(industuryId, page, perPage, tagId, sort);

                    if (industuryId != 0) {
                        groceryPresenter.fetchFavourites(industuryId); // Fetch favourites

                        groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                        binding.tagsListing.setVisibility(View.VISIBLE);
                        // Tag chips come from the selected industry entry, so selectedPos has to
                        // index the rebuilt mainCategoriesList.
                        industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);

                        // The label row is shown only when the industry has no tags; otherwise the
                        // tag chips take its place.
                        if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                            binding.llLabel.setVisibility(View.GONE);
                        } else {
                            binding.llLabel.setVisibility(View.VISIBLE);
                        }

                    } else {
                        binding.favouritesLl.setVisibility(View.GONE);
                        binding.tagsListing.setVisibility(View.GONE);
                        binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                    }
                }

                // Highlights the selected industry in the picker and smoothly scrolls it to the
                // middle of the strip.
                if (categoriesIndusturyAdapter != null) {
                    categoriesIndusturyAdapter.selectedPosition = FrontEngine.selectedPosition;
                    scrollToCenter(layoutManager, binding.categoriesListing, FrontEngine.selectedPosition);
                }
            } else {


                fetchStore(industuryId, page, perPage, tagId, sort);

                if (industuryId != 0) {
                    groceryPresenter.fetchFavourites(industuryId); // Fetch favourites

                    groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                    binding.tagsListing.setVisibility(View.VISIBLE);
                    industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);
                    if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                        binding.llLabel.setVisibility(View.GONE);
                    } else {
                        binding.llLabel.setVisibility(View.VISIBLE);
                    }

                } else {
                    binding.tagsListing.setVisibility(View.GONE);
                    binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                    binding.favouritesLl.setVisibility(View.GONE);
                }

                if (categoriesIndusturyAdapter != null) {
                    categoriesIndusturyAdapter.selectedPosition = FrontEngine.selectedPosition;
                    scrollToCenter(layoutManager, binding.categoriesListing, FrontEngine.selectedPosition);
                }
            }

        } else if (type.equals("INDUSTURY_POS_SENT")) {
            if (FrontEngine.showNewFashionLayout) {

                if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")
                        || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("petcare") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp") ||
                        (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics") && FrontEngine.showNewFashionLayout)) {
                    openCategoriesAdapterView(mainCategoriesList.get(selectedPos).id);

                } else {

                    fetchStore(industuryId, page, perPage, tagId, sort);

                    if (industuryId != 0) {
                        binding.tagsListing.setVisibility(View.VISIBLE);
                        industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);
                        if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                            binding.llLabel.setVisibility(View.GONE);
                        } else {
                            binding.llLabel.setVisibility(View.VISIBLE);
                        }
                        groceryPresenter.fetchFavourites(industuryId); // Fetch favourites

                        groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                    } else {

                        binding.tagsListing.setVisibility(View.GONE);
                        binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                        binding.favouritesLl.setVisibility(View.GONE);
                    }
                }

                if (categoriesIndusturyAdapter != null) {
                    categoriesIndusturyAdapter.selectedPosition = FrontEngine.selectedPosition;
                    scrollToCenter(layoutManager, binding.categoriesListing, FrontEngine.selectedPosition);
                }

            } else {

                fetchStore(industuryId, page, perPage, tagId, sort);

                if (industuryId != 0) {
                    binding.tagsListing.setVisibility(View.VISIBLE);
                    industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);
                    if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                        binding.llLabel.setVisibility(View.GONE);
                    } else {
                        binding.llLabel.setVisibility(View.VISIBLE);
                    }
                    groceryPresenter.fetchFavourites(industuryId); // Fetch favourites
                    groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                } else {
                    binding.tagsListing.setVisibility(View.GONE);
                    binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                    binding.favouritesLl.setVisibility(View.GONE);
                }

                if (categoriesIndusturyAdapter != null) {
                    categoriesIndusturyAdapter.selectedPosition = FrontEngine.selectedPosition;
                    scrollToCenter(layoutManager, binding.categoriesListing, FrontEngine.selectedPosition);
                }

            }

        } else {

            showStoresList(companyModels);

        }

        // Attach listner for pagination
        binding.storesRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (binding.storesRv.getLayoutManager().getItemCount() - 1 == ((LinearLayoutManager) binding.storesRv.getLayoutManager()).findLastVisibleItemPosition() && isLoadingStore) {

                    if (page * perPage < totalrecords) {
                        page++;
                        isLoadMoreStore = true;
                        // Clearing isLoadingStore blocks further requests from this listener until
                        // onSuccessResponse sets it again.
                        isLoadingStore = false;
                        fetchStore(industuryId, page, perPage, tagId, sort);
                    }
                }
            }
        });

        return binding.getRoot();
    }


    /**
     * Chooses between a network request and replaying the cached page. A request is made when the
     * cache is empty or isLoadMoreStore is set; otherwise the cached CompaniesModel is passed
     * straight to onSuccessResponse with the stored totalrecords.
     */
    public void fetchStore(int indusUry, int pageNo, int perPageNo, int tagId, String sort) {
        // The loader appears only for a non-refresh load without a cached page; swipe refresh
        // shows its own spinner.
        if (!isSwipeToRefresh) {
            if (ApiResponsesSingelton.getInstance().companiesModel == null) {
                showProgress();
            }
        }

        // Call API if records not exists - else load old values
        if (ApiResponsesSingelton.getInstance().companiesModel == null) {
            // Sends the selected address coordinates, or 0.0 for both when no address is selected.
            // The tagId parameter, not the field, is what gets sent.
            groceryPresenter.fetchBrands(indusUry, pageNo, perPageNo, sort, FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.latitude : 0.0, FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.longtitude : 0.0, tagId);
        } else {

            // Fetch more
            // Call API only if new page is loaded
            if (isLoadMoreStore) {
                showProgress();
                groceryPresenter.fetchBrands(indusUry, pageNo, perPageNo, sort, FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.latitude : 0.0, FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.longtitude : 0.0, tagId);
            } else {
                // Replays through the normal success path, so the list, flags and single-store
                // logic behave as if the page had just arrived.
                onSuccessResponse(ApiResponsesSingelton.getInstance().companiesModel, totalrecords);
            }
        }
    }

    @Override
    public void onResponseError(String errorMessage) {
    }

    @Override
    public void onSuccessResponse(CompaniesModel data, int totalRecords) {
        // Exactly one result in a keyword industry goes to openCharitySingleStore, which may open
        // that store directly. For example, an industry named "Charity Drives" with totalRecords 1
        // takes this branch.
        if (totalRecords == 1 && mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity")) {

            openCharitySingleStore(data);

        } else if (totalRecords == 1 && mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics")) {
            openCharitySingleStore(data);

        } else if (totalRecords == 1 && mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")) {
            openCharitySingleStore(data);

        } else if (totalRecords == 1 && mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion")) {
            openCharitySingleStore(data);

        } else if (totalRecords == 1 && mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp")) {
            openCharitySingleStore(data);

        }
        // Tag chips are shown once more than one store matched in a specific industry.
        if (totalRecords > 1 && industuryId != 0) {
            binding.tagsListing.setVisibility(View.VISIBLE);
            industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);
            if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                binding.llLabel.setVisibility(View.GONE);
            } else {
                binding.llLabel.setVisibility(View.VISIBLE);
            }
        }
        firstTimeLoading = false;
        this.totalrecords = totalRecords;
        ApiResponsesSingelton.getInstance().totalRecords = totalRecords;
        // Re-arms scroll pagination and ends any forced network load.
        isLoadingStore = true;
        isLoadMoreStore = false;

        // A swipe refresh stops its own spinner instead of hiding the loader, and the loader is
        // also hidden again after the flag is cleared below.
        if (!isSwipeToRefresh) {
            hideProgress();
        } else {
            if (binding.swipeContainer.isRefreshing()) {
                binding.swipeContainer.setRefreshing(false);
            }
        }

        // Enable Tap loading for categoties industury list
        if (categoriesIndusturyAdapter != null)
            categoriesIndusturyAdapter.isTapEnable = true;
        isSwipeToRefresh = false;
        hideProgress();
        // The cache is written before rendering, so a later fetchStore without isLoadMoreStore
        // replays exactly this page.
        ApiResponsesSingelton.getInstance().companiesModel = data;
        showStoresList(new ArrayList<>(ApiResponsesSingelton.getInstance().companiesModel.getCompanies().values()));
    }

    /**
     * Renders the single result, then opens the first company's store only if both single-store
     * flags are set. Clearing both afterwards means no later response can trigger the jump again.
     */
    public void openCharitySingleStore(CompaniesModel data) {
        ApiResponsesSingelton.getInstance().companiesModel = data;
        showStoresList(new ArrayList<>(ApiResponsesSingelton.getInstance().companiesModel.getCompanies().values()));
        if (checkIfSingleIndusturyShow && checkforSingleIndustry) {
            ((MainActivity) weakReference.get()).openFragmentStore(0, (((CompanyModel) new ArrayList<>(ApiResponsesSingelton.getInstance().companiesModel.getCompanies().values()).get(0)).queryId));
        }
        checkIfSingleIndusturyShow = false;
        checkforSingleIndustry = false;
    }

    @Override
    public void showProgress() {
        binding.loaderView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        binding.loaderView.setVisibility(View.GONE);
    }

    @Override
    public void showFailure(String message) {
        // An empty message shows no toast.
        if (!message.isEmpty())
            Toast.makeText(weakReference.get(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onErrorResponse(Constants.ErrorTypes errorTypes, String message) {
        hideProgress();
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
        if (!isSwipeToRefresh) {
            hideProgress();
        }

        // If the first load sorted by "open" found nothing, the list is reloaded with "default"
        // and the label explains that the stores are closed. firstTimeLoading is cleared first, so
        // an empty retry falls to the empty state instead of looping.
        if (errorTypes == Constants.ErrorTypes.NO_RECORDS && sort.equals("open") && firstTimeLoading) {
            firstTimeLoading = false;
            page = 1;
            sort = "default";
            ApiResponsesSingelton.getInstance().companiesModel = null;
            ApiResponsesSingelton.getInstance().totalRecords = 0;
            fetchStore(industuryId, page, perPage, tagId, "default");
            FrontEngine.SelectedSearchFilterAllStores = "All Stores";
            binding.storeLablel.setText(weakReference.get().getResources().getString(R.string.all_stores_closed).toLowerCase());

        } else {
            // Hides the list, the sort button and the category grid, leaving the no-records view.
            firstTimeLoading = false;
            binding.noRecordsFound.setVisibility(View.VISIBLE);
            binding.storesListRevert.setVisibility(View.GONE);
            binding.storesRv.setVisibility(View.GONE);
            binding.categoriesRv.setVisibility(View.GONE);
        }

        // Enable Tap loading for categoties industury list
        if (categoriesIndusturyAdapter != null) {
            categoriesIndusturyAdapter.isTapEnable = true;
            categoriesIndusturyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessFavourites(LinkedHashMap favourites) {

        if (favourites.size() > 0) {
            this.favorites.clear();
            this.favorites = favourites;
            binding.favouritesLl.setVisibility(View.VISIBLE);
            if (binding.swipeContainer.isRefreshing()) {
                binding.swipeContainer.setRefreshing(false);
            }
            if (favouritesAdapter != null) {
                // The adapter gets a new list built from the map values, in the map's insertion
                // order.
                ArrayList<CompanyModel> datz = new ArrayList<>(favourites.values());
                if (datz.size() > 0) {
                    favouritesAdapter.mData = datz;
                    favouritesAdapter.notifyDataSetChanged();
                    binding.favouritesRv.setAdapter(favouritesAdapter);
                } else {
                    favouritesAdapter.mData.clear();
                    favouritesAdapter.notifyDataSetChanged();
                }

            } else {
                favouritesAdapter = new MainFavouritesAdapter(weakReference.get(), new ArrayList<>(favourites.values()), this);
                binding.favouritesRv.setAdapter(favouritesAdapter);
            }
        } else {
            binding.favouritesLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void likeOnClickListener(CompanyModel data, boolean mark) {
    }

    @Override
    public void markFavouriteUnFavouriteSuccess(CompanyModel mDataItem, String fav) {
        // Updating the singleton instances based on user favourites
        if (fav.equals("mark_favorite")) {
            mDataItem.isFavourite = true;
            ApiResponsesSingelton.getInstance().addFavoriteStore(mDataItem);
        } else {
            ApiResponsesSingelton.getInstance().removeFavoriteStore(mDataItem);
        }

    }

    @Override
    public void markFavouriteUnFavouriteError() {
    }

    @Override
    public void onFavouriteResponseError() {
        binding.favouritesLl.setVisibility(View.GONE);
    }

    @Override
    public void onBannerPromoResponseError() {
        binding.viewpagerRelativeLayout.setVisibility(View.GONE);
    }

    @Override
    public void onErrorFavouritesResponse() {
        // If no favourites available then remove
        favorites.clear();
        if (favouritesAdapter != null) {
            favouritesAdapter.mData.clear();
            favouritesAdapter.notifyDataSetChanged();

        }
        binding.favouritesLl.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessMerchant(CompanyModel data) {

        // This boolean flag is needed - so on selection of from merchant page state can be restored - based on this
        isFromMerchantHome = true;
        // The app bar's bottom equals its height only while its top is at 0, meaning fully
        // expanded. For example, height 600 collapsed by 400 gives bottom 200, so 600 - 200 = 400
        // and the flag becomes false.
        isAppBarExpanded = binding.appBar.getHeight() - binding.appBar.getBottom() == 0;
        ((MainActivity) weakReference.get()).openFragmentStore(0, data.queryId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ObservableObject.instance.deleteObserver(this);
        ((MainActivity) requireActivity()).rightActionBarListner();
        ((MainActivity) requireActivity()).footerLayoutVisibility(true);
        ((MainActivity) weakReference.get()).showToolbarBackButton(false);
        if (updateLocation != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateLocation);
        if (updateStoresCheckoutType != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateStoresCheckoutType);

    }

    /**
     * Builds a new banner adapter for each non-empty response and hides the pager for an empty
     * one. It also stops any refresh spinner, because promos are refetched on refresh.
     */
    @Override
    public void onSuccessPromoResponse(ArrayList<BannerPromotion> data) {
        // Stop Swipe to refresh here
        if (binding.swipeContainer.isRefreshing()) {
            binding.swipeContainer.setRefreshing(false);
        }
        if (data.size() > 0) {
            // Visible Promos view if dataset available
            binding.viewpagerRelativeLayout.setVisibility(View.VISIBLE);
            if (data.size() > 0) {
                promoAdapter = new StorePromotionBannerVPAdapter(weakReference.get(), data);
                promoAdapter.notifyDataSetChanged();
                binding.viewpagerPromo.setAdapter(promoAdapter);
                // A page indicator is attached only when there are at least two banners; a single
                // banner hides it.
                if (data.size() > 1) {
                    binding.detailIndicator.setViewPager(binding.viewpagerPromo);
                } else {
                    binding.detailIndicator.setVisibility(View.GONE);
                }
                binding.viewpagerPromo.setCurrentItem(0);
                // Scroll listner for swipe to refresh
                binding.viewpagerPromo.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Manage refresh view Swipe Container on ViewPager scroll state changed
                        boolean enable = state == ViewPager.SCROLL_STATE_IDLE;
                        if (binding.swipeContainer != null) {
                            binding.swipeContainer.setEnabled(enable);

                        }
                    }
                });

                // A banner with a merchant query id fetches that merchant, and onSuccessMerchant
                // then opens its store. Banners without one only log the analytics events.
                promoAdapter.onDataChangeListener = new StorePromotionBannerVPAdapter.OnDataChangeListener() {
                    @Override
                    public void OnClickListener(BannerPromotion data) {
                        ((MainActivity) weakReference.get()).logAnalyticEvent("PromotionView");
                        ((MainActivity) weakReference.get()).logFbEvent("PromotionView");
                        if (!TextUtils.isEmpty(data.merchantQueryId))
                            groceryPresenter.fetchSingleMerchant(data.merchantQueryId);
                    }
                };

                // Padding gives a small preview of the neighbouring pages
                binding.viewpagerPromo.setClipToPadding(false);
                // Padding and margin are given in pixels; with clipToPadding off, 20 px of each
                // neighbouring banner stays visible.
                binding.viewpagerPromo.setPadding(20, 0, 20, 0);
                binding.viewpagerPromo.setPageMargin(10);
            }
        } else {
            binding.viewpagerRelativeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void storeOnClickListener(CompanyModel data) {
        ((MainActivity) weakReference.get()).logAnalyticEvent("StoreFavouriteView");
        ((MainActivity) weakReference.get()).logFbEvent("StoreFavouriteView " + data.name);
        groceryPresenter.fetchSingleMerchant(data.queryId);
    }

    /**
     * Reloads for a new address or checkout type. Keyword industries refetch the category grid;
     * otherwise the cache is cleared so page 1 comes from the network, and a specific industry
     * also reloads favourites, promos and tags.
     */
    public void onSuccessAddressSelection() {
        page = 1;
        if (FrontEngine.showNewFashionLayout) {
            if (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")
                    || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("petcare") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp") ||
                    (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics") && FrontEngine.showNewFashionLayout)) {

                openCategoriesAdapterView(mainCategoriesList.get(selectedPos).id);

            } else {

                // Reset
                ApiResponsesSingelton.getInstance().companiesModel = null;
                ApiResponsesSingelton.getInstance().totalRecords = 0;

                // Page 1 is passed as a literal, matching the page field reset above.
                fetchStore(industuryId, 1, perPage, tagId, sort);
                binding.storeLablel.setText(FrontEngine.SelectedSearchFilterAllStores.toLowerCase());

                if (industuryId != 0) {
                    binding.tagsListing.setVisibility(View.VISIBLE);
                    industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);
                    if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                        binding.llLabel.setVisibility(View.GONE);
                    } else {
                        binding.llLabel.setVisibility(View.VISIBLE);
                    }
                    groceryPresenter.fetchFavourites(industuryId); // Fetch favourites
                    groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
                } else {
                    binding.tagsListing.setVisibility(View.GONE);
                    binding.favouritesLl.setVisibility(View.GONE);
                    binding.viewpagerRelativeLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Reset
            ApiResponsesSingelton.getInstance().companiesModel = null;
            ApiResponsesSingelton.getInstance().totalRecords = 0;

            fetchStore(industuryId, 1, perPage, tagId, sort);
            binding.storeLablel.setText(FrontEngine.SelectedSearchFilterAllStores.toLowerCase());
            if (industuryId != 0) {
                // Fetching Favourieties list for updated location
                groceryPresenter.fetchFavourites(industuryId);
                binding.tagsListing.setVisibility(View.VISIBLE);
                if (mainCategoriesList.get(selectedPos).industuryTags.size() > 0) {
                    binding.llLabel.setVisibility(View.GONE);
                } else {
                    binding.llLabel.setVisibility(View.VISIBLE);
                }
                industuryTagAdapter.notifyDataSetChanged(mainCategoriesList.get(selectedPos).industuryTags);
                groceryPresenter.createPromoDataSet(industuryId); // Create dataset for promo banners
            } else {
                binding.tagsListing.setVisibility(View.GONE);
                binding.favouritesLl.setVisibility(View.GONE);
                binding.viewpagerRelativeLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        onSuccessAddressSelection();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseFragment.resetAppSearchIDs();
        // The picker adapter may have changed these values in FrontEngine while another screen was
        // shown, so they are read back here.
        industuryId = FrontEngine.selectedIndusturyId;
        selectedPos = FrontEngine.selectedPosition;
        // selectedPos must be a valid index into mainCategoriesList here, or this lookup fails.
        binding.storeShowAllCategories.setText("Showing " + mainCategoriesList.get(selectedPos).name);
        binding.storeLablel.setVisibility(View.VISIBLE);

        if (FrontEngine.showNewFashionLayout && (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("fashion") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("pet care")
                || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("petcare") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("charity") || mainCategoriesList.get(selectedPos).name.toLowerCase().contains("zapp") ||
                (mainCategoriesList.get(selectedPos).name.toLowerCase().contains("electronics") && FrontEngine.showNewFashionLayout))) {
            openCategoriesAdapterView(mainCategoriesList.get(selectedPos).id);
        }

        if (categoriesIndusturyAdapter != null) {
            categoriesIndusturyAdapter.selectedPosition = FrontEngine.selectedPosition;
            categoriesIndusturyAdapter.notifyDataSetChanged();
        }

        ((MainActivity) weakReference.get()).showAddressLinearLayout(true);

        // The newer toolbar shows the checkout mode and wallet amount in place of the greeting.
        boolean showNewPickupDeliveryLayout = FrontEngine.showNewPickupDeliveryLayout;
        if (showNewPickupDeliveryLayout && FrontEngine.ourInstance.user != null) {
            MainActivity activity = (MainActivity) getActivity();
            String walletAmount = weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount);
            activity.actionbarTitle.setVisibility(View.GONE);
            activity.hiIcon.setVisibility(View.VISIBLE);
            activity.hiIcon.setImageResource(R.mipmap.down_arrow_icon);
            activity.hiIcon.getLayoutParams().height = (int) activity.getResources().getDimension(R.dimen._7sdp);
            activity.hiIcon.getLayoutParams().width = (int) activity.getResources().getDimension(R.dimen._7sdp);
            activity.actioBarWelcomeText.setVisibility(View.VISIBLE);
            // First check-out type is delivery
            if (FrontEngine.ourInstance.user.checkOutType == FrontEngine.DELIVERY) {
                activity.actioBarWelcomeText.setText("Delivery");
            } else {
                activity.actioBarWelcomeText.setText("In-store");
            }
            activity.actionBarWalletAmount.setVisibility(View.VISIBLE);
            activity.actionBarAmountArr.setVisibility(View.VISIBLE);
            activity.actionBarWalletAmount.setText(walletAmount);
        } else {
            if (FrontEngine.ourInstance.user != null) {
                if (FrontEngine.ourInstance.user.isGuestLogin) {
                    if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest")) {
                        ((MainActivity) getActivity()).mainScreenWelcomeAllStores(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), "Guest");
                    } else {
                        ((MainActivity) getActivity()).mainScreenWelcomeAllStores(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                    }
                } else {
                    ((MainActivity) getActivity()).mainScreenWelcomeAllStores(weakReference.get().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                }
            }
        }

        // The greeting icon opens the profile only with the older toolbar, where it is not used as
        // the checkout selector.
        if (!showNewPickupDeliveryLayout) {
            ((MainActivity) getActivity()).hiIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((MainActivity) weakReference.get()).openFragmentProfile();
                }
            });
        }

        ((MainActivity) getActivity()).setToolbarBackground(false);
        ((MainActivity) weakReference.get()).toolbarCartVisibility();
        ((MainActivity) weakReference.get()).setCartQuantity();
        ((MainActivity) weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) getActivity()).toolBarBackBtn(false);
        ((MainActivity) weakReference.get()).storesViewReset();
        ((MainActivity) weakReference.get()).showToolbarBackButton(true);

        // The close button goes back to the main screen in "all" mode and otherwise performs a
        // normal back press.
        Objects.requireNonNull((MainActivity) weakReference.get()).actionbarRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type.equals("all")) {
                    ((MainActivity) weakReference.get()).openFragmentMainTop(false, false);
                    ((MainActivity) weakReference.get()).resetUI();
                } else {
                    getActivity().onBackPressed();
                }
            }
        });

        // Registered on each resume and unregistered in onStop, so address and checkout broadcasts
        // reach only a visible fragment.
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver(updateLocation, new IntentFilter("ADRESS_UPDATED"));
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver(updateStoresCheckoutType, new IntentFilter("CheckOUT_UPDATE"));
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop.
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver(backgroundUpdatesReciever, new IntentFilter("IS_APPLICATION_FROM_BACKGROUND"));
    }

    @Override
    public void onStop() {
        super.onStop();
        ((MainActivity) requireActivity()).rightActionBarListner();
        if (updateLocation != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateLocation);
        if (updateStoresCheckoutType != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(updateStoresCheckoutType);
        if (backgroundUpdatesReciever != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(backgroundUpdatesReciever);

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // back press of fragment handler
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only "all" mode consumes back by returning to the main screen; other modes
                    // return false and get the default back handling.
                    if (type.equals("all")) {
                        ((MainActivity) weakReference.get()).openFragmentMainTop(false, false);
                        ((MainActivity) weakReference.get()).resetUI();
                        return true;
                    }
                }
                return false;
            }
        });
    }


    /**
     * Turning a tag on or off clears the cache so the next fetch goes to the network. A tag id of
     * 0 means no tag filter. The list restarts from the first page.
     */
    public void OnClickListener(IndusturyTag data, boolean isTurnedOn) {
        page = 1;

        if (isTurnedOn) {
            ApiResponsesSingelton.getInstance().companiesModel = null;
            ApiResponsesSingelton.getInstance().totalRecords = 0;

            // Both branches clear the cache and restart at page 1 in the same way; only the tag id
            // sent differs.
            tagId = data.Id;
            fetchStore(industuryId, page, perPage, tagId, sort);


        } else {
            ApiResponsesSingelton.getInstance().companiesModel = null;
            ApiResponsesSingelton.getInstance().totalRecords = 0;
            tagId = 0;
            fetchStore(industuryId, page, perPage, tagId, sort);


        }
    }

    /**
     * Shows the store list and hides the category grid, empty state and sort button. The adapter
     * is created once and then only has its data swapped.
     */
    public void showStoresList(ArrayList<CompanyModel> data) {
        binding.noRecordsFound.setVisibility(View.GONE);
        binding.storeLabelLL.setVisibility(View.VISIBLE);
        binding.categoriesRv.setVisibility(View.GONE);
        binding.storesListRevert.setVisibility(View.GONE);
        binding.storesRv.setVisibility(View.VISIBLE);
        if (storesAdapter == null) {
            storesAdapter = new StoreListingAdapter(weakReference.get(), data);
        } else {
            storesAdapter.data = data;
            storesAdapter.notifyDataSetChanged();
        }


        binding.storesRv.setAdapter(storesAdapter);

        // A new like listener is attached on every render, so it reads the current sort, industry
        // and favourites when a tap happens.
        storesAdapter.onDataChangeListener = new StoreDataChangeListener(this) {
            @Override
            public void likeOnClickListener(CompanyModel data, boolean mark) {

                // Remembering the sort makes a rebuilt view keep this sort and its label instead
                // of resetting to default.
                selectedFilter = sort;

                if (mark) {

                    // The server is asked to change the favourite, and the local row below is
                    // updated at once without waiting for the result callback.
                    groceryPresenter.markFavourite(weakReference.get(), data, "mark_favorite");

                } else {

                    groceryPresenter.markFavourite(weakReference.get(), data, "unmark_favorite");

                }

                // Keep the local favourites row in sync with the change
                String id = data.queryId;
                // A like adds the store under its queryId; adding an id that is already present
                // replaces the entry but keeps its original position.
                if (mark) {
                    favorites.put(id, data);

                    if (favorites.size() > 0) {
                        binding.favouritesLl.setVisibility(View.VISIBLE);
                    }
                    if (favouritesAdapter != null) {

                        favouritesAdapter.mData = new ArrayList<>(favorites.values());

                        favouritesAdapter.notifyDataSetChanged();
                    } else {
                        // No favourites adapter yet: hide the row for all stores, otherwise create it
                        if (industuryId == 0) {
                            binding.favouritesLl.setVisibility(View.GONE);
                        } else {
                            favouritesAdapter = new MainFavouritesAdapter(weakReference.get(), new ArrayList<>(favorites.values()), FragmentStores.this);

                            binding.favouritesRv.setAdapter(favouritesAdapter);
                        }

                    }

                } else {

                    // Removing the last favourite hides the row; otherwise the adapter is
                    // refreshed or created with the remaining stores.
                    favorites.remove(id);
                    if (favorites.size() == 0) {
                        binding.favouritesLl.setVisibility(View.GONE);
                    } else {
                        if (favouritesAdapter != null) {
                            favouritesAdapter.mData = new ArrayList<>(favorites.values());
                            favouritesAdapter.notifyDataSetChanged();
                            binding.favouritesRv.setAdapter(favouritesAdapter);
                        } else {
                            favouritesAdapter = new MainFavouritesAdapter(weakReference.get(), new ArrayList<>(favorites.values()), FragmentStores.this);
                            binding.favouritesRv.setAdapter(favouritesAdapter);
                        }

                    }
                }
            }
        };

        // After a later page, the list scrolls to four items before the end of the previous page.
        // For example, page 3 with 20 per page gives (2 × 20) - 4 = 36.
        if (page > 1) {
            // Scroll back near the end of the previously loaded page
            int lastPosition = ((page - 1) * perPage) - 4;
            binding.storesRv.scrollToPosition(lastPosition);
        }
    }


    @Override
    public void OnFetchingCategoriesSuccessResponse(ArrayList<Category> cat, CompanyModel companyModel) {
        binding.storesRv.setVisibility(View.GONE);
        binding.storeLabelLL.setVisibility(View.GONE);
        ArrayList<Category> data = cat;
        this.companyModel = companyModel;
        binding.categoriesRv.setVisibility(View.VISIBLE);

        categoriesAdapter = new CategoriesAdapter(weakReference.get(), data, this);
        GridLayoutManager gridlm = new GridLayoutManager(weakReference.get(), 2, LinearLayoutManager.HORIZONTAL, false);
        binding.categoriesRv.setItemAnimator(new DefaultItemAnimator());

        binding.categoriesRv.setLayoutManager(gridlm);
        gridlm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every third item spans both rows and the two after it are stacked in one column.
                // For five items, 0 and 3 span, 1 and 2 stack, and 4, being last with 4 % 3 == 1,
                // spans both rows instead of leaving half a column empty.
                switch (position % 3) {
                    case 0:
                        return 2;
                    case 1:
                        return position == categoriesAdapter.getItemCount() - 1 ? 2 : 1;
                    case 2:
                    default:
                        return 1;

                }
            }
        });
        binding.categoriesRv.setAdapter(categoriesAdapter);

    }

    /**
     * Requests the categories and promos of the given industry using the selected address, or 0.0
     * coordinates without one, and hides the list, favourites and tags until the grid arrives.
     */
    public void openCategoriesAdapterView(int id) {

        Double lat = FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.latitude : 0.0;
        Double lon = FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.longtitude : 0.0;
        groceryPresenter.fetchCategoties(id, sort, lat, lon);

        groceryPresenter.createPromoDataSet(id); // Create dataset for promo banners

        binding.storeLabelLL.setVisibility(View.GONE);
        binding.storesRv.setVisibility(View.GONE);
        binding.favouritesLl.setVisibility(View.GONE);
        binding.tagsListing.setVisibility(View.GONE);
    }

    /**
     * Returns the signed pixel distance from the child's center to the visible center. For
     * example, a child starting at 300 with width 100 has its center at 350; against a padded area
     * from 0 with 400 px of space (center 200), the result is 150, which is a scroll forward.
     */
    public int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager,
                                @NonNull View targetView, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter;

        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {

            // Without padding clipping the center is taken as half of the end coordinate.
            containerCenter = helper.getEnd() / 2;
        }

        return childCenter - containerCenter;
    }

    /**
     * Smoothly scrolls so the item at pos ends up centered instead of just visible.
     * LinearLayoutManager implements ScrollVectorProvider, so a scroller is created for the
     * managers passed here.
     */
    public void scrollToCenter(@NonNull LinearLayoutManager layoutManager, @NonNull RecyclerView recyclerView, int pos) {

        RecyclerView.SmoothScroller scroller = null;

        if (layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            scroller = new LinearSmoothScroller(recyclerView.getContext()) {

                @Override
                protected void onTargetFound(View targetView, RecyclerView.State state, Action action) {
                    // Once the target view is laid out, the default alignment is replaced with the
                    // distance that centers it.
                    int[] snapDistances = new int[2];
                    //Calculate snap Distance
                    if (layoutManager.canScrollHorizontally()) {
                        snapDistances[0] = distanceToCenter(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager));
                    }
                    if (layoutManager.canScrollVertically()) {
                        snapDistances[1] = distanceToCenter(layoutManager, targetView, OrientationHelper.createHorizontalHelper(layoutManager));
                    }
                    final int dx = snapDistances[0];
                    final int dy = snapDistances[1];
                    // The duration comes from the larger axis distance, and no update is made when
                    // it is zero.
                    final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator); //update with decceleration interpolations
                    }
                }

                @Override
                protected float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel scale inversely with screen density. At 420 dpi this
                    // gives about 0.167 ms per pixel.
                    return 70.0F / displayMetrics.densityDpi;
                }
            };
        }

        if (scroller != null) {
            // The target position has to be set before startSmoothScroll, since the scroller looks
            // for that position.
            scroller.setTargetPosition(pos);
            layoutManager.startSmoothScroll(scroller);
        }
    }

}
