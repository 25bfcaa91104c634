/*
 * Shows one store's page: its name and images, its promotions as a horizontal strip of images, up
 * to eight of its categories in fixed footer slots, and a favourite toggle. The store's
 * CompanyModel comes from the fragment arguments under "MODEL" and is also handed to FrontEngine.
 * Categories come either from StorePresenterImpl, which reports back through OnSuccessResponse or
 * OnErrorResponse, or from the list cached in ApiResponsesSingelton. isFragmentDestroyed is set in
 * onStop and onDestroy and cleared in onResume; it decides whether a category result is drawn at
 * once or parked in pendingCategories until the next resume. markFavouriteUnFavouriteSuccess
 * updates the favourite flag and the shared favourite lists for a given model.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Promotion;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.storeVP.StorePresenterImpl;
import com.app.zapp.ui.storeVP.StoreView;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.likeButton.LikeButton;
import com.app.zapp.utils.likeButton.OnLikeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class FragmentStore extends BaseFragment implements StoreView, OnLikeListener {


    /**
     * Set from the "MODEL" argument in onCreateView, and read by most later methods without a null
     * check, so that argument must be present before the view is built.
     */
    @Nullable
    public CompanyModel dataModel = null;
    @BindView(R.id.no_records)
    TextView noRecords;
    @BindView(R.id.no_promo_records)
    TextView noPromoRecords;
    @BindView(R.id.action_bar_profile)
    ImageView actionBarRightBtn;
    @BindView(R.id.actionbar_search_inp)
    TextView searchInp;
    /**
     * Starts false and is true from onStop or onDestroy until the next onResume; OnSuccessResponse
     * reads it to choose between drawing and parking a result.
     */
    public Boolean isFragmentDestroyed = false;
    @BindView(R.id.store_img)
    ImageView storeImg;
    public View rootView;
    @BindView(R.id.action_bar_cart_rl)
    RelativeLayout cartRL;
    @BindView(R.id.item_quantity_cart)
    TextView cartCountTxt;
    @BindView(R.id.action_bar_left)
    ImageView actionBarleftBtn;
    @BindView(R.id.store_more_info)
    TextView moreInfoTxt;
    @BindView(R.id.main_footer_ll1)
    LinearLayout funcFooLL1;
    @BindView(R.id.main_footer_ll2)
    LinearLayout funcFooLL2;
    @BindView(R.id.main_footer_ll3)
    LinearLayout funcFooLL3;
    @BindView(R.id.main_footer_ll4)
    LinearLayout funcFooLL4;
    @BindView(R.id.main_footer_ll5)
    LinearLayout funcFooLL5;
    @BindView(R.id.main_footer_ll6)
    LinearLayout funcFooLL6;
    @BindView(R.id.main_footer_ll7)
    LinearLayout funcFooLL7;
    @BindView(R.id.main_footer_ll8)
    LinearLayout funcFooLL8;
    @BindView(R.id.main_footer_icon1)
    ImageView funcFooIcon1;
    @BindView(R.id.main_footer_icon2)
    ImageView funcFooIcon2;
    @BindView(R.id.main_footer_icon3)
    ImageView funcFooIcon3;
    @BindView(R.id.main_footer_icon4)
    ImageView funcFooIcon4;
    @BindView(R.id.main_footer_icon5)
    ImageView funcFooIcon5;
    @BindView(R.id.main_footer_icon6)
    ImageView funcFooIcon6;
    @BindView(R.id.main_footer_icon7)
    ImageView funcFooIcon7;
    @BindView(R.id.main_footer_icon8)
    ImageView funcFooIcon8;
    @BindView(R.id.main_footer_lab_1)
    TextView funcFooLab1;
    @BindView(R.id.main_footer_lab_2)
    TextView funcFooLab2;
    @BindView(R.id.main_footer_lab_3)
    TextView funcFooLab3;
    @BindView(R.id.main_footer_lab_4)
    TextView funcFooLab4;
    @BindView(R.id.main_footer_lab_5)
    TextView funcFooLab5;
    @BindView(R.id.main_footer_lab_6)
    TextView funcFooLab6;
    @BindView(R.id.main_footer_lab_7)
    TextView funcFooLab7;
    @BindView(R.id.main_footer_lab_8)
    TextView funcFooLab8;
    @BindView(R.id.categories_ll)
    LinearLayout categoriesLL;
    @BindView(R.id.bottom_func_lab)
    TextView funcLabel;
    @BindView(R.id.footer_item_panel_2)
    LinearLayout footerPanel2;
    @BindView(R.id.footer_item_panel_1)
    LinearLayout footerPanel1;
    @BindView(R.id.action_bar_title)
    TextView actionBarTitle;
    @BindView(R.id.bottom_promo_see_all)
    TextView promoSeeAll;
    @BindView(R.id.bottom_func_see_all_icon_promo)
    ImageView promoSeeAllIcon;
    @BindView(R.id.bottom_promo_lab)
    TextView promoLabel;
    @BindView(R.id.grocery_img)
    ImageView topImg;
    @BindView(R.id.bottom_func_see_all)
    TextView funcSeeAll;
    @BindView(R.id.bottom_func_see_all_icon)
    ImageView funcSeeAllIcon;
    @BindView(R.id.bottom_promo_hsv)
    HorizontalScrollView promoHSv;
    @BindView(R.id.bottom_promo_hsv_ll)
    LinearLayout promoHsvLL;
    @BindView(R.id.detail_favorite)
    LikeButton likeButton;
    @BindView(R.id.main_bottom_swipe_container)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.main_bottom_rv)
    RecyclerView recyclerView;

    /**
     * Holds the hosting activity, captured in onCreateView; the casts to MainActivity in this
     * class require the host to be that activity.
     */
    public WeakReference<Context> weakReference;
    public StorePresenterImpl storePresenter;
    /**
     * Static, so it outlives any one instance. With categoriesStoreList it records which store the
     * categories in ApiResponsesSingelton were cached for; both are written only in
     * OnSuccessResponse.
     */
    private static String categoriesStoreId;
    /**
     * Compared by reference in onCreateView, not by contents, so a list that other code puts into
     * the singleton fails the cache check even when its items match.
     */
    private static ArrayList<Category> categoriesStoreList;
    @Nullable
    private ArrayList<Category> pendingCategories;

    public FragmentStore() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_store, container, false);
        weakReference = new WeakReference<Context>(getActivity());


        // The presenter gets this fragment as its view and the activity as its context. Binding
        // must come before any bound field is used, including the cached branch below, which calls
        // OnSuccessResponse synchronously.
        storePresenter = new StorePresenterImpl(this, weakReference.get());
        ButterKnife.bind(this, rootView);

        // The model is shared through FrontEngine.ourInstance only when the key exists;
        // getArguments() must be non-null here.
        if (getArguments().containsKey("MODEL")) {
            dataModel = (CompanyModel) getArguments().getSerializable("MODEL");
            FrontEngine.ourInstance.setCompanyModel(dataModel);

        }
        actionBarTitle.setText(dataModel.getName());

        // The same URL is loaded twice: circle-cropped into the small storeImg, and center-cropped
        // without the circle into the top banner. With an empty URL neither load runs, and both
        // views keep their layout drawables. The application context ties the requests to the
        // application lifecycle rather than this fragment's.
        if (!TextUtils.isEmpty(dataModel.getImageUrl())) {
            Glide.with(weakReference.get().getApplicationContext())
                    .load(dataModel.getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.error_placeholder)
                    .apply(RequestOptions.circleCropTransform())
                    .error(R.mipmap.error_placeholder)
                    .into(storeImg);
        }

        if (!TextUtils.isEmpty(dataModel.getImageUrl())) {
            Glide.with(weakReference.get().getApplicationContext())
                    .load(dataModel.getImageUrl())
                    .centerCrop()
                    .placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder)
                    .into(topImg);
        }

        funcLabel.setText(getString(R.string.categories));
        // Categories cached in ApiResponsesSingelton are reused without a network call, but only
        // when they were cached for this store.
        if (ApiResponsesSingelton.getInstance()
                .getCategories() == null
                || ApiResponsesSingelton.getInstance().getCategories() != categoriesStoreList
                || !String.valueOf(dataModel.getQueryId()).equals(categoriesStoreId)) {
            storePresenter.fetchCategories(dataModel.getQueryId(), weakReference.get());
        } else {
            // A cache hit goes through the normal success path, which stores the same list and id
            // again and fills the slots.
            OnSuccessResponse(ApiResponsesSingelton.getInstance()
                    .getCategories());
        }


        // A null list is replaced in place on the shared model, so the size check below and later
        // readers get an empty list instead.
        if (dataModel.getPromotions() == null) {
            dataModel.setPromotions(new ArrayList<>());
        }

        if (dataModel.getPromotions()
                .size() > 0) {

            promoSeeAll.setVisibility(View.VISIBLE);
            promoSeeAllIcon.setVisibility(View.VISIBLE);
            noPromoRecords.setVisibility(View.GONE);
            promoHSv.setVisibility(View.VISIBLE);

            if (dataModel.getPromotions() == null) {
                dataModel.setPromotions(new ArrayList<Promotion>());
            }
            ArrayList<Promotion> promotions = dataModel.getPromotions();
            // The system inflater built from the application context is used for each promotion
            // view.
            LayoutInflater inflater2 = (LayoutInflater) weakReference.get()
                    .getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < promotions.size(); i++) {
                Promotion promotion = promotions.get(i);

                // Inflated with no parent, so the root's layout params are not applied; only the
                // image view found inside it is added to the strip.
                View view =
                        inflater2.inflate(R.layout.bottom_promo_imageview, null);
                AppCompatImageView singleViewPromo =
                        view.findViewById(R.id.promo_img_view);
                if (!TextUtils.isEmpty(promotion.getImageUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(promotion.getImageUrl())
                            .centerCrop()
                            .placeholder(R.mipmap.error_placeholder)
                            .error(R.mipmap.error_placeholder)
                            .into(singleViewPromo);
                }


                // One image per promotion, in list order; the promotion's query id is kept as the
                // image view's tag.
                singleViewPromo.setTag(promotion.getQueryId());
                promoHsvLL.addView(singleViewPromo);
            }

        } else {
            // With no promotions, the strip and its see-all controls are hidden and the
            // empty-promotions text is shown.
            promoSeeAll.setVisibility(View.GONE);
            promoSeeAllIcon.setVisibility(View.GONE);
            noPromoRecords.setVisibility(View.VISIBLE);
            promoHSv.setVisibility(View.GONE);

        }


        // Pulling to refresh reloads nothing; the indicator is switched off as soon as it starts.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });

        // The initial state is set before the listener is attached, so any callback setLiked might
        // fire reaches no listener and sends no favourite request.
        if (dataModel.isFavourite()) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        likeButton.setOnLikeListener(this);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared first so that the replay below is drawn instead of being parked
        // again.
        isFragmentDestroyed = false;
        if (pendingCategories != null) {
            // The field is copied and cleared before the call, so each parked result is applied
            // once.
            ArrayList<Category> categories = pendingCategories;
            pendingCategories = null;
            OnSuccessResponse(categories);
        }
        // These static search fields are rewritten on every resume, so any scope another screen
        // left in them is replaced by this store: level 3, this store's id and name, and category
        // 0.
        FrontEngine.levelSearchIdentifiers = 3;
        FrontEngine.searchMerchantID = dataModel.getQueryId();
        FrontEngine.searchLevelDynamicName = dataModel.getName();
        FrontEngine.searchCategoryID = 0;
        ((MainActivity) weakReference.get()).footerLayoutVisibility(true);
        ((MainActivity) weakReference.get()).toolbarVisibility(false);
        ((MainActivity) weakReference.get()).setToolbarBackground(true);
        ((MainActivity) weakReference.get()).setCartQuantity();
        ((MainActivity) getActivity()).toolBarBackBtn(true);
        ((MainActivity) getActivity()).toolBarBackBtn(true);
        ((MainActivity) weakReference.get()).toolbarVisibility(false);

    }

    @Override
    public void onStop() {
        super.onStop();
        // Marks the views as off screen; category results that arrive after this are parked.
        isFragmentDestroyed = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Also set here, because the fragment can be destroyed without a later onResume.
        isFragmentDestroyed = true;
    }

    @OnClick(R.id.bottom_func_see_all)
    public void openCategories() {
        // Copies the singleton's current list, which is the list OnSuccessResponse last stored,
        // into the model before MainActivity opens the categories screen with it.
        dataModel.setCategories(ApiResponsesSingelton.getInstance()
                .getCategories());
        ((MainActivity) weakReference.get()).openFragmentCategories(dataModel);
    }

    @OnClick(R.id.actionbar_search_inp)
    public void searchInpOnClick() {
        ((MainActivity) weakReference.get()).openFragmentSearch(Constants.SearchType.PRODUCTS_SEARCH);
    }

    @OnClick(R.id.store_more_info)
    public void setMoreInfoFunction() {


        Helper.toastMessage(weakReference.get());
    }

    @OnClick({R.id.main_footer_ll1, R.id.main_footer_ll2, R.id.main_footer_ll3, R.id.main_footer_ll4, R.id.main_footer_ll5, R.id.main_footer_ll6, R.id.main_footer_ll7, R.id.main_footer_ll8})
    @Nullable
    public void categoryOnClick(View v) {
        // Only slots filled in OnSuccessResponse carry a Category tag; the cast fails if a slot
        // holds a tag of another type.
        Category category = (Category) v.getTag();
        ((MainActivity) weakReference.get()).openFragmentProducts(category);
    }

    @OnClick(R.id.action_bar_profile)
    public void actionBarOnClick() {
        ((MainActivity) weakReference.get()).onBackPressed();
    }

    @OnClick(R.id.actionbar_search_inp)
    public void actionSearchBar() {
        Helper.toastMessage(weakReference.get());
    }

    @OnClick(R.id.action_bar_cart_rl)
    public void cartRlOnClick() {
        ((MainActivity) weakReference.get()).openCartFragment();
    }


    /**
     * Hides the whole categories area and shows the empty-records text. Unlike OnSuccessResponse,
     * it does not check isFragmentDestroyed and changes the views at once.
     */
    public void OnErrorResponse() {
        funcSeeAll.setVisibility(View.GONE);
        funcSeeAllIcon.setVisibility(View.GONE);
        noRecords.setVisibility(View.VISIBLE);
        categoriesLL.setVisibility(View.GONE);
    }

    public void OnSuccessResponse(@NonNull ArrayList<Category> categories) {
        // Drops results that arrive after onStop or onDestroy, because the bound views may no
        // longer be on screen. In that case the result is kept and applied again in onResume.
        if (isFragmentDestroyed) {
            pendingCategories = categories;
            return;
        }
        // The singleton list, the static id and the static list are written together, so the cache
        // check in onCreateView passes the next time this same store opens.
        ApiResponsesSingelton.getInstance()
                .setCategories(categories);
        categoriesStoreId = String.valueOf(dataModel.getQueryId());
        categoriesStoreList = categories;
        funcSeeAll.setVisibility(View.VISIBLE);
        funcSeeAllIcon.setVisibility(View.VISIBLE);
        noRecords.setVisibility(View.GONE);
        categoriesLL.setVisibility(View.VISIBLE);

        // More than four categories show the second footer panel: six categories show both panels,
        // and three hide the second.
        if (categories.size() > 4) {
            footerPanel2.setVisibility(View.VISIBLE);

        } else {
            footerPanel2.setVisibility(View.GONE);
        }


        // Fill the first eight categories into the fixed footer slots
        for (int i = 0; i < categories.size(); i++) {
            Category category = categories.get(i);
            // Each index from 0 to 7 fills the matching slot from 1 to 8 the same way: it shows
            // the slot, tags it with the Category for categoryOnClick, sets the name, and loads a
            // circle-cropped icon when a medium image URL exists. Items past the eighth match no
            // index and are skipped, and slots beyond the list size keep their current visibility
            // because nothing here hides them.
            if (i == 0) {
                funcFooLL1.setVisibility(View.VISIBLE);
                funcFooLL1.setTag(category);
                funcFooLab1.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon1);
                }
            }
            // Slot two; the later blocks repeat this pattern with the next index.
            if (i == 1) {
                funcFooLL2.setVisibility(View.VISIBLE);
                funcFooLL2.setTag(category);
                funcFooLab2.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon2);
                }
            }
            if (i == 2) {
                funcFooLL3.setVisibility(View.VISIBLE);
                funcFooLL3.setTag(category);
                funcFooLab3.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon3);
                }
            }
            if (i == 3) {
                funcFooLL4.setVisibility(View.VISIBLE);
                funcFooLL4.setTag(category);
                funcFooLab4.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon4);
                }
            }
            if (i == 4) {
                funcFooLL5.setVisibility(View.VISIBLE);
                funcFooLL5.setTag(category);
                funcFooLab5.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon5);
                }
            }
            if (i == 5) {
                funcFooLL6.setVisibility(View.VISIBLE);
                funcFooLL6.setTag(category);
                funcFooLab6.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon6);
                }
            }
            if (i == 6) {
                funcFooLL7.setVisibility(View.VISIBLE);
                funcFooLL7.setTag(category);
                funcFooLab7.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon7);
                }
            }
            // Last fixed slot; index 7 is the eighth category.
            if (i == 7) {
                funcFooLL8.setVisibility(View.VISIBLE);
                funcFooLL8.setTag(category);
                funcFooLab8.setText(category.getName());
                if (!TextUtils.isEmpty(category.getImageMediumUrl())) {
                    Glide.with(weakReference.get().getApplicationContext())
                            .load(category.getImageMediumUrl())
                            .placeholder(R.mipmap.error_placeholder)
                            .apply(RequestOptions.circleCropTransform())
                            .error(R.mipmap.error_placeholder)
                            .into(funcFooIcon8);
                }
            }
        }
    }

    @Override
    public void liked() {
        // The type string must be exactly "mark_favorite" for the like branch in
        // markFavouriteUnFavouriteSuccess.
        storePresenter.setfavourite(dataModel, weakReference.get(), "mark_favorite");
    }

    @Override
    public void unLiked() {
        // Any string other than "mark_favorite" counts as an unlike there.
        storePresenter.setfavourite(dataModel, weakReference.get(), "unmark_favorite");

    }

    /**
     * Any type other than "mark_favorite" is handled as an unlike. Both the companies model, when
     * present, and the favourite-store list in ApiResponsesSingelton are updated so they stay in
     * step. The unlike branch calls setFavourite(false) on companyModel.
     */
    public void markFavouriteUnFavouriteSuccess(CompanyModel companyModel, String type) {
        // type must be non-null, because a switch on a null String throws NullPointerException.
        switch (type) {
            case "mark_favorite":
                companyModel.setFavourite(true);
                // The companies model may not be loaded yet, so it is updated only when present.
                // The singleton's favourite-store list is updated either way.
                if (ApiResponsesSingelton.getInstance().getCompaniesModel() != null) {
                    ApiResponsesSingelton.getInstance()
                            .getCompaniesModel()
                            .addFavorite(companyModel);
                }

                ApiResponsesSingelton.getInstance().addFavoriteStore(companyModel);
                break;
            default:
                companyModel.setFavourite(false);
                // Mirrors the like branch: the companies model only when present, then the
                // favourite-store list.
                if (ApiResponsesSingelton.getInstance().getCompaniesModel() != null) {
                    ApiResponsesSingelton.getInstance()
                            .getCompaniesModel()
                            .removeFavorite(companyModel);
                }
                ApiResponsesSingelton.getInstance().removeFavoriteStore(companyModel);

                break;
        }
    }



}
