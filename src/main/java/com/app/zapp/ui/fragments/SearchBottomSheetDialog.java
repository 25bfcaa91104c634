/*
 * A full-screen search bottom sheet that lets the user search inside one merchant level. Typed
 * text is debounced, then passed to the presenter. Results come back through the view callbacks
 * and are grouped into collapsible sections. Tapping a result or its store asks the presenter for
 * the product, category or merchant, and the matching success callback closes the sheet and tells
 * MainActivity which screen to open. Merchant, category and level name come from FrontEngine when
 * the dialog is created.
 */
package com.app.zapp.ui.fragments;

import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.SearchSectionHeaderAdapter;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.SearchModel;
import com.app.zapp.models.SearchModels;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.searchStoreVP.SearchStorePresenterImpl;
import com.app.zapp.ui.searchStoreVP.SearchStoreView;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.WrapContentLinearLayoutManager;
import com.app.zapp.utils.sectionedrecyclerviewadapter.Section;
import com.app.zapp.utils.sectionedrecyclerviewadapter.SectionAdapter;
import com.app.zapp.utils.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;

public final class SearchBottomSheetDialog extends BottomSheetDialog implements View.OnClickListener, SearchStoreView, SearchSectionHeaderAdapter.ClickListener {

    /**
     * Always a MainActivity, because the constructor only accepts one, so the casts to
     * MainActivity further down hold.
     */
    public final Context context;
    public SearchView searchView;
    public Helper helper;
    public TextView noRecords, searchInFilter;
    public RecyclerView recyclerView;
    public SearchStorePresenterImpl searchStorePresenter;
    /**
     * Shared by every debounced search, so a newer query can cancel the one still waiting.
     */
    public final Handler handler = new Handler();
    /**
     * The search waiting to run, or null before the first query of three or more characters.
     */
    public Runnable runnable = null;
    /**
     * Sent unchanged with every search request, so at most 100 results per request are asked for.
     */
    public final int page = 1, per_page = 100;
    /**
     * searchTypes is set in onCreate to products, categories and sub categories. The other two
     * strings are copied from FrontEngine when the dialog is created.
     */
    public String searchTypes = "", searchMerchantID = "", searchLevelDynamicName = "";
    public RelativeLayout initialImageRl, noRecordsFound;
    public TextView suggestStoreText;
    public ListView rListview;
    public SectionedRecyclerViewAdapter sectionAdapter = null;
    public SpinKitView loader;
    /**
     * searchIndustryID stays 0 for every search. searchCategoryID comes from FrontEngine.
     */
    public int searchIndustryID = 0, searchCategoryID = 0;
    public ImageView closeImageView;

    /**
     * Dialog.show() runs onCreate on first display, so building this object also inflates and
     * displays the sheet; callers need no separate show() call.
     */
    public SearchBottomSheetDialog(MainActivity context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;

        show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the window is missing, none of the views or listeners below are set up.
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (null == window) {
            return;
        }

        window.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryStatus));
        window.setNavigationBarColor(ContextCompat.getColor(context, R.color.colorPrimaryStatus));

        setContentView(R.layout.fragment_search_store_merchant_level);

        // The presenter gets this dialog as its view, so every network result comes back to the
        // SearchStoreView methods below.
        searchStorePresenter = new SearchStorePresenterImpl(context, this);

        searchView = findViewById(R.id.search_view);
        initialImageRl = findViewById(R.id.initial_image_rl);
        noRecordsFound = findViewById(R.id.no_orders_here);
        recyclerView = findViewById(R.id.recycler_view);
        loader = findViewById(R.id.loader);
        noRecords = findViewById(R.id.search_text);
        searchInFilter = findViewById(R.id.searchInFilter);
        suggestStoreText = findViewById(R.id.suggest_store_text);
        rListview = findViewById(R.id.transaction_listview);
        closeImageView = findViewById(R.id.close_image);


        helper = new Helper();

        // Read once here, so a later change in FrontEngine does not affect a sheet that is already
        // open.
        searchMerchantID = FrontEngine.searchMerchantID;
        searchLevelDynamicName = FrontEngine.searchLevelDynamicName;
        searchIndustryID = 0;
        searchCategoryID = FrontEngine.searchCategoryID;

        SearchManager searchManager = (SearchManager) this.context.getSystemService(Context.SEARCH_SERVICE);
        // Clears any listed results when the search field is closed. Returning false leaves the
        // default close behaviour of SearchView in place.
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {

            @Override
            public boolean onClose() {

                if (null != sectionAdapter && sectionAdapter.getSectionCount() > 0) {
                    sectionAdapter.removeAllSections();
                }
                return false;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextChange(String newText) {

                // Clearing the text empties and hides both lists and cancels a pending search. One
                // or two characters change nothing, so earlier results stay on screen.
                if (newText.length() == 0) {

                    if (null != sectionAdapter && sectionAdapter.getSectionCount() > 0) {
                        sectionAdapter.removeAllSections();
                    }

                    recyclerView.setVisibility(View.GONE);
                    rListview.setVisibility(View.GONE);

                    if (null != handler & null != runnable) {
                        handler.removeCallbacks(runnable);
                    }
                } else if (newText.length() > 2) {

                    // Debounce example: typing "sho" and then "shoe" within 400 ms removes the
                    // "sho" runnable, so only "shoe" is sent.
                    if (null != handler & null != runnable) {
                        handler.removeCallbacks(runnable);
                    }

                    // Debounce: the search only runs once typing has paused
                    runnable = new Runnable() {

                        @Override
                        public void run() {

                            if (newText.length() > 2) {
                                // searchTypes is read from the field when this runs, not when the
                                // runnable is built, so the value set later in onCreate is the one
                                // used.
                                searchStorePresenter.searchApi(newText, page, per_page, searchMerchantID, searchIndustryID, searchCategoryID, searchTypes);
                            }
                        }
                    };


                    handler.postDelayed(runnable, 400);
                }
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {

                // A submit searches at once, with no delay or length check, and hides the keyboard
                // and the start image first.
                helper.hideKeyboard(context, searchView);
                rListview.setVisibility(View.GONE);
                initialImageRl.setVisibility(View.GONE);
                searchStorePresenter.searchApi(query, page, per_page, searchMerchantID, searchIndustryID, searchCategoryID, searchTypes);
                return false;
            }
        });

        searchView.setQueryHint(context.getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);

        // Assigned after the query listener is registered. This still works because the listener
        // reads the field only when it fires.
        searchTypes = "product,category,sub_category";

        noRecords.setText(context.getResources().getString(R.string.search_in) + " " + searchLevelDynamicName + " " + context.getResources().getString(R.string.search_hint_merchant));
        searchInFilter.setText(context.getResources().getString(R.string.search_in) + " " + searchLevelDynamicName);
        searchInFilter.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));

        // Created empty here and reused for every result set. onSuccessSearch attaches it to the
        // list only when it holds at least one section.
        sectionAdapter = new SectionedRecyclerViewAdapter();
        recyclerView.setLayoutManager(new WrapContentLinearLayoutManager());
        // Any touch on the results hides the keyboard. Returning false lets the RecyclerView still
        // scroll and handle taps.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

                return false;
            }
        });

        // This goes through the override below, which expands the sheet and shows the keyboard
        // right away. The listener expands it again when the dialog is shown. It must run after
        // searchView and helper are assigned, because the override uses both.
        setOnShowListener(dialoginterface -> BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED));

        closeImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        suggestStoreText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The sheet is closed before MainActivity opens the suggest-a-store screen.
                dismiss();
                ((MainActivity) context).openFragmentSuggestAStore();
            }
        });
    }

    @Override
    public void setOnShowListener(@Nullable DialogInterface.OnShowListener listener) {
        super.setOnShowListener(listener);
        BottomSheetBehavior.from((FrameLayout) findViewById(R.id.design_bottom_sheet)).setState(BottomSheetBehavior.STATE_EXPANDED);
        searchView.requestFocus();
        helper.showKeyboard(context, searchView);
    }

    @Override
    public void showProgress() {
        // Hides every result view while a request runs. hideProgress removes only the spinner,
        // leaving the success or failure callback to choose what becomes visible.
        loader.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        initialImageRl.setVisibility(View.GONE);
        noRecordsFound.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        loader.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessAutoComplete(ArrayList<SearchModel> searchModels) {

    }

    @Override
    public void onResponseError(String message) {

    }

    @Override
    public void onFailedResponse(String message) {

        rListview.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);

        if (message.equals("")) {
            initialImageRl.setVisibility(View.GONE);
            noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            initialImageRl.setVisibility(View.GONE);
            noRecordsFound.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccessSearch(SearchModels searchModels) {

        recyclerView.setVisibility(View.VISIBLE);
        initialImageRl.setVisibility(View.GONE);
        noRecordsFound.setVisibility(View.GONE);

        if (null != sectionAdapter && sectionAdapter.getSectionCount() > 0) {
            sectionAdapter.removeAllSections();
        }

        // Counts the sections added. When all five groups are empty, it stays 0 and the list is
        // detached from any adapter.
        int index = 0;

        if (searchModels.getMerchants().size() > 0) {
            sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getMerchants(), context.getResources().getString(R.string.stores), this, true));
            ++index;
        }

        if (searchModels.getIndustries().size() > 0) {
            ++index;
            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getIndustries(), context.getResources().getString(R.string.industries), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getIndustries(), context.getResources().getString(R.string.industries), this, true));
            }
        }

        if (searchModels.getProducts().size() > 0) {
            ++index;
            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getProducts(), context.getResources().getString(R.string.products), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getProducts(), context.getResources().getString(R.string.products), this, true));
            }
        }

        if (searchModels.getCategories().size() > 0) {
            ++index;
            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getCategories(), context.getResources().getString(R.string.categories), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getCategories(), context.getResources().getString(R.string.categories), this, true));
            }
        }

        if (searchModels.getSubCategories().size() > 0) {
            ++index;
            if (searchModels.getMerchants().size() > 0) {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getSubCategories(), context.getResources().getString(R.string.sub_categories), this, false));
            } else {
                sectionAdapter.addSection(new SearchSectionHeaderAdapter(context, searchModels.getSubCategories(), context.getResources().getString(R.string.sub_categories), this, true));
            }
        }

        if (index != 0) {
            recyclerView.setAdapter(sectionAdapter);
        } else {
            recyclerView.setAdapter(null);
        }
    }

    @Override
    public void onItemRootViewClicked(SearchModel searchModel) {

        helper.hideKeyboard(context, searchView);

        if (searchModel.type.equals("product")) {
            searchStorePresenter.fetchSingleProduct(searchModel.queryId);
        } else if (searchModel.type.equals("category")) {
            searchStorePresenter.fetchSingleCategory(searchModel.searchCategory.id, 0, 0);
        } else if (searchModel.type.equals("industry")) {
            ((MainActivity) context).openFragmentStoreswithIndusturyPosition(FrontEngine.industuryPositionHashmap.get(searchModel.industry.id), searchModel.industry.id);
        } else if (searchModel.type.equals("merchant")) {
            searchStorePresenter.fetchSingleMerchant(searchModel.queryId);
        } else if (searchModel.type.equals("sub_category")) {
            searchStorePresenter.fetchSingleCategory(searchModel.searchSubCategory.categoryID, searchModel.searchSubCategory.id, 0);
        } else if (searchModel.type.equals("brand")) {
            searchStorePresenter.fetchSingleCategory(searchModel.searchCategory.categoryID, 0, searchModel.searchCategory.id);
        }
    }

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

    @Override
    public void onSuccessCategory(Category category, int StoreID, int categoryID, String categoryName) {

        // The shared product list is reset to null before FragmentProducts is created with the
        // fetched category.
        ApiResponsesSingelton.getInstance().products = null;
        dismiss();

        ((MainActivity) context).replaceFragment(FragmentProducts.newInstance(category, StoreID, categoryID, categoryName), true, R.id.fragment_main, 7, false);
    }

    @Override
    public void onSuccessProduct(Item item) {
        // Focus is cleared before dismissing, then MainActivity opens the product detail screen
        // for the fetched item.
        searchView.clearFocus();
        dismiss();
        ((MainActivity) context).openFragmentProductDetailParalax(item);
    }

    @Override
    public void onSuccessMerchant(CompanyModel companyModel) {
        // Opens the merchant's store screen by its queryId, with 0 as the first argument.
        dismiss();
        ((MainActivity) context).openFragmentStore(0, companyModel.queryId);
    }

    @Override
    public void onHeaderRootViewClicked(@NonNull SearchSectionHeaderAdapter header) {

        SectionAdapter section = sectionAdapter.sectionAdapters.get(header);

        if (section == null) {
            throw new IllegalArgumentException("Invalid section");
        }

        boolean currentState = header.expanded;
        // Read before the flag flips, so that the removal range covers the rows that were on
        // screen.
        int previousContentItemsTotal = header.getContentItemsTotal();
        header.expanded = !currentState;

        Section section2 = section.section;

        if (!section2.hasHeader) {
            throw new IllegalStateException("Section doesn't have a header");
        }

        int position = section.getSectionPosition();
        RecyclerView.Adapter sectionedAdapter = section.sectionedAdapter;
        sectionedAdapter.notifyItemChanged(position);

        if (currentState) {
            // Collapsing example: a header at position 4 showing 3 rows redraws row 4 and removes
            // rows 5 to 7. The +1 skips the header row.
            sectionedAdapter.notifyItemRangeRemoved(section.getSectionPosition() + (section2.hasHeader ? 1 : 0) + 0, previousContentItemsTotal);
        } else {
            // Expanding removes whatever was shown before, then inserts the new count read after
            // the toggle. Example: position 4 with 0 previous rows and 3 new ones inserts rows 5
            // to 7.
            sectionedAdapter.notifyItemRangeRemoved(section.getSectionPosition() + (section2.hasHeader ? 1 : 0) + 0, previousContentItemsTotal);
            sectionedAdapter.notifyItemRangeInserted(section.getSectionPosition() + (section2.hasHeader ? 1 : 0) + 0, section2.getContentItemsTotal());
        }
    }

    @Override
    public void onClick(View v) {

        // The sheet is dismissed only when this is called with a null view. A non-null view does
        // nothing.
        if (null == v) {
            dismiss();
        }
    }
}
