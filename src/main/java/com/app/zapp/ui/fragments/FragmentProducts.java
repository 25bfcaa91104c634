/*
 * Shows one category's products as a paged three-column grid. Above the grid sit a row of
 * sub-category chips and sort and brand-filter dialogs, and tapping a product adds it to or
 * removes it from the shared cart. onCreateView reads the arguments, builds the views and calls
 * fetchProducts. fetchProducts either asks ProductsPresenterImpl for a page or replays the product
 * map cached in ApiResponsesSingelton. The presenter answers through onSuccessResponse or
 * onErrorResponse. The paging fields (page, per_page, totalrecords), the filter fields (sort,
 * categoryId, subCategoryId, brandID) and the flags isLoadingProducts, isLoadMoreProducts and
 * isSwipeToRefresh are read and changed by every one of these paths. Each path that changes a
 * filter sets the cached map to null first, so that the next fetchProducts sends a new request
 * instead of replaying stale results.
 */
package com.app.zapp.ui.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.BrandAdapter;
import com.app.zapp.adapters.ProductsListingAdapter;
import com.app.zapp.adapters.SubCategoriesAdapter;
import com.app.zapp.databinding.FragmentProductsBinding;
import com.app.zapp.models.Brand;
import com.app.zapp.models.Category;
import com.app.zapp.models.Item;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.SubCategory;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.productsVP.ProductsPresenterImpl;
import com.app.zapp.ui.productsVP.ProductsView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.SingleClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentProducts extends BaseFragment implements ProductsView, ProductsListingAdapter.OnDataChangeListener, SubCategoriesAdapter.OnDataChangeListener {
    /**
     * Set to false by the first scroll listener on the first scroll event of a gesture and set
     * back to true when scrolling goes idle, so that listener logs a direction at most once per
     * gesture.
     */
    public boolean canScroll = true;
    /**
     * True while a pull-to-refresh request is running. While it is true, fetchProducts and the
     * response callbacks skip the blocking progress dialog, because the swipe spinner already
     * shows progress. Both callbacks clear it when they finish.
     */
    public boolean isSwipeToRefresh = false;
    /**
     * When true and a cached map exists, fetchProducts sends a request and passes that cached map
     * to the presenter instead of replaying it. onSuccessResponse clears it, and onErrorResponse
     * clears it when it rolls a page back.
     */
    public boolean isLoadMoreProducts = false;
    /**
     * Set to true after a successful load and false while a next-page request is in flight. The
     * paging scroll listener requests another page only while this is true, so repeated scroll
     * events near the bottom cannot send duplicate requests.
     */
    public boolean isLoadingProducts = false;
    public BrandAdapter brandAdapter = null;
    public FragmentProductsBinding binding;
    /**
     * Cleared by the cart methods once a cart change has happened. Nothing in this class sets it
     * back to true.
     */
    public boolean isUpdate = true;
    @Nullable
    public Category category = null;
    public LinearLayoutManager layoutManager = null;
    /**
     * Current listing keyed by product queryId. The cart methods look up the base product here
     * with products.get(item.queryId) and clone it into the cart, so a tapped item must be present
     * in this map.
     */
    public Map<String, Item> products = null;
    /**
     * Page size sent to the presenter. Every reset path sets it back to 15.
     */
    public int per_page = 15;
    /**
     * One-based page number. It goes up in the paging listener and down in onErrorResponse when a
     * next page fails to load.
     */
    public int page = 1;
    /**
     * Total number of products reported by the last successful response. The paging listener
     * compares it with page * per_page to decide whether another page exists.
     */
    public int totalrecords = 0;
    /**
     * Sort key sent with every request. An empty string is what "Default" and the reset actions
     * use.
     */
    public String sort = "";
    /**
     * Sub-category filter. 0 is the value that the See All action and the MODEL argument branch
     * use for no specific sub-category.
     */
    public int subCategoryId = 0;
    public String subCategoryQueryId = "";
    public int categoryId = 0;
    public int brandID = 0;
    /**
     * Hosting activity held weakly. The code casts it to MainActivity or BaseActivity when it
     * needs toolbar, cart-badge and invoice calls.
     */
    public WeakReference<Context> weakReference;
    public ArrayList<Brand> brands = null;
    /**
     * Static, so one adapter reference is shared by every instance of this fragment.
     * onSuccessResponse replaces it after each successful load.
     */
    public static ProductsListingAdapter adapter;
    public SubCategoriesAdapter subCategoriesAdapter;
    public ArrayList<SubCategory> subCategories;
    public ArrayList<String> popularityList = null;
    @Nullable
    public ProductsPresenterImpl productsPresenter;
    /**
     * Last IS_BACKGROUND value seen by backgroundUpdatesReciever. It keeps that value when a later
     * broadcast has no such extra.
     */
    public boolean isFromBackground = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Both lists are created here because onCreateView adds to popularityList and brandDialog
        // reads brands.
        super.onCreate(savedInstanceState);
        popularityList = new ArrayList<String>();
        brands = new ArrayList<Brand>();
    }

    /*
     * Creates fragment
     * @params { Category category}
     * @params { int subCategoryId}
     * @params { int brandId}
     * @params { String subCategoryQueryId}
     * @returns
     * */
    public static FragmentProducts newInstance(Category category, int subCategoryId, int brandId, String subCategoryQueryId) {
        // Stores the four values under keys that onCreateView reads back. The ints are boxed as
        // Serializable values and are then read with getInt.
        FragmentProducts fragment = new FragmentProducts();
        Bundle bundle = new Bundle();
        bundle.putSerializable("MODEL", category);
        bundle.putSerializable("SUB_CATEGORY_ID", subCategoryId);
        bundle.putSerializable("BRAND_ID", brandId);
        bundle.putSerializable("SUB_CATEGORY_QUERY_ID", subCategoryQueryId);
        fragment.setArguments(bundle);
        return fragment;

    }

    /*
     * Initializing on create view
     * @params { LayoutInflater inflater}
     * @params { ViewGroup container}
     * @params { Bundle savedInstanceState}
     * @returns View
     * */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding is kept in a field because the dialogs, callbacks and receiver all update
        // these views later.
        binding = FragmentProductsBinding.inflate(inflater, container, false);
        weakReference = new WeakReference<Context>(getActivity());
        // The presenter is given this fragment as its view, so its results arrive through
        // onSuccessResponse, onErrorResponse and the other ProductsView callbacks.
        productsPresenter = new ProductsPresenterImpl(this, weakReference.get());
        // The order of these checks matters. MODEL sets categoryId and resets subCategoryId, and
        // then SUB_CATEGORY_ID overrides that reset when it is present. newInstance always writes
        // all four keys.
        if (getArguments().containsKey("MODEL")) {
            category = (Category) getArguments().getSerializable("MODEL");
            categoryId = category.id;
            subCategoryId = 0;
        }
        if (getArguments().containsKey("SUB_CATEGORY_ID")) {
            subCategoryId = getArguments().getInt("SUB_CATEGORY_ID", 0);
        }
        if (getArguments().containsKey("BRAND_ID")) {
            brandID = getArguments().getInt("BRAND_ID", 0);
        }
        if (getArguments().containsKey("SUB_CATEGORY_QUERY_ID")) {
            subCategoryQueryId = getArguments().getString("SUB_CATEGORY_QUERY_ID");
        }
        // GridLayoutManager extends LinearLayoutManager, which is what lets the paging listener
        // below cast the layout manager and call findLastVisibleItemPosition.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(weakReference.get(), 3);
        binding.productsRv.setLayoutManager(gridLayoutManager);
        binding.productsRv.setItemAnimator(new DefaultItemAnimator());
        // Only tracks scroll direction for logging. Loading more pages is done by the second
        // listener added further down.
        binding.productsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE)
                    canScroll = true;
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && canScroll) {
                    canScroll = false;
                    Log.e("Scroll", "UP");

                }
                else if (canScroll) {

                    canScroll = false;
                    Log.e("Scroll", "DOWN");
                }
            }
        });
        // The switch in the sort dialog matches on these exact strings, so changing a label here
        // also means changing its case there.
        popularityList.add("Default");
        popularityList.add("Popularity");
        popularityList.add("Lowest Item Price");
        popularityList.add("Highest Item Price");
        popularityList.add("A-Z");
        popularityList.add("Z-A");
        // Asks the presenter for brands of the current category and sub-category. The brand dialog
        // is then opened from the brand callbacks, for example onErrorResponseBrands falls back to
        // the category's own brand list.
        binding.productsFilterbyLl.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                productsPresenter.fetchBrandsFromCategory(category.queryId, subCategoryQueryId);
            }
        });

        binding.productsSortbyLl.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                // A full-screen dialog with no title bar and a transparent, dimmed background. It
                // cannot be cancelled by touching outside or pressing back, so only a list choice
                // or the cancel button closes it.
                final Dialog dialog = new Dialog(weakReference.get(), android.R.style.Theme_Light_NoTitleBar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                dialog.getWindow().setDimAmount(0.5f);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.filter_popularity_dialog);
                ListView popularityListView = dialog.findViewById(R.id.popularity_list_view);
                Button cancelButton = dialog.findViewById(R.id.cancel);
                ArrayAdapter arrayAdapter = new ArrayAdapter(weakReference.get(), R.layout.popularity_list_item, R.id.popularity_item, popularityList);
                popularityListView.setAdapter(arrayAdapter);
                popularityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The chosen label is shown on the sort bar, and its text then picks the
                        // API sort key. For example, "Lowest Item Price" gives sort = "low_price".
                        binding.productsSortbyVal.setText(popularityList.get(i));
                        switch (popularityList.get(i)){
                            case "Default":
                                sort = "";
                                break;
                            case "Popularity":
                                sort = "popularity";
                                break;
                            case "Lowest Item Price":
                                sort = "low_price";
                                break;
                            case "Highest Item Price":
                                sort = "high_price";
                                break;
                            case "A-Z":
                                sort = "a-z";
                                break;
                            case "Z-A":
                                sort = "z-a";
                                break;
                        }
                        (ApiResponsesSingelton.getInstance()).products = null;
                        page = 1;
                        per_page = 15;
                        fetchProducts(page, per_page, sort, categoryId, subCategoryId, brandID);
                        dialog.dismiss();
                    }
                });
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();

            }
        });
        // Adds an "All <category name>" entry at index 0. The list is copied first, so inserting
        // into it leaves category.subCategories unchanged.
        SubCategory subCategory = new SubCategory();
        subCategory.name = "All " + category.name;
        subCategories = new ArrayList<SubCategory>(category.subCategories);
        subCategories.add(0, subCategory);
        populateSubCategoriesData(subCategories);

        // Finds the chip whose Id equals the requested subCategoryId, marks it selected and
        // scrolls it to the center. If several entries match, the last one stays selected. The
        // adapter check passes because populateSubCategoriesData has just created it.
        if (subCategories != null && subCategories.size() > 0) {
            for (int i = 0; i < subCategories.size(); i++) {
                if (subCategories.get(i).Id == subCategoryId) {
                    if (subCategoriesAdapter != null) {
                        subCategoriesAdapter.selectedPosition = i;
                        scrollToCenter(layoutManager, binding.rvSubCategories, i);
                    }
                }
            }
        }
        // First load, using page 1, 15 items, no sort and the ids taken from the arguments.
        fetchProducts(page, per_page, sort, categoryId, subCategoryId, brandID);
        // Pull-to-refresh clears the brand filter and the cache and reloads page 1, but it keeps
        // sort and subCategoryId. Setting isLoadingProducts to false stops paging until the new
        // response arrives.
        binding.productsSwipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isSwipeToRefresh = true;
                isLoadMoreProducts = true;
                isLoadingProducts = false;
                per_page = 15;
                page = 1;
                brandID = 0;
                populateSubCategoriesData(subCategories);
                (ApiResponsesSingelton.getInstance()).products = null;
                fetchProducts(page, per_page, sort, categoryId, subCategoryId, brandID);

            }
        });
        // Loads the next page when the last item is visible. Example: page 2 with per_page 15
        // gives 30, and 30 < totalrecords 42, so page becomes 3. When page 3 is reached, 45 is not
        // below 42, so paging stops.
        binding.productsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView.getLayoutManager().getItemCount() - 1 == ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition()) {

                    if (isLoadingProducts) {
                        if (page * per_page < totalrecords) {
                            page++;
                            // isLoadMoreProducts makes fetchProducts send the cached map to the
                            // presenter instead of replaying it.
                            isLoadMoreProducts = true;
                            isLoadingProducts = false;
                            fetchProducts(page, per_page, sort, categoryId, subCategoryId, brandID );

                        }
                    }
                }
            }
        });
        ((MainActivity) weakReference.get()).logAnalyticEvent("StoreCategoryProductsView");
        ((MainActivity) weakReference.get()).logFbEvent("StoreCategoryProductsView " + category.name);
        return binding.getRoot();
    }

    /**
     * The first call creates the adapter and the horizontal layoutManager that scrollToCenter
     * later uses. Later calls only swap the adapter's data and redraw, which keeps the same layout
     * manager and scroll position.
     */
    public void populateSubCategoriesData(ArrayList mData) {
        if (subCategoriesAdapter != null) {
            subCategoriesAdapter.mData = mData;
            subCategoriesAdapter.notifyDataSetChanged();

        } else {
            subCategoriesAdapter = new SubCategoriesAdapter(weakReference.get(), mData, this);
            layoutManager = new LinearLayoutManager(weakReference.get(), RecyclerView.HORIZONTAL, false);
            binding.rvSubCategories.setLayoutManager(layoutManager);
            binding.rvSubCategories.setItemAnimator(new DefaultItemAnimator());
            binding.rvSubCategories.setAdapter(subCategoriesAdapter);
        }

    }

    /**
     * Dialog for showing brands
     *
     * @param context
     */
    public void brandDialog(Context context) {
        // Uses the same dimmed, non-cancellable full-screen style as the sort dialog. The list it
        // shows comes from the current brands field.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        dialog.getWindow().setDimAmount(0.5f);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.filter_brand_dialog);
        ListView listView = dialog.findViewById(R.id.brand_list_view);
        Button cancelButton = dialog.findViewById(R.id.action_cancel);
        TextView seeAll = dialog.findViewById(R.id.see_all);
        TextView reset = dialog.findViewById(R.id.reset);
        TextView noRecordsFound = dialog.findViewById(R.id.no_records_found);
        EditText searchEditText = dialog.findViewById(R.id.search_et);
        // If there are no brands, the dialog shows the "no records" text instead of the list.
        if (brands.size() == 0) {
            listView.setVisibility(View.GONE);
            noRecordsFound.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            noRecordsFound.setVisibility(View.GONE);
        }

        // A new adapter is built each time the dialog opens, so the search filter always starts
        // from the full brand list.
        brandAdapter = new BrandAdapter(brands);
        listView.setAdapter(brandAdapter);
        // The adapter applies the tapped brand through this listener's fragment and dialog.
        brandAdapter.onPerformClickListner = new BrandFilterClickListener(this, dialog);
        // See All drops every filter: it restores the category's brand list, resets the labels,
        // sets sort to empty and the sub-category and brand ids to 0, and reloads page 1. It then
        // moves the chip selection back to index 0, the "All" entry.
        seeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
                brands = category.brands;
                binding.productsFilterbyVal.setText(context.getString(R.string.brand));
                binding.productsSortbyVal.setText(context.getString(R.string.default_));
                populateSubCategoriesData(subCategories);
                if (brands.size() == 0) {
                    listView.setVisibility(View.GONE);
                    noRecordsFound.setVisibility(View.VISIBLE);
                } else {
                    listView.setVisibility(View.VISIBLE);
                    noRecordsFound.setVisibility(View.GONE);
                }
                if (brandAdapter != null) {
                    brandAdapter.brandList = brands;
                    brandAdapter.notifyDataSetChanged();
                }else{
                    brandAdapter = new BrandAdapter(brands);
                    listView.setAdapter(brandAdapter);
                }

                sort = "";
                categoryId = category.id;
                subCategoryId = 0;
                brandID = 0;
                (ApiResponsesSingelton.getInstance()).products = null;
                // As in Reset, the request starts again from the first page.
                page = 1;
                per_page = 15;
                fetchProducts(page, per_page, sort, categoryId, subCategoryId, brandID);
                if (binding.rvSubCategories != null) {
                    scrollToCenter(layoutManager, binding.rvSubCategories, 0);
                }
                if (subCategoriesAdapter != null) {
                    subCategoriesAdapter.selectedPosition = 0;
                    subCategoriesAdapter.notifyDataSetChanged();
                }


            }
        });

        // Unlike See All, Reset keeps the selected category and sub-category and clears only the
        // sort and the brand filter before reloading page 1.
        reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.productsFilterbyVal.setText(context.getString(R.string.brand));
                binding.productsSortbyVal.setText(context.getString(R.string.default_));
                sort = "";
                brandID = 0;
                page = 1;
                per_page = 15;
                (ApiResponsesSingelton.getInstance()).products = null;
                fetchProducts(page, per_page,sort, categoryId, subCategoryId, brandID);
                dialog.dismiss();
            }
        });


        // Each keystroke passes the current text to the adapter's filter, which narrows the
        // visible brands.
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                brandAdapter.getFilter().filter(charSequence);
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /*
     * Fetches Products
     * @params { int page }
     * @params { int per_page }
     * @params { String sort }
     * @params { int categoryId }
     * @params { int subCategoryId }
     * @params { int brandId }
     * @params
     * @returns
     * */
    public void fetchProducts(int page, int per_page, String sort, int categoryId, int subCategoryId, int brandId) {
        // The progress dialog shown here is closed by hideProgress in the success or error
        // callback. It is skipped during pull-to-refresh, because the swipe spinner is showing.
        if (!isSwipeToRefresh)
            helper.AlertProgressDialogue(weakReference.get(), "show");
        binding.noRecords.setVisibility(View.GONE);
        // There are three paths. With no cache, it requests a page into a new insertion-ordered
        // map. With a cache and a load-more in progress, it requests a page and passes the cached
        // map. With a cache and no load-more, it replays the cached map through onSuccessResponse
        // using the last totalrecords, without sending a request.
        if (ApiResponsesSingelton.getInstance().products == null) {
            productsPresenter.fetchProducts(page, per_page,sort, categoryId, subCategoryId, brandId, new LinkedHashMap<String, Item>());
        } else {
            if (isLoadMoreProducts) {
                productsPresenter.fetchProducts(page, per_page, sort, categoryId, subCategoryId, brandId, ApiResponsesSingelton.getInstance().products);

            } else {
                onSuccessResponse(ApiResponsesSingelton.getInstance().products, totalrecords);
            }
        }
    }

    /*
     * Distance from the center of the view to the center of the container
     * @params { RecyclerView.LayoutManager layoutManager }
     * @params { View targetView }
     * @params { OrientationHelper helper }
     * @returns int
     * */
    public int distanceToCenter(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView, OrientationHelper helper) {
        // The result is the child's center minus the container's center, measured along the
        // helper's axis. Example: start 100 and width 80 give a child center of 140. With a start
        // padding of 0 and a total space of 400, the container center is 200, so the result is -60
        // and the child sits 60 pixels before the center.
        int childCenter = helper.getDecoratedStart(targetView) + helper.getDecoratedMeasurement(targetView) / 2;
        int containerCenter;
        if (layoutManager.getClipToPadding()) {
            containerCenter = helper.getStartAfterPadding() + helper.getTotalSpace() / 2;
        } else {
            // When padding is not clipped, the center is taken as half of the helper's end
            // coordinate rather than from the padded area.
            containerCenter = helper.getEnd() / 2;
        }
        return childCenter - containerCenter;
    }

    /*
     * Scrolls item in view to center
     * @params { LinearLayoutManager llManager }
     * @params { RecyclerView recyclerView }
     * @params { int position }
     * @params
     * @returns
     * */
    public void scrollToCenter(LinearLayoutManager llManager, RecyclerView recyclerView, final int position) {
        // LinearLayoutManager implements ScrollVectorProvider, so the custom scroller is always
        // built for the layout manager this fragment passes in.
        RecyclerView.SmoothScroller smoothScroller;
        if (llManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider) {
            smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
                // Replaces the default end-alignment with a centering move. When the target view
                // is laid out, the scroller moves by its offset from the center, so the chip comes
                // to rest in the middle.
                protected void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {

                    // Both axes are measured with the horizontal helper
                    int[] snapDistances = new int[2];
                    if (llManager.canScrollHorizontally()) {
                        snapDistances[0] = distanceToCenter(llManager, targetView, OrientationHelper.createHorizontalHelper(llManager));
                    }
                    if (llManager.canScrollVertically()) {
                        snapDistances[1] = distanceToCenter(llManager, targetView, OrientationHelper.createHorizontalHelper(llManager));
                    }
                    final int dx = snapDistances[0];
                    final int dy = snapDistances[1];
                    // The duration comes from the larger of the two distances. A zero distance
                    // gives no time, and the action is then left unchanged.
                    final int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
                    if (time > 0) {
                        action.update(dx, dy, time, mDecelerateInterpolator);
                    }
                }

                @Override
                protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                    // Milliseconds per pixel. At 420 dpi this is 70 / 420, about 0.167 ms per
                    // pixel, so a 300-pixel move takes about 50 ms before deceleration is added.
                    return 70f / displayMetrics.densityDpi;
                }

            };
        } else {
            smoothScroller = null;
        }
        if (smoothScroller != null) {
            smoothScroller.setTargetPosition(position);
            llManager.startSmoothScroll(smoothScroller);
        }
    }

    /*
     * Callback for data change when we click the quantity plus minus option in product item
     * @params { int type }
     * @params { Item item }
     * @params
     * @returns
     * */
    @Override
    public void onDataChanged(int type, Item item) {
        // Builds the cart key from the product queryId plus the selected option ids. Example:
        // product "P" with color id 7 and size id 3 gives "P-7-3". Selected variants are joined
        // without separators and added after one more dash.
        String queryId = item.queryId;
        if (item.selectedColor != null) {
            queryId = queryId + "-" + item.selectedColor.id;
        }
        if (item.selectedSize != null) {
            queryId = queryId + "-" + item.selectedSize.id;
        }
        if(item.selectedVariants != null && item.selectedVariants.size()>0){
            String tempQueryID="";
            for(int variantIndex= 0; variantIndex<item.selectedVariants.size();variantIndex++){
                tempQueryID =tempQueryID +item.selectedVariants.get(variantIndex).toString();
            }

            queryId =queryId +"-"+tempQueryID;
        }
        Map<String, Item> itemArrayList = FrontEngine.ourInstance.itemCart.getItemArrayList();
        // Type 3 opens the single-product flow. Type 1 decreases the quantity or removes the item.
        // Any other type adds the item, after checking which merchant the cart belongs to.
        if (type == 3) {
            productsPresenter.fetchSingleProduct(item);
            return;
        }
        if (type == 1) {
            // Products with colors, sizes or variants cannot be decreased here, so the
            // single-product flow handles them instead. The last check looks up the base product
            // in the current listing by its plain queryId.
            if (item.cartQuantity > 1) {
                if (item.getColorList().size() > 0 | item.getSizeList().size() > 0) {
                    productsPresenter.fetchSingleProduct(item);
                    return;
                }
                if(item.variantCount>0) //If the product has variants.
                {
                    productsPresenter.fetchSingleProduct(item);
                    return;
                }
                if(item.variationItems.size()>0) //If the product has variants.
                {
                    productsPresenter.fetchSingleProduct(item);
                    return;
                }
                if(this.products.get(item.queryId).clone().variantCount>0) //If the product has variants.
                {
                    productsPresenter.fetchSingleProduct(item);
                    return;
                }

                // The quantity is decreased on the cart entry stored under the full option key,
                // not on the listing item.
                FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId).subCartQuantity();


                // The price taken off is the discounted cost when a promotion exists and the plain
                // price otherwise. The false flag is the counterpart of the true used in
                // addProduct.
                if (item.promotion != null)
                    FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, false);
                else
                    FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, false);


                if (products != null)
                    adapter.notifyDataSetByLsit(products);
                if (isUpdate)
                    isUpdate = false;
                ((MainActivity) weakReference.get()).setCartQuantity();
            } else {
                // A quantity of 1 or less means the item is removed from the cart. Its price is
                // taken off the total first.
                if (item.promotion != null)
                    FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, false);
                else
                    FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, false);
                // If the cart map is already empty, the cart is replaced with a new ItemCart and
                // any open invoice is cancelled.
                if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() == 0) {
                    FrontEngine.ourInstance.itemCart.getItemArrayList().remove(queryId);

                    FrontEngine.ourInstance.itemCart = new ItemCart();
                    if (FrontEngine.ourInstance.invoice != null) {
                        ((BaseActivity) weakReference.get()).cancelInvoice(weakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.ourInstance.invoice.queryId, true);
                    }
                } else {
                    // Marks and removes the entry only when the cart holds this exact key.
                    if (FrontEngine.ourInstance.itemCart.getItemArrayList().containsKey(queryId)) {
                        FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId).removeBool = true;
                        FrontEngine.ourInstance.itemCart.getItemArrayList().remove(queryId);
                    }
                }
                ((MainActivity) weakReference.get()).setCartQuantity();
                if (products != null)
                    adapter.notifyDataSetByLsit(products);
            }
        } else {
            // Adding an item from a merchant other than that of the first cart item opens a
            // choice. Yes clears the cart and invoice and then adds the item, No opens the cart
            // screen, and Delete only closes the dialog.
            if (FrontEngine.ourInstance.itemCart != null && FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 0 && !(item.merchantQueryId.equals(FrontEngine.ourInstance.itemCart.getItemList().get(0).merchantQueryId))) {
                View dialogCartClear = LayoutInflater.from(getContext()).inflate(R.layout.layout_clear_cart, null);
                TextView yes_btn = dialogCartClear.findViewById(R.id.yes_btn);
                TextView delete_btn = dialogCartClear.findViewById(R.id.delete_btn);
                TextView no_btn = dialogCartClear.findViewById(R.id.no_btn);
                AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
                dialog.setView(dialogCartClear);
                final AlertDialog alertDialog = dialog.create();
                alertDialog.show();
                alertDialog.setCancelable(false);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Copied into a final local so the anonymous Yes listener can use the key built
                // above.
                String finalQueryId = queryId;
                yes_btn.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void performClick(View view) {
                        alertDialog.dismiss();
                        if (FrontEngine.ourInstance.invoice != null) {
                            ((BaseActivity) weakReference.get()).cancelInvoice(weakReference.get().getResources().getString(R.string.cancel_invoice_due_to_select_item_from_different_merchant), FrontEngine.ourInstance.invoice.queryId, false);
                        }
                        // A new cart and a null invoice make sure the item added next is the only
                        // one in the cart.
                        FrontEngine.ourInstance.itemCart = new ItemCart();
                        FrontEngine.ourInstance.setInvoice(null);
                        addProduct(item, finalQueryId, itemArrayList, true);
                    }
                });
                no_btn.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void performClick(View view) {
                        alertDialog.dismiss();
                        ((MainActivity) weakReference.get()).openCartFragment();
                    }
                });

                delete_btn.setOnClickListener(new SingleClickListener() {
                    @Override
                    public void performClick(View view) {
                        alertDialog.dismiss();
                    }
                });
            } else {

                addProduct(item, queryId, itemArrayList, true);
            }
        }
    }

    /*
     * Adds the product to cart
     * @params { Item item }
     * @params { String queryId }
     * @params { Map<String, Item> itemsList }
     * @params { boolean isAdd }
     * @returns
     * */
    public void addProduct(Item item, String queryId, Map<String, Item> itemsList, boolean isAdd) {
        // Rules in order: the item needs stock unless it is unlimited, the cart quantity may not
        // go above the available stock, and products with options go to the single-product flow.
        // Only then does the cart change.
        boolean canAdd = isAdd;
        if (!(item.productAvailableQuantity > 0) & !(item.isUnlimited)) {
            new CustomDialog(weakReference.get(), weakReference.get().
                    getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.oops),
                    weakReference.get().getResources().getString(R.string.quantity_is_less_than_zero)).show();
            return;
        }
        if (!item.isUnlimited) {

            // Example: available stock 3 and a cart entry holding 3 shows the alert and sets
            // canAdd to false, so nothing is added.
            if (itemsList.containsKey(queryId)) {
                if (itemsList.get(queryId).cartQuantity >= item.productAvailableQuantity) {


                    new CustomDialog(weakReference.get(), weakReference.get().
                            getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert),
                            weakReference.get().getResources().getString(R.string.exceeds_quantity)).show();

                    canAdd = false;
                }
            }
        }
        if (canAdd) {

            // Colors, sizes, variant counts or variation items all mean the user must pick options
            // first, so the single-product fetch is used instead of a direct add.
            if ((item.getColorList().size() > 0 | item.getSizeList().size() > 0)) {//Variations..
                productsPresenter.fetchSingleProduct(item);
                return;
            }
            if(item.variantCount>0) //If the product has variants.
            {
                productsPresenter.fetchSingleProduct(item);
                return;
            }
            if(item.variationItems.size()>0) //If the product has variants.
            {
                productsPresenter.fetchSingleProduct(item);
                return;
            }
            if(this.products.get(item.queryId).clone().variantCount>0) //If the product has variants.
            {
                productsPresenter.fetchSingleProduct(item);
                return;
            }
            // A new entry is stored under the full option key. Its value is a clone of the listing
            // product with cartQuantity 1, so cart changes do not change the listing map.
            if (!itemsList.containsKey(queryId)) {
                item.cartQuantity = 1;
                FrontEngine.ourInstance.itemCart.addItem(item);

                FrontEngine.ourInstance.itemCart.getItemArrayList().put(queryId, this.products.get(item.queryId).clone());
                FrontEngine.ourInstance.itemCart.getItemArrayList().get(queryId).cartQuantity = 1;
                if (FrontEngine.ourInstance.itemCart.getItemArrayList().size() > 1) {
                    if (isUpdate)
                        isUpdate = false;
                }
            } else {
                // For an existing entry, the quantity is raised first, then the entry is replaced
                // with a new clone that keeps the raised quantity and the entry's instructions.
                itemsList.get(queryId).addCartQuantity();
                Item cartItem = this.products.get(item.queryId).clone();
                cartItem.cartQuantity = itemsList.get(queryId).cartQuantity;
                cartItem.instructions = itemsList.get(queryId).instructions;
                FrontEngine.ourInstance.itemCart.getItemArrayList().put(queryId, cartItem);
                if (isUpdate)
                    isUpdate = false;
            }
            // The total grows by the discounted cost for promoted items and by the plain price
            // otherwise. The discounted-amount total is then updated with the plain price.
            if (item.promotion != null)
                FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, true);
            else
                FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, true);
            FrontEngine.ourInstance.itemCart.setTotalDiscountedAmount(item.cents);
            if(FrontEngine.ourInstance.itemCart!=null)
            {


                if(itemsList.size()>0)
                for (Map.Entry<String, Item> entry : itemsList.entrySet()) {
                    int count = entry.getValue().cartQuantity;

                }
            }
            // Redraws the listing so quantity badges match the cart, and updates the cart counter
            // in the toolbar.
            if (products != null)
                adapter.notifyDataSetByLsit(products);
            ((MainActivity) weakReference.get()).setCartQuantity();
        }
    }

    /*
     * Dismiss Progress Bar
     * @params
     * @returns
     * */
    @Override
    public void hideProgress() {
        // Closes the progress dialog opened by fetchProducts.
        helper.AlertProgressDialogue(weakReference.get(), "dismiss");
    }

    /*
     * Produts Success Response
     * @params { Map<String,Item> products }
     * @params { int count }
     * @params
     * @returns
     * */
    @Override
    public void onSuccessResponse(Map<String, Item> products, int count) {
        // A count of 0 shows the empty state and keeps the current products, totalrecords and
        // flags as they were.
        if (count == 0) {
            binding.noRecords.setVisibility(View.VISIBLE);
            binding.productsRv.setVisibility(View.GONE);
            binding.productsSwipeContainer.setRefreshing(false);
            if (!isSwipeToRefresh)
                hideProgress();
        } else {
            // On success, the map and total are stored, paging is allowed again, the map is cached
            // in the singleton for later replays, and a new adapter is bound.
            this.products = products;
            totalrecords = count;
            isLoadingProducts = true;
            isLoadMoreProducts = false;
            binding.productsRv.setVisibility(View.VISIBLE);
            (ApiResponsesSingelton.getInstance()).products = products;
            binding.noRecords.setVisibility(View.GONE);
            binding.productsSwipeContainer.setVisibility(View.VISIBLE);
            adapter = new ProductsListingAdapter(weakReference.get(), this.products, this);
            binding.productsRv.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            if (!isSwipeToRefresh)
                hideProgress();
            if (binding.productsSwipeContainer.isRefreshing())
                binding.productsSwipeContainer.setRefreshing(false);
            // After a page after the first, the grid returns near where the earlier pages ended.
            // Example: page 3 with per_page 15 gives index 30, and the grid scrolls to position
            // 26.
            if (page > 1) {
                int lastItemIndex = (page - 1) * per_page;
                binding.productsRv.getLayoutManager().scrollToPosition(lastItemIndex - 4);
            }
        }

        // Cleared on both branches, so the next fetch shows the progress dialog again.
        isSwipeToRefresh = false;

    }

    /*
     * Shows an alert with the error message
     * @params { String error }
     * @params
     * @returns
     * */
    @Override
    public void onResponseError(String error) {
        // Shows the presenter's error text in a one-button alert.
        new CustomDialog(weakReference.get(), weakReference.get().
                getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert),
                error).show();
    }

    /*
     * Remove progress diloge when we got error response
     * @params { Constants.ErrorTypes errorType }
     * @params { String error }
     * @returns
     * */
    @Override
    public void onErrorResponse(Constants.ErrorTypes errorType, String error) {
        // A failed next page goes back to the previous page number and allows paging again, so the
        // next scroll to the bottom retries it. Example: a failed page 3 goes back to 2, and the
        // products already shown stay visible. Any other failure shows the empty state.
        if (isLoadMoreProducts && page > 1 && products != null) {
            page--;
            isLoadingProducts = true;
            isLoadMoreProducts = false;
        } else {
            binding.noRecords.setVisibility(View.VISIBLE);
            binding.productsRv.setVisibility(View.GONE);
        }
        // The swipe spinner is always stopped, whichever branch ran.
        binding.productsSwipeContainer.setRefreshing(false);
        if (!isSwipeToRefresh)
            hideProgress();

        isSwipeToRefresh = false;
    }

    /*
     * Show brands dialog when we got error while fetching brands
     * @params
     * @returns
     * */
    public void onErrorResponseBrands() {
        // When brands could not be fetched, the brand dialog falls back to the brands stored on
        // the category.
        brands = category.brands;
        brandDialog(weakReference.get());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /*
     * Updates view responding to onresume
     * @params
     * @returns
     * */
    @Override
    public void onResume() {
        super.onResume();

        // Records this screen as the current search context in FrontEngine: level 4, the current
        // company's queryId or an empty string, and this category's name and id.
        FrontEngine.levelSearchIdentifiers = 4;
        FrontEngine.searchMerchantID = FrontEngine.ourInstance.companyModel != null ? FrontEngine.ourInstance.companyModel.queryId : "";
        FrontEngine.searchLevelDynamicName = category.name;
        FrontEngine.searchCategoryID = categoryId;
        // Redraws the listing so cart quantities changed on other screens appear when the user
        // comes back.
        if (adapter != null & products != null)
            adapter.notifyDataSetByLsit(products);
        ((MainActivity) weakReference.get()).toolbarCartVisibility();
        ((MainActivity) weakReference.get()).toolbarTitleVisibility(category.merchant);
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).showAddressLinearLayout(false);
        ((MainActivity) weakReference.get()).setCartQuantity();
        ((MainActivity) weakReference.get()).setToolbarBackground(false);
        ((MainActivity) weakReference.get()).actionbarLeftBtn.setVisibility(View.VISIBLE);
        ((MainActivity) weakReference.get()).setActionBarLeftResource();

    }

    /**
     * When the broadcast reports a return from the background, the fragment clears the brand
     * filter and the cache, resets the labels and reloads page 1 with the current sort and
     * sub-category.
     */
    public final BroadcastReceiver backgroundUpdatesReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras != null) {

                if (extras.containsKey("IS_BACKGROUND")) {
                    isFromBackground = extras.getBoolean("IS_BACKGROUND");
                }
                if (isFromBackground) {
                    per_page = 15;
                    page = 1;
                    brandID = 0;
                    binding.productsSortbyVal.setText("Default");
                    binding.productsFilterbyVal.setText("Brand");
                    populateSubCategoriesData(subCategories);
                    (ApiResponsesSingelton.getInstance()).products = null;
                    fetchProducts(page, per_page,sort, categoryId, subCategoryId, brandID);
                }

            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so background broadcasts are handled only
        // while the fragment is started.
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver(backgroundUpdatesReciever, new IntentFilter("IS_APPLICATION_FROM_BACKGROUND"));
    }

    @Override
    public void onStop() {
        super.onStop();
        if (backgroundUpdatesReciever != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(backgroundUpdatesReciever);
    }
}
