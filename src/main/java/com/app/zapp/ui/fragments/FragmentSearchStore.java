/*
 * Search screen for stores, products, categories and industries. The search view feeds
 * SearchQueryListener and SearchTextRunnable, which call the presenter with the query and the
 * scope fields, and the presenter answers through the SearchStoreView callbacks here. Full results
 * are grouped into collapsible sections on the recycler view, while autocomplete suggestions go to
 * a separate list view whose row taps start a full search. The scope (level, merchant, category)
 * is copied from FrontEngine static fields in onCreateView and can be reloaded by
 * resetAppSearchIDs; populateViews turns the level into hint texts and the type list sent with
 * each search. Tapping a result asks the presenter for the item, and the success callbacks
 * navigate through MainActivity.
 */
package com.app.zapp.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.SearchSectionHeaderAdapter;
import com.app.zapp.adapters.SearchStoreListAdapter;
import com.app.zapp.databinding.FragmentSearchStoreBinding;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.SearchModel;
import com.app.zapp.models.SearchModels;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.searchStoreVP.SearchStorePresenterImpl;
import com.app.zapp.ui.searchStoreVP.SearchStoreView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.WrapContentLinearLayoutManager;
import com.app.zapp.utils.sectionedrecyclerviewadapter.Section;
import com.app.zapp.utils.sectionedrecyclerviewadapter.SectionAdapter;
import com.app.zapp.utils.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentSearchStore extends BaseFragment implements SearchStoreView, SearchSectionHeaderAdapter.ClickListener {

    /**
     * Shared with the listener classes in this package, which reach the search view and both lists
     * through it; it is set in onCreateView, so it is null until the view exists.
     */
    public FragmentSearchStoreBinding binding;
    /**
     * Holds the host activity, which the code casts to MainActivity or BaseActivity, so the
     * fragment must be hosted by a MainActivity.
     */
    public WeakReference<Context> weakReference;

    public SearchStorePresenterImpl searchStorePresenter;
    public SearchStoreListAdapter adapter;

    /**
     * The handler and runnable form the delay pair used by SearchQueryListener: runnable is the
     * pending SearchTextRunnable, or null before the first delayed search. The handler is bound to
     * the looper of the thread that builds the fragment.
     */
    public final Handler handler = new Handler();
    public SearchTextRunnable runnable = null;

    /**
     * Holds the result sections; it stays off the recycler view until a search returns at least
     * one section.
     */
    public SectionedRecyclerViewAdapter sectionAdapter = null;

    /**
     * Every search asks for page 1 with up to 100 results.
     */
    public final int page = 1, per_page = 100;

    /**
     * levelSearchIdentifiers picks the scope in populateViews: 1 searches the whole app, while 2,
     * 3 and 4 search within searchLevelDynamicName using the industry, merchant or category hint
     * and a narrower type list.
     */
    public int levelSearchIdentifiers, searchIndustryID, searchCategoryID;
    public String searchMerchantID, searchLevelDynamicName;

    /**
     * Comma-separated result types sent with each search; populateViews replaces it for each known
     * level.
     */
    public String searchTypes = "product,merchant,category,sub_category,industry";

    /**
     * Starts with the app-wide scope; onCreateView overwrites these fields from FrontEngine.
     */
    public FragmentSearchStore() {
        searchMerchantID = "";
        searchLevelDynamicName = "";
        searchIndustryID = 0;
        searchCategoryID = 0;
        levelSearchIdentifiers = 1;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its SearchStoreView, so its results come back
        // through the success, failure and progress callbacks below.
        searchStorePresenter = new SearchStorePresenterImpl(getActivity(), this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSearchStoreBinding.inflate(inflater, container, false);
        binding.setFragment(this);

        weakReference = new WeakReference<>(getActivity());
        ((MainActivity) weakReference.get()).toolbarCartVisibility();

        if (getArguments() != null) {

            if (getArguments().containsKey("TYPE")) {
                Constants.SearchType mSearchType = (Constants.SearchType) getArguments().getSerializable("TYPE");
            }
        }

        // The scope comes from FrontEngine's static fields, except the industry ID, which is
        // always 0 here, in the constructor and in resetAppSearchIDs.
        this.levelSearchIdentifiers = FrontEngine.levelSearchIdentifiers;
        this.searchMerchantID = FrontEngine.searchMerchantID;
        this.searchLevelDynamicName = FrontEngine.searchLevelDynamicName;
        this.searchIndustryID = 0;
        this.searchCategoryID = FrontEngine.searchCategoryID;

        // Links the search view to the activity's searchable configuration from the system search
        // service.
        SearchManager searchManager = (SearchManager) weakReference.get().getSystemService(Context.SEARCH_SERVICE);
        binding.searchView.setSearchableInfo(searchManager.getSearchableInfo(getActivity().getComponentName()));
        binding.searchView.setOnCloseListener(new SearchCloseListener(this));
        binding.searchView.setOnQueryTextListener(new SearchQueryListener(this));

        // Must exist before any search result arrives, since onSuccessSearch calls addSection on
        // it directly.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        binding.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        // Touching the results hides the keyboard but still lets the list scroll.
        binding.recyclerView.setOnTouchListener(new KeyboardHideTouchListener(this));

        // Runs after binding, weakReference and the scope fields are set, since it reads all
        // three.
        populateViews();

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root view takes focus so it receives key events. Back opens the main top fragment,
        // resets the activity UI and is consumed by returning true; other keys pass on.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v1, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    ((MainActivity) weakReference.get()).openFragmentMainTop(false, false);
                    ((MainActivity) weakReference.get()).resetUI();
                    return true;
                }
                return false;
            }
        });

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_wallet_amount).setOnClickListener(
                new WalletAmountClickListener());

        ((BaseActivity) weakReference.get()).findViewById(R.id.action_bar_amount_arr).setOnClickListener(
                new ArrowClickListener());
    }

    /**
     * Routes a tapped result by its type string. Products and merchants are fetched by queryId.
     * Categories, sub-categories and brands go through fetchSingleCategory with the category ID
     * first, a sub-category ID in the second slot or a brand ID in the third. Industries open the
     * stores screen at the position FrontEngine maps the industry ID to. Any other type only hides
     * the keyboard.
     */
    @Override
    public void onItemRootViewClicked(SearchModel searchModel) {

        helper.hideKeyboard(weakReference.get(), binding.searchView);

        if (searchModel.type.equals("product")) {
            searchStorePresenter.fetchSingleProduct(searchModel.queryId);
        } else if (searchModel.type.equals("category")) {
            searchStorePresenter.fetchSingleCategory(searchModel.searchCategory.id, 0, 0);
        } else if (searchModel.type.equals("industry")) {
            ((MainActivity) weakReference.get()).openFragmentStoreswithIndusturyPosition(
                    FrontEngine.industuryPositionHashmap.get(searchModel.industry.id), searchModel.industry.id);
        } else if (searchModel.type.equals("merchant")) {
            searchStorePresenter.fetchSingleMerchant(searchModel.queryId);
        } else if (searchModel.type.equals("sub_category")) {
            searchStorePresenter.fetchSingleCategory(searchModel.searchSubCategory.categoryID, searchModel.searchSubCategory.id, 0);
        } else if (searchModel.type.equals("brand")) {
            searchStorePresenter.fetchSingleCategory(searchModel.searchCategory.categoryID, 0, searchModel.searchCategory.id);
        }
    }

    /**
     * Handles a tap on the store part of a result row: product, category and sub-category rows
     * open the merchant attached to them by its queryId; other types are ignored.
     */
    @Override
    public void onItemRootViewClickedStore(SearchModel searchModel) {
        if (searchModel.type.equals("product")) {
            searchStorePresenter.fetchSingleMerchant(searchModel.product.searchMerchant.queryId);
        } else if (searchModel.type.equals("category")) {
            searchStorePresenter.fetchSingleMerchant(searchModel.searchCategory.searchMerchant.queryId);
        } else if (searchModel.type.equals("sub_category")) {
            searchStorePresenter.fetchSingleMerchant(searchModel.searchSubCategory.searchMerchant.queryId);
        }
    }

    /**
     * Toggles a section between expanded and collapsed and tells the recycler view which rows
     * changed.
     */
    @Override
    public void onHeaderRootViewClicked(@NonNull SearchSectionHeaderAdapter searchSectionHeaderAdapter) {
        SectionAdapter sectionAdapter = (SectionAdapter) this.sectionAdapter.sectionAdapters.get(searchSectionHeaderAdapter);

        if (sectionAdapter == null)
            throw new IllegalArgumentException("Invalid section");

        // The content count is read before expanded flips, so it is the number of rows on screen
        // before this tap.
        boolean wasExpanded = searchSectionHeaderAdapter.expanded;
        int contentItemsTotal = searchSectionHeaderAdapter.getContentItemsTotal();
        searchSectionHeaderAdapter.expanded = !wasExpanded;

        Section section = sectionAdapter.section;
        if (!section.hasHeader) {
            throw new IllegalStateException("Section doesn't have a header");
        } else {
            // Content rows start one past the header; e.g. a header at position 4 with 3 rows
            // shown collapses by removing positions 5 to 7.
            int position = sectionAdapter.getSectionPosition();
            RecyclerView.Adapter rawSectionAdapter = sectionAdapter.sectionedAdapter;

            rawSectionAdapter.notifyItemChanged(position);
            if (wasExpanded) {
                rawSectionAdapter.notifyItemRangeRemoved(sectionAdapter.getSectionPosition() + (section.hasHeader ? 1 : 0)
                        + 0, contentItemsTotal);
            } else {
                // Expanding first removes the old rows, then inserts
                // section.getContentItemsTotal() rows, which is read after the flag has flipped.
                rawSectionAdapter.notifyItemRangeRemoved(sectionAdapter.getSectionPosition() + (section.hasHeader ? 1 : 0)
                        + 0, contentItemsTotal);

                rawSectionAdapter.notifyItemRangeInserted(sectionAdapter.getSectionPosition() + (section.hasHeader ? 1 : 0) + 0
                        , section.getContentItemsTotal());
            }
        }
    }

    /**
     * Each return to the screen clears search focus, opens the keyboard and sets up the
     * MainActivity toolbar, footer, address bar and welcome text.
     */
    @Override
    public void onResume() {
        super.onResume();

        binding.searchView.clearFocus();
        helper.showKeyboard(weakReference.get(), binding.searchView);

        ((MainActivity) weakReference.get()).footerLayoutVisibility(true);
        ((MainActivity) weakReference.get()).showAddressLinearLayout(true);
        ((MainActivity) weakReference.get()).setToolbarBackground(false);

        // Both branches read user.getWalletModel() only when user is not null.
        if (FrontEngine.showNewPickupDeliveryLayout && FrontEngine.ourInstance.user != null) {
            ((MainActivity) getActivity()).mainScreenWelcomePickupSelection(weakReference.get().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount));
        } else {
            // With no user, the welcome text is left unchanged.
            if (FrontEngine.ourInstance.user != null) {

                if (FrontEngine.ourInstance.user.isGuestLogin) {

                    // A guest whose name contains "guest" in any case, e.g. "GUEST 12" lowercased
                    // to "guest 12", is shown as Guest; other users are shown by full name.
                    if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest")) {

                        ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getString(R.string.rs) + " " +
                                FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), "Guest");
                    } else {

                        ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getString(R.string.rs) + " " +
                                FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                    }
                } else {

                    ((MainActivity) getActivity()).mainScreenWelcome(weakReference.get().getString(R.string.rs) + " " +
                            FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                }
            }
        }

        ((MainActivity) weakReference.get()).actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);
        ((MainActivity) weakReference.get()).toolbarVisibilityReset();
        ((MainActivity) weakReference.get()).toolBarBackBtn(false);
        ((MainActivity) weakReference.get()).searchIconOnFooter();
    }

    @Override
    public void onStop() {
        super.onStop();

        // The keyboard is hidden whenever the fragment stops.
        if (binding.searchView != null)
            helper.hideKeyboard(weakReference.get(), binding.searchView);
    }

    /**
     * Rebuilds the sectioned results from scratch. Old sections are removed, then stores,
     * industries, products, categories and sub-categories are added in that order, skipping empty
     * lists.
     */
    @Override
    public void onSuccessSearch(SearchModels searchModels) {
        binding.recyclerView.setVisibility(View.VISIBLE);

        binding.initialImageRl.setVisibility(View.GONE);
        binding.noOrdersHere.setVisibility(View.GONE);

        if (sectionAdapter != null && sectionAdapter.getSectionCount() > 0)
            sectionAdapter.removeAllSections();

        // Counts the sections added; zero means every list was empty.
        int headers = 0;

        if (searchModels.getMerchants().size() > 0) {
            // The last argument is true for the stores section, and for the other sections only
            // when there are no stores; e.g. no stores and two products gives one products section
            // built with true.
            sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                    searchModels.getMerchants(), weakReference.get().getResources().getString(R.string.stores), this, true));
            headers++;
        }

        if (searchModels.getIndustries().size() > 0) {
            headers++;

            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getIndustries(), weakReference.get().getResources().getString(R.string.industries), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getIndustries(), weakReference.get().getResources().getString(R.string.industries), this, true));
            }
        }

        if (searchModels.getProducts().size() > 0) {
            headers++;

            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getProducts(), weakReference.get().getResources().getString(R.string.products), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getProducts(), weakReference.get().getResources().getString(R.string.products), this, true));
            }
        }

        if (searchModels.getCategories().size() > 0) {
            headers++;

            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getCategories(), weakReference.get().getResources().getString(R.string.categories), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getCategories(), weakReference.get().getResources().getString(R.string.categories), this, true));
            }
        }

        if (searchModels.getSubCategories().size() > 0) {
            headers++;

            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getSubCategories(), weakReference.get().getResources().getString(R.string.sub_categories), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(weakReference.get(),
                        searchModels.getSubCategories(), weakReference.get().getResources().getString(R.string.sub_categories), this, true));
            }
        }

        // With no sections, the recycler view gets no adapter and shows no rows.
        if (headers != 0) {
            binding.recyclerView.setAdapter(sectionAdapter);
        } else {
            binding.recyclerView.setAdapter(null);
        }
    }

    /**
     * Shows autocomplete suggestions in the list view; a new adapter and click listener are set on
     * each call.
     */
    @Override
    public void onSuccessAutoComplete(ArrayList<SearchModel> storeModels) {
        binding.transactionListview.setVisibility(View.VISIBLE);

        binding.initialImageRl.setVisibility(View.GONE);
        binding.noOrdersHere.setVisibility(View.GONE);

        adapter = new SearchStoreListAdapter(weakReference.get(), storeModels);
        binding.transactionListview.setAdapter(adapter);

        binding.transactionListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
                // A tapped suggestion hides the keyboard, swaps the suggestion list for the
                // results view and runs a full search for that suggestion's name in the current
                // scope.
                helper.hideKeyboard(weakReference.get(), binding.searchView);

                binding.recyclerView.setVisibility(View.VISIBLE);
                binding.transactionListview.setVisibility(View.GONE);
                searchStorePresenter.searchApi(storeModels.get(position).name, page, per_page, searchMerchantID, searchIndustryID, searchCategoryID, searchTypes);
            }
        });
    }

    /**
     * merchantID, isExpaned and storename come from the presenter and are passed on unchanged to
     * FragmentProducts.
     */
    @Override
    public void onSuccessCategory(Category category, int merchantID, int isExpaned, String storename) {
        ApiResponsesSingelton.getInstance().products = null;
        ((MainActivity) weakReference.get()).replaceFragment(FragmentProducts.newInstance(category,
                merchantID, isExpaned, storename), true, R.id.fragment_main, 7, false);
    }

    @Override
    public void onSuccessMerchant(CompanyModel companyModel) {
        ((MainActivity) weakReference.get()).openFragmentStore(0, companyModel.queryId);
    }

    @Override
    public void onSuccessProduct(Item item) {
        binding.searchView.clearFocus();
        ((MainActivity) weakReference.get()).openFragmentProductDetailParalax(item);
    }

    /**
     * Hides both result views. An empty message shows the no-results view; any other message hides
     * that view and the initial image as well.
     */
    @Override
    public void onFailedResponse(String stringResponse) {
        binding.transactionListview.setVisibility(View.GONE);
        binding.recyclerView.setVisibility(View.GONE);

        if (stringResponse.equals("")) {
            binding.initialImageRl.setVisibility(View.GONE);
            binding.noOrdersHere.setVisibility(View.VISIBLE);
        } else {
            binding.initialImageRl.setVisibility(View.GONE);
            binding.noOrdersHere.setVisibility(View.GONE);
        }
    }

    /**
     * Presenter errors are shown in a CustomDialog built with the OK string and the error text.
     */
    @Override
    public void onResponseError(String errorResponse) {
        new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", "", errorResponse).show();
    }

    /**
     * Applies the current level to the screen. It shows or hides the filter bar, sets the query
     * hint and helper text, picks searchTypes and highlights either the in-app or the in-filter
     * label. For levels 2 to 4 the hint is the search_in string, a space and
     * searchLevelDynamicName. Any level other than 1 to 4 leaves the views and searchTypes as they
     * were.
     */
    public void populateViews() {
        if (levelSearchIdentifiers == 1) {
            binding.searchFilterll.setVisibility(View.GONE);
            binding.searchView.setQueryHint(weakReference.get().getResources().getString(R.string.search_));
            binding.searchText.setText(weakReference.get().getResources().getString(
                    R.string.search_anything_industries_stores_products_and_many_more));
            searchTypes = "product,merchant,category,sub_category,industry";

            binding.searchInApp.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorText));
            binding.searchInFilter.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
        } else if (levelSearchIdentifiers == 3) {
            binding.searchFilterll.setVisibility(View.VISIBLE);
            binding.searchView.setQueryHint(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);
            // Level 3 drops merchants and industries from the result types.
            searchTypes = "product,category,sub_category";
            binding.searchText.setText(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName
                    + " " + weakReference.get().getResources().getString(R.string.search_hint_merchant));

            binding.searchInFilter.setText(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);

            binding.searchInApp.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            binding.searchInFilter.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorText));

        } else if (levelSearchIdentifiers == 2) {
            binding.searchInFilter.setText(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);
            binding.searchFilterll.setVisibility(View.VISIBLE);
            binding.searchView.setQueryHint(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);
            // Level 2 drops only industries.
            searchTypes = "product,merchant,category,sub_category";
            binding.searchText.setText(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName
                    + " " + weakReference.get().getResources().getString(R.string.search_hint_industry));

            binding.searchInApp.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            binding.searchInFilter.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorText));
        } else if (levelSearchIdentifiers == 4) {
            binding.searchInFilter.setText(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);
            binding.searchFilterll.setVisibility(View.VISIBLE);
            binding.searchView.setQueryHint(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);
            // Level 4 searches products only.
            searchTypes = "product";
            binding.searchText.setText(weakReference.get().getResources().getString(R.string.search_in) + " " + searchLevelDynamicName
                    + " " + weakReference.get().getResources().getString(R.string.search_hint_category));

            binding.searchInApp.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorGrey));
            binding.searchInFilter.setTextColor(ContextCompat.getColor(weakReference.get(), R.color.colorText));
        }
    }

    /**
     * true restores the app-wide defaults; false reloads the scope from FrontEngine, as
     * onCreateView does. Then populateViews runs and the filter bar is shown in every case, even
     * at level 1, where populateViews hides it.
     */
    public void resetAppSearchIDs(boolean isAppDashboard) {
        if (isAppDashboard) {
            levelSearchIdentifiers = 1;
            searchMerchantID = "";
            searchLevelDynamicName = "";
            searchIndustryID = 0;
            searchCategoryID = 0;
        } else {
            this.levelSearchIdentifiers = FrontEngine.levelSearchIdentifiers;
            this.searchMerchantID = FrontEngine.searchMerchantID;
            this.searchLevelDynamicName = FrontEngine.searchLevelDynamicName;
            this.searchIndustryID = 0;
            this.searchCategoryID = FrontEngine.searchCategoryID;
        }

        populateViews();

        binding.searchFilterll.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loader and hides the results, the initial image and the no-results view; the
     * suggestion list keeps its visibility.
     */
    @Override
    public void showProgress() {
        binding.loader.setVisibility(View.VISIBLE);

        binding.recyclerView.setVisibility(View.GONE);
        binding.initialImageRl.setVisibility(View.GONE);
        binding.noOrdersHere.setVisibility(View.GONE);
    }

    /**
     * Only the loader is hidden; the result callbacks decide which views show next.
     */
    @Override
    public void hideProgress() {
        binding.loader.setVisibility(View.GONE);
    }
}
