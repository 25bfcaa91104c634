package com.app.zapp.ui.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.adapters.ProductAdapter;
import com.app.zapp.adapters.SubCategoryAdapter;
import com.app.zapp.databinding.ActionBarTransparentBinding;
import com.app.zapp.databinding.FragmentMerchantHomeBinding;
import com.app.zapp.databinding.PslScoreboardBinding;
import com.app.zapp.models.CategoriesWithSubCategories;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.models.Item;
import com.app.zapp.models.PslTeam;
import com.app.zapp.models.SubCategoryWithProducts;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.merchantVP.MerchantHomePresenter;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Indexes;
import com.app.zapp.utils.SnappingLinearLayoutManager;
import com.app.zapp.utils.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;
import com.iammert.tabscrollattacherlib.TabScrollAttacher;

import de.hdodenhof.circleimageview.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as the presenter's view, so every network result reaches it through the public callbacks
 * below, and as the click listener for the favourite button in the transparent action bar.
 */
public class FragmentMerchantHome extends BaseFragment implements MerchantHomePresenter.View, View.OnClickListener {
    /**
     * Static, so one adapter is shared by every instance of this fragment; onSuccessMerchant
     * replaces it each time a merchant loads, and onResume and the product callbacks check it for
     * null before use.
     */
    public static SubCategoryAdapter subCategoryAdapter;
    /**
     * Stays null until onSuccessMerchant stores the company returned by the presenter; several
     * callbacks read it before that point and check for null first.
     */
    @Nullable
    public CompanyModel dataModel = null;
    /**
     * Company id taken from the "MODEL" argument; it stays empty when that argument is absent.
     */
    public String dataModelQueryId = "";
    /**
     * Holds the host activity, which supplies context and resources throughout; the code casts it
     * to MainActivity, so the host has to be that activity.
     */
    public WeakReference<Context> weakReference;
    public FragmentMerchantHomeBinding binding;
    public PslScoreboardBinding pslScoreboardBinding;
    public ActionBarTransparentBinding actionBarTransparentBinding;
    /**
     * Built in onCreateView with this fragment as its view, so it has to exist before
     * onViewCreated asks for the company.
     */
    public MerchantHomePresenter merchantHomePresenter;
    /**
     * Reposts ScoreUpdateRunnable every second while a match has had its toss; onDestroy and
     * setPSLViewVisibility clear it so polling stops.
     */
    public final Handler scoreUpdateHandler = new Handler();
    /**
     * Category list that the product callbacks index with categoryIndex and subCategoryIndex; it
     * is filled in OnSuccessResponse or from the cache in onSuccessMerchant before any fetch is
     * started.
     */
    public ArrayList<Category> categories = null;
    public CategoriesWithSubCategories categoriesWithSubCategories = null;
    /**
     * Tab-to-row offsets from Indexes.getCategoryIndexOffsets; they have to be set before
     * setTabss, which hands them to TabScrollAttacher.
     */
    public ArrayList indexOffsets;
    public SubCategoryWithProducts subCategoryWithProducts;
    /**
     * Set to -1 when categories are about to be requested and to 0 once rows have been built.
     */
    public int currentSubCategoriesCount = -1;
    /**
     * Running row counter that is handed to fetchProducts after the category and sub-category
     * indices; it must start at 0 before rows are inserted, so every reload path resets it first.
     */
    public int initialProduct = 0;
    /**
     * Index of the tab to open, read from the "POSITION" argument; -1 when that argument is
     * absent, and forced to 0 when the app returns from the background.
     */
    public int indexOfCategory = -1;
    /**
     * True while the last order lookup was for active orders; it chooses between the "ongoing" and
     * "last" labels in successResoponse.
     */
    public Boolean isActiveAvail = true;
    /**
     * Set in onStop and onDestroy and cleared in onResume; successResoponse checks it so a late
     * order reply does not touch a stopped view.
     */
    public boolean isFragmentDestroyed = false;
    /**
     * Runs the delayed tab selection posted by setTabss.
     */
    public final Handler handler = new Handler();
    /**
     * Holds the ClickDelayRunnable posted after a product detail opens; onDestroy drops any that
     * are still pending.
     */
    public final Handler clickHandler = new Handler();
    /**
     * Last value of the "IS_BACKGROUND" extra; it keeps its old value when a broadcast arrives
     * without that key.
     */
    public boolean isFromBackground = false;
    public int visibleItemCount, pastVisibleItems, totalItemCount;
    public SnappingLinearLayoutManager snappingLinearLayoutManager;
    /**
     * Products per page, taken from FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING and used to
     * derive the scroll position after a paged load.
     */
    public final int page_size = FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captures the activity before anything else runs, because the analytics call below and
        // all later UI code go through this reference.
        weakReference = new WeakReference<>(getActivity());
        binding = FragmentMerchantHomeBinding.inflate(inflater, container, false);
        pslScoreboardBinding = binding.pslScoreboardIl;
        actionBarTransparentBinding = binding.storeActionbar;
        merchantHomePresenter = new MerchantHomePresenter(this, getActivity());
        // getArguments() has to be non-null here; without a "MODEL" key the empty id is still
        // passed to getSingleCompany in onViewCreated.
        if (getArguments().containsKey("MODEL"))
            dataModelQueryId = getArguments().getString("MODEL");

        ((MainActivity) weakReference.get()).logAnalyticEvent("StoreView");

        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Runs after the binding exists, so the company request can safely lead to
        // onSuccessMerchant writing into the views.
        super.onViewCreated(view, savedInstanceState);
        //Get Single Company BY id
        merchantHomePresenter.getSingleCompany(dataModelQueryId);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Marks the fragment gone so late order replies are ignored, then drops pending click
        // callbacks.
        isFragmentDestroyed = true;
        if (clickHandler != null)
            clickHandler.removeCallbacksAndMessages(null);
        resetAppSearchIDs();
        // Restores the main screen chrome only when the fragment now on screen has a class name
        // containing "FragmentMainTop"; otherwise the activity UI is left as it is.
        if (helper.CurrentClassName(requireActivity(), requireActivity().getSupportFragmentManager()).contains("FragmentMainTop")) {
            ((MainActivity) getActivity()).footerLayoutVisibility(true);
            ((MainActivity) getActivity()).showAddressLinearLayout(true);
            // With the new pickup and delivery layout and a logged-in user, the header shows only
            // the wallet amount, prefixed by the currency string.
            if (FrontEngine.showNewPickupDeliveryLayout && FrontEngine.ourInstance.user != null)
                ((MainActivity) getActivity()).mainScreenWelcomePickupSelection(getActivity().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount));
            else {
                if (FrontEngine.ourInstance.user != null) {
                    // Guest users whose name contains "guest" in any case are greeted with the
                    // literal "Guest"; everyone else is greeted with their full name beside the
                    // wallet amount.
                    if (FrontEngine.ourInstance.user.isGuestLogin) {
                        if (FrontEngine.ourInstance.user.fullName.toLowerCase().contains("guest"))
                            ((MainActivity) getActivity()).mainScreenWelcome(getActivity().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), "Guest");
                        else
                            ((MainActivity) getActivity()).mainScreenWelcome(getActivity().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                    } else
                        ((MainActivity) getActivity()).mainScreenWelcome(getActivity().getResources().getString(R.string.rs) + " " + FrontEngine.decimalFormat.format(FrontEngine.ourInstance.user.getWalletModel().amount), FrontEngine.ourInstance.user.fullName);
                }
            }
            ((MainActivity) getActivity()).actionbarLeftBtn.setImageResource(R.mipmap.previous_arrow_icon);
            ((MainActivity) getActivity()).resetOnlyUI();
            ((MainActivity) getActivity()).toolbarVisibilityReset();
            ((MainActivity) getActivity()).toolBarBackBtn(false);
            ((MainActivity) getActivity()).onlyToolbarVisibility(true);
            ((MainActivity) getActivity()).setToolbarBackground(false);
        }
        // Stops scoreboard polling so no more runnables reach this fragment.
        if (scoreUpdateHandler != null)
            scoreUpdateHandler.removeCallbacksAndMessages(null);
        // Unregisters the cart receiver here as well as in onStop; LocalBroadcastManager takes no
        // action for a receiver that is not registered.
        if (cartupdatedReciever != null)
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartupdatedReciever);
    }

    @Override
    public final void onResume() {
        Log.e("onResumeCalling","Calling");
        super.onResume();
        // Clears the flags that onStop set, so order replies and the active-order chain work again
        // after a return.
        isFragmentDestroyed = false;
        isActiveAvail = true;
        // Saves the company id under "MODEL" in preferences, where the background receiver reads
        // it when dataModel is null.
        if (dataModel != null)
            editor.putString("MODEL", dataModel.id).commit();
        // Restores rows cached under the merchant's name, so products loaded before leaving the
        // screen reappear without a new request.
        if (dataModel != null && subCategoryAdapter != null && ApiResponsesSingelton.getInstance().subCategoryWithProductsMap != null && ApiResponsesSingelton.getInstance().subCategoryWithProductsMap.get(dataModel.name) != null) {
            subCategoryAdapter.updateProductsList(ApiResponsesSingelton.getInstance().subCategoryWithProductsMap.get(dataModel.name));
            subCategoryAdapter.notifyDataSetChanged();
        }
        // Refreshes rows even with no cached map, so quantities changed on other screens are
        // redrawn.
        if (dataModel != null && subCategoryAdapter != null) {
            subCategoryAdapter.notifyDataSetChanged();
        }
        ((MainActivity) weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity) weakReference.get()).toolbarVisibility(false);
        ((MainActivity) weakReference.get()).setToolbarBackground(true);
        ((MainActivity) weakReference.get()).setCartQuantity();
        // Cart contents may have changed elsewhere, so scoreboard visibility is worked out again
        // on every resume.
        setPSLViewVisibility();
        ((MainActivity) getActivity()).toolBarBackBtn(true);
        ((MainActivity) getActivity()).toolBarBackBtn(true);
        ((MainActivity) weakReference.get()).toolbarVisibility(false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so both receivers only fire while the
        // fragment is started.
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver((backgroundUpdatesReciever), new IntentFilter("IS_APPLICATION_FROM_BACKGROUND"));
        LocalBroadcastManager.getInstance(weakReference.get()).registerReceiver(cartupdatedReciever, new IntentFilter("CART_UPDATED"));
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Sets the destroyed flag on stop as well, so order replies that arrive while the fragment
        // is in the background are discarded.
        isFragmentDestroyed = true;
        // Uses requireActivity here, which throws if the fragment is already detached from its
        // activity.
        if (backgroundUpdatesReciever != null)
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(backgroundUpdatesReciever);
        if (cartupdatedReciever != null)
            LocalBroadcastManager.getInstance(weakReference.get()).unregisterReceiver(cartupdatedReciever);
    }

    public final BroadcastReceiver cartupdatedReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the cart action matters, because it decides whether the scoreboard may be
            // shown.
            if (intent.getAction().equals("CART_UPDATED")) {
                setPSLViewVisibility();
            }
        }
    };

    // Reloads the categories when the app comes back from the background
    public final BroadcastReceiver backgroundUpdatesReciever = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is ignored entirely.
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // The flag changes only when the key is present; a broadcast without it reuses the
                // previous value.
                if (extras.containsKey("IS_BACKGROUND"))
                    isFromBackground = extras.getBoolean("IS_BACKGROUND");
                // Resets the counters so the next OnSuccessResponse rebuilds rows from row 0 and,
                // with indexOfCategory at 0, fetches products for every sub-category.
                if (isFromBackground) {
                    initialProduct = 0;
                    currentSubCategoriesCount = -1;
                    indexOfCategory = 0;
                    if (dataModel != null) {
                        Log.e("CallingIF","Yes");
                        merchantHomePresenter.getCategoriesRetroApi(dataModel.id);
                    } else {
                        // Without a loaded company, the id saved in preferences by onResume is
                        // used, but only if the broadcast itself carries a "MODEL" extra.
                        if (extras.containsKey("MODEL")) {
                            Log.e("CallingIF","NO");
                            merchantHomePresenter.getCategoriesRetroApi(pref.getString("MODEL", ""));
                        }
                    }
                    // Clears the old tabs so setTabss, called from OnSuccessResponse, does not
                    // append a second set beside them.
                    if (binding.tabLayout != null) binding.tabLayout.removeAllTabs();

                }
            }
        }
    };

    public void addToCart(View view, Item item, Map<String, Item> productsMap, ProductAdapter productAdapter, String cartKey, Map<String, Item> cartItemsMap, boolean canAdd) {
        // Uses the non-short-circuit &, so both operands are evaluated; for example, stock 0 with
        // isUnlimited false shows the out-of-stock dialog and adds nothing.
        if (item.productAvailableQuantity <= 0 & !item.isUnlimited) {
            new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.oops), weakReference.get().getResources().getString(R.string.quantity_is_less_than_zero)).show();
        } else {
            // Blocks adding once the cart already holds the whole stock; for example, stock 5 with
            // 5 in the cart shows the exceeds dialog and sets canAdd to false.
            if (!item.isUnlimited && cartItemsMap.containsKey(cartKey) && cartItemsMap.get(cartKey).cartQuantity >= item.productAvailableQuantity) {
                new CustomDialog(weakReference.get(), getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), weakReference.get().getResources().getString(R.string.exceeds_quantity)).show();
                canAdd = false;
            }
            if (canAdd) {
                // Counts variant kinds: a non-empty colour list adds one and a non-empty size list
                // adds one.
                int variantTypes = 0;
                if (item.getColorList().size() > 0)
                    variantTypes++;
                if (item.getSizeList().size() > 0)
                    variantTypes++;
                // Products with variants are opened in the detail screen instead of being added directly
                if (variantTypes > 0 || item.variantCount > 0 || item.variationItems.size() > 0 || productsMap.get(item.queryId).clone().variantCount > 0) {
                    // The presenter loads the full product and replies through
                    // onSuccessDetailResponse, which opens the detail screen, or through
                    // onResponseError with the same view.
                    merchantHomePresenter.fetchSingleProduct(item, productsMap, productAdapter, view);
                } else {
                    // First add of this key: the cart is bound to this merchant, the item is added
                    // with quantity 1, and the entry under cartKey is replaced by a fresh clone
                    // from productsMap with quantity 1.
                    if (!cartItemsMap.containsKey(cartKey)) {
                        FrontEngine.ourInstance.companyModel = dataModel;
                        item.cartQuantity = 1;
                        // The item passed in gets quantity 1 before being added, while the map
                        // entry below is a separate clone from productsMap.
                        FrontEngine.ourInstance.itemCart.addItem(item);
                        Item cartItem = productsMap.get(item.queryId).clone();
                        cartItem.cartQuantity = 1;
                        FrontEngine.ourInstance.itemCart.getItemArrayList().put(cartKey, cartItem);
                    } else {
                        // Existing key: quantity goes up by one on the cart entry, and a fresh
                        // product clone then takes over that quantity and any instructions, so the
                        // item details stay current.
                        cartItemsMap.get(cartKey).addCartQuantity();
                        Item cartItem = productsMap.get(item.queryId).clone();
                        cartItem.cartQuantity = cartItemsMap.get(cartKey).cartQuantity;
                        cartItem.instructions = cartItemsMap.get(cartKey).instructions;
                        FrontEngine.ourInstance.itemCart.getItemArrayList().put(cartKey, cartItem);
                    }
                    // The running total grows by the discounted price when a promotion is
                    // attached, and by cents otherwise.
                    if (item.promotion != null)
                        FrontEngine.ourInstance.itemCart.setTotalAmount(item.costAfterDiscount, true);
                    else
                        FrontEngine.ourInstance.itemCart.setTotalAmount(item.cents, true);
                    // The discounted total always receives cents, whether or not a promotion
                    // exists.
                    FrontEngine.ourInstance.itemCart.setTotalDiscountedAmount(item.cents);
                    if (FrontEngine.ourInstance.itemCart != null && cartItemsMap.size() > 0) {
                        int totalQuantity = 0;
                        for (Map.Entry<String, Item> entry : cartItemsMap.entrySet())
                            totalQuantity += entry.getValue().cartQuantity;
                    }
                    // Redraws the product row and the activity's cart badge, then rechecks the
                    // scoreboard, since a non-empty cart hides it.
                    productAdapter.notifyDataSetByList(productsMap);
                    ((MainActivity) weakReference.get()).setCartQuantity();
                    setPSLViewVisibility();
                }
            }
        }
    }

    public final void hideLoader() {
        // Hides the progress dialogue through the helper with the "hide" command.
        helper.AlertProgressDialogue(weakReference.get(), "hide");
    }

    @Override
    public final void onClick(View v) {
        // The icon flips at once, while the model's favourite flag changes only when the presenter
        // reports success through markFavouriteUnFavouriteSuccess.
        if (v.getId() == R.id.detail_favorite) {
            if (dataModel.isFavourite()) {
                merchantHomePresenter.setFavorite(dataModel, "unmark_favorite");
                actionBarTransparentBinding.detailFavorite.setBackgroundDrawable(ContextCompat.getDrawable(weakReference.get().getApplicationContext(), R.mipmap.heart_off_white));
            } else {
                merchantHomePresenter.setFavorite(dataModel, "mark_favorite");
                actionBarTransparentBinding.detailFavorite.setBackgroundDrawable(ContextCompat.getDrawable(weakReference.get().getApplicationContext(), R.mipmap.heart_on));
            }
        }
    }

    public final void onErrorResponse(int categoryIndex, int subCategoryIndex, int productAdapterIndex) {
        // Checks the row index against the adapter size, so a reply for a list that has since
        // shrunk is dropped.
        if (subCategoryAdapter != null && productAdapterIndex >= 0 && productAdapterIndex < subCategoryAdapter.getItemCount()) {
            // Rebuilds the row from the category data with no products and the last constructor
            // flag set to true, where fresh and successful rows pass false.
            subCategoryAdapter.updateItem(productAdapterIndex, new SubCategoryWithProducts(categories.get(categoryIndex).subCategories.get(subCategoryIndex).name, categories.get(categoryIndex).subCategories.get(subCategoryIndex).getImageThumbUrl(), null, categories.get(categoryIndex).id, categories.get(categoryIndex).subCategories.get(subCategoryIndex).Id, categories.get(categoryIndex), categories.get(categoryIndex).subCategories.get(subCategoryIndex).queryId, true));
        }
    }

    public final void setPSLViewVisibility() {
        // Adds up quantities, not line count; for example, items with quantities 2 and 1 give 3.
        int cartSize = 0;
        if (FrontEngine.ourInstance.itemCart.getItemList() != null) {
            for (int i = 0; i < FrontEngine.ourInstance.itemCart.getItemList().size(); i++)
                cartSize += FrontEngine.ourInstance.itemCart.getItemList().get(i).cartQuantity;
        }
        // Shown only when the cart is empty and FrontEngine.showPSLFromLogin is set; otherwise
        // polling stops and the board turns INVISIBLE, so its layout space is kept.
        if (cartSize != 0 || !FrontEngine.showPSLFromLogin) {
            if (scoreUpdateHandler != null)
                scoreUpdateHandler.removeCallbacksAndMessages(null);
            pslScoreboardBinding.pslScoreboardRl.setVisibility(View.INVISIBLE);
        } else {
            // The presenter replies through successMatchScoreUpdate, which starts the one-second
            // polling.
            merchantHomePresenter.getLiveScroes();
        }

    }


    public final void setTabss(ArrayList<Category> categories) {
        TabLayout tabLayout = binding.tabLayout;
        LayoutInflater inflater = LayoutInflater.from(weakReference.get().getApplicationContext());
        // Builds one custom tab per category, in list order, so tab i matches category i and the
        // offsets computed from the same list.
        if (!categories.isEmpty()) {
            for (int i = 0, iSize = categories.size(); i < iSize; i++) {
                View customView = inflater.inflate(R.layout.item_list_categories, null);
                ImageView imageView = customView.findViewById(R.id.imageView_categoryImage);
                TextView textView = customView.findViewById(R.id.txtView_categoryName);
                textView.setText(categories.get(i).name);
                // Checks getImageUrl but loads imageOriginalUrl, prefixed with the image base URL;
                // with no URL the tab keeps the layout's default image.
                if (categories.get(i).getImageUrl() != null && !TextUtils.isEmpty(categories.get(i).getImageUrl()))
                    Glide.with(weakReference.get().getApplicationContext()).load(FrontEngine.ourInstance.getAllProductImageUrl() + categories.get(i).imageOriginalUrl).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(imageView);

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setCustomView(customView);
                // Appends at the end, and only the first tab, added when the count is 0, is
                // created as selected.
                tabLayout.addTab(tab, tabLayout.getTabCount(), tabLayout.getTabCount() == 0);

            }
        }
        // Adds a styling listener every time setTabss runs: selected tabs get the light grey
        // background at full alpha, unselected ones get white at half alpha.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Getting resources needs an attached fragment, so callbacks that fire after
                // detach do nothing.
                if (isAdded()) {
                    CircleImageView imageView1 = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.imageView_categoryImage);
                    TextView title = tab.getCustomView().findViewById(R.id.txtView_categoryName);
                    RelativeLayout relativeLayout = tab.getCustomView().findViewById(R.id.rl_sub_categories);
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.rounded_white_light_grey));
                    relativeLayout.setAlpha(1.0f);
                    title.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    imageView1.requestLayout();
                    // Width and height are both set from Utils.dip2px, so selected and unselected
                    // images keep the same square size.
                    imageView1.getLayoutParams().height = Utils.dip2px(weakReference.get());
                    imageView1.getLayoutParams().width = Utils.dip2px(weakReference.get());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

                if (isAdded()) {
                    CircleImageView imageView1 = Objects.requireNonNull(tab.getCustomView()).findViewById(R.id.imageView_categoryImage);
                    TextView title = tab.getCustomView().findViewById(R.id.txtView_categoryName);
                    RelativeLayout relativeLayout = tab.getCustomView().findViewById(R.id.rl_sub_categories);
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.rounded_white));
                    // Half alpha marks the tab as unselected; the text colour stays black either
                    // way.
                    relativeLayout.setAlpha(0.5f);
                    title.setTextColor(getResources().getColor(R.color.colorTextBlack));
                    imageView1.requestLayout();
                    imageView1.getLayoutParams().height = Utils.dip2px(weakReference.get());
                    imageView1.getLayoutParams().width = Utils.dip2px(weakReference.get());
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselection restyles the tab as selected, using resources from the activity
                // reference instead of the fragment.
                if (isAdded()) {
                    CircleImageView imageView1 = tab.getCustomView().findViewById(R.id.imageView_categoryImage);
                    RelativeLayout relativeLayout = tab.getCustomView().findViewById(R.id.rl_sub_categories);
                    TextView title = tab.getCustomView().findViewById(R.id.txtView_categoryName);
                    title.setTextColor(weakReference.get().getResources().getColor(R.color.colorTextBlack));
                    relativeLayout.setBackground(weakReference.get().getResources().getDrawable(R.drawable.rounded_white_light_grey));
                    relativeLayout.setAlpha(1.0f);
                    imageView1.requestLayout();
                    imageView1.getLayoutParams().height = Utils.dip2px(weakReference.get());
                    imageView1.getLayoutParams().width = Utils.dip2px(weakReference.get());
                }
            }
        });

        TabScrollLambda tabScrollLambda = new TabScrollLambda();
        // Links tab selection and list scrolling through indexOffsets, so that field must be
        // filled from the same category list before this call.
        new TabScrollAttacher(binding.tabLayout, binding.recyclerViewProducts, indexOffsets, tabScrollLambda).attach();

        // Waits 700 ms before choosing the initial tab; indexOfCategory is read when the runnable
        // runs, not when it is posted.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Only the first category keeps the app bar expanded; any other index, including
                // -1, collapses it.
                if (indexOfCategory == 0)
                    binding.appbar.setExpanded(true);
                else
                    binding.appbar.setExpanded(false);
                // When indexOfCategory is not a valid tab index, getTabAt returns null and no tab
                // is selected.
                TabLayout.Tab selectedTab = binding.tabLayout.getTabAt(indexOfCategory);
                // For -1 or an index past the last tab, getTabAt gives null and the tab added
                // first stays selected.
                if (selectedTab != null)
                    selectedTab.select();
            }
        }, 700);


    }

    public final void onSuccessDetailResponse(com.app.zapp.models.Item item, Map<String, com.app.zapp.models.Item> cartItemsMap, ProductAdapter productAdapter, View v) {
        // Binds the cart to this merchant before the detail screen opens, as addToCart does.
        FrontEngine.ourInstance.companyModel = dataModel;
        if (cartItemsMap != null) {
            // Replaces a map entry only when one with this queryId already exists; new ids are not
            // added.
            if (cartItemsMap.containsKey(item.queryId)) {
                cartItemsMap.put(item.queryId, item);
            }
            // Redraws the row even when no entry was replaced.
            productAdapter.notifyDataSetByList(cartItemsMap);
        }
        ((MainActivity) weakReference.get()).replaceFragment(FragmentProductDetailNoParalax.newInstance(item.clone()), true, R.id.fragment_main, 4, false);
        // Drops any earlier pending re-enable so only the latest view is handled.
        if (clickHandler != null)
            clickHandler.removeCallbacksAndMessages(null);
        // Hands the clicked view to ClickDelayRunnable two seconds after the detail screen is
        // pushed.
        clickHandler.postDelayed(new ClickDelayRunnable(v), 2000);
    }

    public final void onSuccessResponse(Map productsMap, int categoryIndex, int subCategoryIndex, int productAdapterIndex, int productSize, int totalProducts, boolean isFromScroll) {
        // Unlike onErrorResponse, this checks only the upper bound of the row index.
        if (subCategoryAdapter != null && productAdapterIndex < subCategoryAdapter.getItemCount()) {
            subCategoryWithProducts = new SubCategoryWithProducts(categories.get(categoryIndex).subCategories.get(subCategoryIndex).name, categories.get(categoryIndex).subCategories.get(subCategoryIndex).getImageThumbUrl(), productsMap, categories.get(categoryIndex).id, categories.get(categoryIndex).subCategories.get(subCategoryIndex).Id, categories.get(categoryIndex), categories.get(categoryIndex).subCategories.get(subCategoryIndex).queryId, false);
            // page holds the number of pages loaded so far, and totalProducts the server count,
            // for later paging.
            subCategoryWithProducts.totalProducts = totalProducts;
            subCategoryWithProducts.isLoadingStore = true;
            subCategoryWithProducts.page = productSize;
            // A first load starts at position 0; a scroll load points at the last item of the
            // previous page.
            if (!isFromScroll)
                subCategoryWithProducts.scrollPositon = 0;
            else {
                // For example, with page_size 10, productSize 3 and totalProducts 25: 30-10 is 20,
                // which is below 25, so the position is 19; with totalProducts 18 it is 30-18-1,
                // which is 11.
                if (((productSize * page_size) - page_size) < totalProducts)
                    subCategoryWithProducts.scrollPositon = (((productSize * page_size) - page_size) - 1);
                else
                    subCategoryWithProducts.scrollPositon = (((productSize * page_size) - totalProducts) - 1);
            }
            // Replaces only this row, leaving the other sub-category rows untouched.
            subCategoryAdapter.updateItem(productAdapterIndex, subCategoryWithProducts);

            // Keep the cached products list in sync

            if (ApiResponsesSingelton.getInstance().subCategoryWithProductsList != null) {
                // The cached list was filled in the same loop as the adapter rows, so the same
                // index refers to the same sub-category in both.
                ApiResponsesSingelton.getInstance().subCategoryWithProductsList.set(productAdapterIndex, subCategoryWithProducts);
            }

            // Stores the list under the merchant name, which onResume reads to restore rows.
            if (ApiResponsesSingelton.getInstance().subCategoryWithProductsMap != null && dataModel != null && ApiResponsesSingelton.getInstance().subCategoryWithProductsList != null)
                ApiResponsesSingelton.getInstance().addProductsMap(dataModel.name, ApiResponsesSingelton.getInstance().subCategoryWithProductsList);
        }
    }

    public final void OnSuccessResponse(ArrayList<Category> finalCategories) {
        if (finalCategories != null) {
            binding.infoDetailsLayout.setVisibility(View.VISIBLE);
            // Caches the list even when it is empty, where onSuccessMerchant will find it.
            ApiResponsesSingelton.getInstance().categories = finalCategories;
            if (finalCategories.size() > 0) {
                categoriesWithSubCategories = new CategoriesWithSubCategories(finalCategories);
                categories = finalCategories;
                // The presenter's result has to end with a CategoriesWithSubCategories element, or
                // the cast below throws.
                ArrayList categoriesIds = merchantHomePresenter.getCategoriesIdsWithSubCategoriesId(finalCategories);

                CategoriesWithSubCategories categoryWithSubCategory = (CategoriesWithSubCategories) categoriesIds.get(categoriesIds.size() - 1);
                // Offsets are worked out before setTabss, which needs them for TabScrollAttacher.
                indexOffsets = Indexes.getCategoryIndexOffsets(finalCategories);
                ApiResponsesSingelton.getInstance().subCategoryWithProductsList = new ArrayList<>();
                // Starts with a fresh cache and an empty adapter, so a reload does not append rows
                // to old ones.
                subCategoryAdapter.clearAllProducts();
                // Prefetch products of the selected category and its neighbours
                int totalSub = 3;
                // Walks categories, then sub-categories, inserting one placeholder row into both
                // the adapter and the cache, so the row index equals the count of sub-categories
                // before it.
                for (int i = 0; i < finalCategories.size(); i++) {
                    for (int j = 0; j < finalCategories.get(i).subCategories.size(); j++) {
                        subCategoryAdapter.insertItem(new SubCategoryWithProducts(finalCategories.get(i).subCategories.get(j).name, finalCategories.get(i).subCategories.get(j).getImageThumbUrl(), null, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, finalCategories.get(i), finalCategories.get(i).subCategories.get(j).queryId, false));
                        ApiResponsesSingelton.getInstance().addSubCategoriesWithProducts(new SubCategoryWithProducts(finalCategories.get(i).subCategories.get(j).name, finalCategories.get(i).subCategories.get(j).getImageThumbUrl(), null, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, finalCategories.get(i), finalCategories.get(i).subCategories.get(j).queryId, false));

                        // Set back to 0 on every inner pass, so after the loop it holds 1 when the
                        // last pass fetched in the indexOfCategory 0 branch and 0 otherwise.
                        currentSubCategoriesCount = 0;
                        int previosCount = indexOfCategory - 1;
                        int previosCount2 = indexOfCategory - 2;
                        int nextCount = indexOfCategory + 1;
                        // With indexOfCategory 0, every sub-category in every category is fetched,
                        // and initialProduct rises by one per row; with -1, neither branch fetches
                        // anything.
                        if (indexOfCategory != 3) {
                            if (indexOfCategory == 0) {
                                merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, 1, i, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                initialProduct++;
                                currentSubCategoriesCount++;
                            }
                        }
                        // For a later tab, up to three fetches are shared between the selected
                        // category and its neighbours; totalSub starts at 3 and drops by one for
                        // each fetch.
                        if (indexOfCategory > 0) {
                            // When the selected category has three or more sub-categories, only
                            // its own rows are fetched.
                            if (finalCategories.get(indexOfCategory).subCategories.size() >= 3) {
                                if (indexOfCategory != 0 && i == indexOfCategory) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, 1, i, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                }
                            } 
                            else if (finalCategories.get(indexOfCategory).subCategories.size() >= 2 && finalCategories.size() > indexOfCategory) {
                                if (indexOfCategory != 0 && i == indexOfCategory) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, 1, i, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == nextCount && totalSub == 3) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(nextCount).id, finalCategories.get(i).subCategories.get(j).Id, 1, nextCount, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == previosCount && totalSub == 3) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(previosCount).id, finalCategories.get(previosCount).subCategories.get(j).Id, 1, previosCount, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                }
                            } 
                            else if (finalCategories.get(indexOfCategory).subCategories.size() >= 1 && finalCategories.size() == indexOfCategory + 1) {
                                if (indexOfCategory != 0 && i == indexOfCategory) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, 1, i, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == nextCount && totalSub >= 2) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(nextCount).id, finalCategories.get(i).subCategories.get(j).Id, 1, nextCount, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == previosCount && totalSub >= 2) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(previosCount).id, finalCategories.get(previosCount).subCategories.get(j).Id, 1, previosCount, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == previosCount2 && totalSub >= 2 && j == finalCategories.get(previosCount2).subCategories.size() - 1) {
                                    int subCategoryPos = finalCategories.get(previosCount2).subCategories.size() - 1;
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(previosCount2).id, finalCategories.get(previosCount2).subCategories.get(subCategoryPos).Id, 1, previosCount2, subCategoryPos, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                }

                            } else if (finalCategories.get(indexOfCategory).subCategories.size() >= 1 && finalCategories.size() > indexOfCategory) {
                                if (indexOfCategory != 0 && i == indexOfCategory) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, 1, i, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == nextCount && totalSub >= 2) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(nextCount).id, finalCategories.get(i).subCategories.get(j).Id, 1, nextCount, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                } else if (indexOfCategory != 0 && i == previosCount && totalSub >= 2) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(previosCount).id, finalCategories.get(previosCount).subCategories.get(j).Id, 1, previosCount, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    totalSub--;
                                }

                            }
                            // Counts every row in this branch, so each fetch above receives the
                            // row index of its own sub-category.
                            initialProduct++;
                        }
                    }
                }

                // Tabs are built after all rows exist, so the scroll attacher sees the full list.
                setTabss(finalCategories);
                if (ApiResponsesSingelton.getInstance().subCategoryWithProductsMap != null && dataModel != null && ApiResponsesSingelton.getInstance().subCategoryWithProductsList != null)
                    ApiResponsesSingelton.getInstance().addProductsMap(dataModel.name, ApiResponsesSingelton.getInstance().subCategoryWithProductsList);
            }
        }
    }

    public final void onSuccessMerchant(CompanyModel companyModel) {
        Log.e("calling ", "onSucessMerchan");
        dataModel = companyModel;
        // A "POSITION" argument picks the tab to open; without it, -1 means OnSuccessResponse
        // fetches nothing and the tab added first stays selected.
        if (getArguments().containsKey("POSITION"))
            indexOfCategory = getArguments().getInt("POSITION");
        else
            indexOfCategory = -1;

        CollapsingToolbarLayout collapsingToolbarLayout = binding.getRoot().findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle("");
        actionBarTransparentBinding.detailFavoriteLayout.setVisibility(View.VISIBLE);
        // Attached each time a merchant loads, so a second load adds a second listener.
        binding.appbar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        FirebaseDatabase.getInstance().getReference();
        FirebaseFirestore.getInstance();

        // With a logged-in user, the delivery row is shown only for delivery checkout.
        if (FrontEngine.ourInstance.user != null) {
            if (FrontEngine.ourInstance.user.checkOutType == FrontEngine.DELIVERY)
                binding.deliveryViewLl.setVisibility(View.VISIBLE);
            else
                binding.deliveryViewLl.setVisibility(View.GONE);
        }

        // Shows the rating to one decimal place only when it is above 0; otherwise the whole
        // review block is hidden.
        if (dataModel.averageRating > 0) {
            binding.reviewLl.setVisibility(View.VISIBLE);
            binding.infoReview.setText(FrontEngine.decimalFormatOneDecimalPlace.format(dataModel.averageRating));
        } else
            binding.reviewLl.setVisibility(View.GONE);

        // The store logo is centre-cropped and made circular; with no URL, the view keeps its
        // layout image.
        if (!TextUtils.isEmpty(dataModel.getImageUrl())) {

            Glide.with(weakReference.get().getApplicationContext()).load(dataModel.getImageUrl()).centerCrop().placeholder(R.mipmap.error_placeholder).apply(RequestOptions.circleCropTransform()).error(R.mipmap.error_placeholder).into(binding.storeImg);
        }

        // The dynamic banner is used unless its path equals the missing-image path; in that case
        // the regular banner is used, or the store image when the banner is also missing.
        if (dataModel.dynamicBannerimageUrl.equals("/images/original/missing.png")) {
            if (!TextUtils.isEmpty(dataModel.getBannerUrl())) {

                // Checks with contains for the large missing-image path and falls back to the
                // store image in that case.
                if (dataModel.getBannerUrl().contains("/images/large/missing.png"))
                    Glide.with(weakReference.get().getApplicationContext()).load(dataModel.getImageUrl()).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(binding.groceryImg);
                else
                    Glide.with(weakReference.get().getApplicationContext()).load(dataModel.getBannerUrl()).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(binding.groceryImg);
            }
        } else {
            ViewGroup.LayoutParams layoutParams1 = binding.groceryImg.getLayoutParams();
            // Raises the banner height by dynamicHeight times 1.35 in dp, truncated to an int; for
            // example, dynamicHeight 100 adds 135 dp to the current height.
            layoutParams1.height = layoutParams1.height + (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (int) (dataModel.dynamicHeight * 1.35), weakReference.get().getResources().getDisplayMetrics());

            binding.groceryImg.setLayoutParams(layoutParams1);

            Glide.with(weakReference.get().getApplicationContext()).load("https://m3.merchant.example" + dataModel.dynamicBannerimageUrl).placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(binding.groceryImg);

        }
        // Joins industry names with ", " after trimming each one; for example, names "Food " and
        // "Drinks" give "Food, Drinks" once the leading space is trimmed.
        if (dataModel.industries.size() > 0) {
            ArrayList arrayList = new ArrayList(dataModel.industries.values());
            String typesCommaSeparated = " ";
            for (int i = 0; i < arrayList.size(); i++) {
                typesCommaSeparated = typesCommaSeparated + ((GlobalSysConfiguration) arrayList.get(i)).name.trim();
                if (i < arrayList.size() - 1)
                    typesCommaSeparated = typesCommaSeparated + ", ";
            }
            binding.infoText.setText(typesCommaSeparated.trim());
        }

        binding.merchantName.setText(dataModel.name);
        binding.infoAddress.setText(weakReference.get().getResources().getString(R.string.deliver_from) + ": " + dataModel.getAddressModel().getDescription());

        // Starts the info line as currency, minimum order amount and the word "minimum"; a fee or
        // distance may be appended after it.
        String infoDetailsString = "";
        infoDetailsString = weakReference.get().getResources().getString(R.string.currency_thb) + " ";
        infoDetailsString = infoDetailsString + FrontEngine.decimalFormat.format(dataModel.minimumOrderAmount) + " ";
        infoDetailsString = infoDetailsString + weakReference.get().getResources().getString(R.string.minimum);

        // The promotion line is hidden when the merchant has no promotion text.
        if (TextUtils.isEmpty(dataModel.promotion_str)) {
            binding.promoDetails.setVisibility(View.GONE);
        } else {
            binding.promoDetails.setVisibility(View.VISIBLE);
            binding.promoDetails.setText(dataModel.promotion_str);
        }

        // Delivery adds a fee, either the merchant's own override or the global "delivery_fee"
        // value parsed as a double; with neither, no fee is appended.
        if (FrontEngine.ourInstance.user.checkOutType == FrontEngine.DELIVERY) {
            if (dataModel.overrideDeliveryFee)
                infoDetailsString = infoDetailsString + " | " + weakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.decimalFormat.format(dataModel.deliveryFeeValue) + " " + weakReference.get().getResources().getString(R.string.delivery_fee);
            else {
                if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap() != null && FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_fee")) {
                    Double deliveryFee = Double.parseDouble(FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_fee").value);
                    infoDetailsString = infoDetailsString + " | " + weakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.decimalFormat.format(deliveryFee) + " " + weakReference.get().getResources().getString(R.string.delivery_fee);
                }

            }

        } else {
            // For other checkout types, distance in km is appended, measured from the selected
            // address or else from the current location.
            if (FrontEngine.ourInstance.user != null) {
                if (FrontEngine.ourInstance.user.selectedAddress != null) {
                    infoDetailsString = infoDetailsString + " " + helper.distanceBetweenPoints(FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, dataModel.getAddressModel().latitude, dataModel.getAddressModel().longtitude) + " Km";

                } else if (FrontEngine.currLatLng != null) {
                    infoDetailsString = infoDetailsString + " " + helper.distanceBetweenPoints(FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, dataModel.getAddressModel().latitude, dataModel.getAddressModel().longtitude) + " Km";
                }
            }
        }
        binding.infoDetails.setText(infoDetailsString);
        binding.infoDetailsLayout.setOnClickListener(new InfoDetailsClickListener(this));
        actionBarTransparentBinding.actionBarLeft.setOnClickListener(new ActionBarLeftClickListener(this));
        if (dataModel.isFavourite())
            actionBarTransparentBinding.detailFavorite.setBackgroundDrawable(ContextCompat.getDrawable(weakReference.get().getApplicationContext(), R.mipmap.heart_on));
        else
            actionBarTransparentBinding.detailFavorite.setBackgroundDrawable(ContextCompat.getDrawable(weakReference.get().getApplicationContext(), R.mipmap.heart_off_white));

        actionBarTransparentBinding.detailFavorite.setOnClickListener(this);

        // Defaults the status to red "Closed" or green "Open" from shopStatus; it turns red
        // not-in-area below when the store's radius does not cover the user.
        String s = "";
        int colorSource = 0;
        if (dataModel.shopStatus.equals("closed")) {
            s = "Closed";
            colorSource = ContextCompat.getColor(weakReference.get().getApplicationContext(), R.color.colorRed);
        } else {
            s = "Open";
            colorSource = ContextCompat.getColor(weakReference.get().getApplicationContext(), R.color.colorGreen);
        }
        // The selected address takes priority over the current location when checking the service
        // radius and working out the delivery time.
        if (FrontEngine.ourInstance.user.selectedAddress != null) {
            if (helper.storeIsInRadius(dataModel.getAddressModel().latitude, dataModel.getAddressModel().longtitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, dataModel.serviceAreaRadius)) {
                binding.riderIcon.setVisibility(View.VISIBLE);

                // Base extra time comes from the first distance range that contains the address,
                // or 0 when none does.
                long timeAdd = getDynamicRange();
                // For a store that opens later, the next-day value and the preparation time are
                // added, and helper.calculateTime formats the total.
                if (dataModel.isStoreOpenAfterTimeValue()) {
                    timeAdd += dataModel.getDeliveryTimeCalculationNextDayValue();

                    // Uses the merchant's own delivery and preparation times when both are set,
                    // otherwise the global "delivery_time" value, otherwise 0.
                    long preparationTime = 0;
                    if (dataModel.deliveryTime != null && dataModel.preparationTime != null)
                        preparationTime = helper.deliveryTimeCalculation(dataModel.deliveryTime, dataModel.preparationTime);
                    else {
                        if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time"))
                            preparationTime = Integer.parseInt(FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                    }
                    timeAdd += preparationTime;
                    String time = helper.calculateTime(timeAdd);
                    binding.storeDeliveryTime.setText(time);

                } else {
                    // Without merchant times, the global value is added and the total is divided
                    // by 60 using integer division; for example, 600 plus 1200 gives "30" followed
                    // by the minutes label. With neither source, the text is set to empty.
                    String time = "";
                    if (dataModel.deliveryTime != null && dataModel.preparationTime != null)
                        time = helper.calculateTime(timeAdd + helper.deliveryTimeCalculation(dataModel.deliveryTime, dataModel.preparationTime));
                    else if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {
                        timeAdd += Integer.parseInt(FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                        // Integer division drops any remainder; 1850 shows as 30.
                        time = (timeAdd / 60) + " " + weakReference.get().getResources().getString(R.string.mins);
                    }

                    binding.storeDeliveryTime.setText(time);

                }
            } else {
                binding.riderIcon.setVisibility(View.GONE);
                binding.storeDeliveryTime.setText(weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area));
                s = weakReference.get().getResources().getString(R.string.not_in_your_area);
                colorSource = ContextCompat.getColor(weakReference.get().getApplicationContext(), R.color.colorRed);
            }
        } else if (FrontEngine.currLatLng != null) {
            // Same radius check, but against the device location when no address is selected.
            if (helper.storeIsInRadius(dataModel.getAddressModel().latitude, dataModel.getAddressModel().longtitude, FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude, dataModel.serviceAreaRadius)) {
                binding.riderIcon.setVisibility(View.VISIBLE);
                long junPark = 0;
                // Unlike getDynamicRange, this uses strict bounds and keeps the last match; for
                // example, a distance of exactly 5 falls outside a range of 0 to 5 here.
                if (FrontEngine.ourInstance.getDynamicDeliveryTimeRanges() != null) {
                    float distance = helper.distanceBetweenPoints(FrontEngine.currLatLng != null ? FrontEngine.currLatLng.latitude : 0.0, FrontEngine.currLatLng != null ? FrontEngine.currLatLng.longitude : 0.0, dataModel.getAddressModel().latitude, dataModel.getAddressModel().longtitude);
                    if (FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size() > 0)
                        for (int i = 0; i < FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size(); i++) {
                            // Every range is checked with no early exit, so where ranges overlap
                            // the later one wins.
                            if (distance > FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i).start_range && distance < FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i).end_range)
                                junPark = FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i).second;
                        }
                }
                // Mirrors the selected-address branch, with junPark standing in for
                // getDynamicRange's result.
                if (dataModel.isStoreOpenAfterTimeValue()) {
                    long timeAdd = junPark + dataModel.getDeliveryTimeCalculationNextDayValue();
                    long preparationTime = 0;
                    if (dataModel.deliveryTime != null && dataModel.preparationTime != null)
                        preparationTime = helper.deliveryTimeCalculation(dataModel.deliveryTime, dataModel.preparationTime);
                    else {
                        if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time"))
                            preparationTime = Integer.parseInt(FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                    }
                    timeAdd += preparationTime;
                    String time = helper.calculateTime(timeAdd);
                    binding.storeDeliveryTime.setText(time);
                } else {
                    String time = "";
                    if (dataModel.deliveryTime != null && dataModel.preparationTime != null)
                        time = helper.calculateTime(junPark + helper.deliveryTimeCalculation(dataModel.deliveryTime, dataModel.preparationTime));
                    else if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {
                        junPark += Integer.parseInt(FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                        // junPark is divided by 60 as a whole number, as in the selected-address
                        // branch.
                        time = (junPark / 60) + " " + weakReference.get().getResources().getString(R.string.mins);
                    }
                    binding.storeDeliveryTime.setText(time);

                }
            } else {
                binding.riderIcon.setVisibility(View.GONE);
                binding.storeDeliveryTime.setText(weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area));
                s = weakReference.get().getResources().getString(R.string.not_in_your_area);
                colorSource = ContextCompat.getColor(weakReference.get().getApplicationContext(), R.color.colorRed);
            }

        } else {
            // With no address and no location, the rider icon is hidden and the not-in-area text
            // is shown, but the status keeps its open or closed value.
            binding.riderIcon.setVisibility(View.GONE);
            binding.storeDeliveryTime.setText(weakReference.get().getResources().getString(R.string.sorry_store_is_not_in_your_area));
        }

        //ForeGound  ColorSpan
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(colorSource);
        spannableString.setSpan(foregroundColorSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Appends to the name set earlier in this method, so each later load adds one more suffix.
        binding.merchantName.append(" - ");
        binding.merchantName.append(spannableString);

        // Asks for active orders first; an empty or failed reply goes to showErrorMessageOrders,
        // which then tries past orders.
        merchantHomePresenter.fetchOrder("active", new ArrayList<>(), dataModel != null ? dataModel.queryId : "", true);

        binding.lastOrderRL.setOnClickListener(new LastOrderClickListener(this));
        binding.searchFab.setOnClickListener(new SearchFabClickListener(this));
        binding.lastOrderView.setOnClickListener(new LastOrderViewClickListener(this));

        /*Analytics*/
        ((MainActivity) weakReference.get()).logFbEvent("StoreView " + dataModel.name);
        // Replaces the shared static adapter with one bound to this instance's click listener.
        subCategoryAdapter = new SubCategoryAdapter(weakReference.get(), new SubCategoryClickListener(this));
        binding.recyclerViewProducts.setAdapter(subCategoryAdapter);
        snappingLinearLayoutManager = new SnappingLinearLayoutManager(weakReference.get());
        binding.recyclerViewProducts.setLayoutManager(snappingLinearLayoutManager);
        // No item animator and a fixed size, so row replacements in updateItem redraw at once
        // without animation.
        binding.recyclerViewProducts.setItemAnimator(null);
        binding.recyclerViewProducts.setHasFixedSize(true);
        // Adds bottom padding after the last row only, so it can scroll higher than the list end.
        binding.recyclerViewProducts.addItemDecoration(new MemberItemDecoration());
        binding.recyclerViewProducts.addOnScrollListener(new ProductScrollListener(this));
        // Reuses categories cached by a previous load instead of requesting them again.
        if (ApiResponsesSingelton.getInstance().categories != null) {
            ArrayList<Category> finalCategories = ApiResponsesSingelton.getInstance().categories;
            if (finalCategories != null) {
                if (finalCategories.size() > 0) {
                    binding.infoDetailsLayout.setVisibility(View.VISIBLE);
                    categoriesWithSubCategories = new CategoriesWithSubCategories(finalCategories);
                    categories = finalCategories;
                    ArrayList cate = merchantHomePresenter.getCategoriesIdsWithSubCategoriesId(finalCategories);

                    CategoriesWithSubCategories categoryWithSubCategory = (CategoriesWithSubCategories) cate.get(cate.size() - 1);

                    indexOffsets = Indexes.getCategoryIndexOffsets(finalCategories);
                    setTabss(finalCategories);
                    // A non-empty cached product list is shown as it is; a null list makes the
                    // rows get rebuilt below.
                    if (ApiResponsesSingelton.getInstance().subCategoryWithProductsList != null) {
                        if (ApiResponsesSingelton.getInstance().subCategoryWithProductsList.size() > 0) {
                            subCategoryAdapter.updateProductsList(ApiResponsesSingelton.getInstance().subCategoryWithProductsList);
                            indexOffsets = Indexes.getCategoryIndexOffsets(finalCategories);
                        }
                    } else {
                        // Rebuilds rows from the cached categories and fetches the first three
                        // sub-categories in list order.
                        initialProduct = 0;
                        currentSubCategoriesCount = 0;
                        for (int i = 0; i < finalCategories.size(); i++) {


                            for (int j = 0; j < finalCategories.get(i).subCategories.size(); j++) {
                                subCategoryAdapter.insertItem(new SubCategoryWithProducts(finalCategories.get(i).subCategories.get(j).name, finalCategories.get(i).subCategories.get(j).getImageThumbUrl(), null, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, finalCategories.get(i), finalCategories.get(i).subCategories.get(j).queryId, false));
                                ApiResponsesSingelton.getInstance().addSubCategoriesWithProducts(new SubCategoryWithProducts(finalCategories.get(i).subCategories.get(j).name, finalCategories.get(i).subCategories.get(j).getImageThumbUrl(), null, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, finalCategories.get(i), finalCategories.get(i).subCategories.get(j).queryId, false));

                                // initialProduct rises 0, 1, 2 and then stays at 3, which stops
                                // further fetches; for example, categories with 2 and 3
                                // sub-categories fetch rows 0, 1 and 2.
                                if (initialProduct != 3) {
                                    merchantHomePresenter.fetchProducts(dataModel.id, finalCategories.get(i).id, finalCategories.get(i).subCategories.get(j).Id, 1, i, j, initialProduct, new LinkedHashMap<>(), binding.recyclerViewProducts, false);
                                    // The cap keeps the counter at 3, so later rows are inserted
                                    // without a fetch.
                                    if (initialProduct < 3)
                                        initialProduct++;

                                    currentSubCategoriesCount++;
                                }
                            }
                        }

                        // Caches the rebuilt list under the merchant name for onResume.
                        ApiResponsesSingelton.getInstance().addProductsMap(dataModel.name, ApiResponsesSingelton.getInstance().subCategoryWithProductsList);


                    }

                }
            }
        } else {
            // With nothing cached, the counters are reset and categories are requested; the reply
            // reaches OnSuccessResponse.
            initialProduct = 0;
            currentSubCategoriesCount = -1;
            // dataModel is the company just stored above, so its id is always available here.
            merchantHomePresenter.getCategoriesRetroApi(dataModel.id);

            // Get live PSL scores
            if (FrontEngine.showPSLFromLogin)
                merchantHomePresenter.getLiveScroes();
        }
    }

    // Extra delivery seconds of the first distance range that contains the selected address
    private long getDynamicRange() {
        // Returns 0 with no selected address or no range list.
        if (FrontEngine.ourInstance.user.selectedAddress != null && FrontEngine.ourInstance.getDynamicDeliveryTimeRanges() != null) {
            float distance = helper.distanceBetweenPoints(FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.latitude : 0.0, FrontEngine.ourInstance.user.selectedAddress != null ? FrontEngine.ourInstance.user.selectedAddress.longtitude : 0.0, dataModel.getAddressModel().latitude, dataModel.getAddressModel().longtitude);
            if (FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size() > 0)
                for (int i = 0; i < FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size(); i++) {
                    // Both bounds are inclusive and the first match wins; for example, with ranges
                    // 0 to 3 giving 300 and 3 to 6 giving 600, a distance of 3 gives 300.
                    if (distance >= FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i).start_range && distance <= FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i).end_range)
                        return FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i).second;
                }
        }
        // Also reached when the distance falls outside every range.
        return 0;
    }


    public final void showFailure(String errorMessage) {
        Log.e("failure", "no product " + errorMessage);
        // A toast appears only for a non-empty message, but the empty-state layout is shown either
        // way.
        if (!errorMessage.isEmpty())
            Toast.makeText(weakReference.get(), errorMessage, Toast.LENGTH_SHORT).show();
        binding.infoDetailsLayout.setVisibility(View.VISIBLE);
        // Hides the tabs and category title and shows the no-records view instead of the product
        // list.
        binding.tabLayout.setVisibility(View.GONE);
        binding.categoriesTv.setVisibility(View.GONE);
        binding.noRecordsFound.setVisibility(View.VISIBLE);
    }

    public final void showErrorMessage(String msg) {
        // The message is not shown; the last-order strip is simply hidden.
        binding.lastOrderRL.setVisibility(View.GONE);
    }

    public final void onResponseError(View view, String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), msg);
        customDialog.show();
        // Re-enables the view passed in, so the user can tap it again after the dialog.
        view.setEnabled(true);
    }

    public final void onResponseErrorMerchant(String msg) {
        CustomDialog customDialog = new CustomDialog(weakReference.get(), weakReference.get().getResources().getString(R.string.ok), "", weakReference.get().getResources().getString(R.string.alert), msg);
        customDialog.show();
    }

    public final void showErrorMessageOrders(Boolean isActiveAvail) {
        // Stores the flag first, so the label in successResoponse follows the latest request.
        this.isActiveAvail = isActiveAvail;
        // The first failure, for active orders, sets the flag to false and asks for past orders; a
        // failure there, arriving with false, hides the strip.
        if (isActiveAvail) {
            this.isActiveAvail = false;
            // Passes false as the flag, so a past-order reply is labelled with the last-order
            // text.
            merchantHomePresenter.fetchOrder("past", new ArrayList<>(), dataModel != null ? dataModel.queryId : "", this.isActiveAvail);
        } else
            binding.lastOrderRL.setVisibility(View.GONE);
    }


    public final void markFavouriteUnFavouriteSuccess(CompanyModel companyModel, String setFavouriteStatus) {
        // Success updates the model flag and adds or removes the store in the companies model,
        // when loaded, and in the favourite store cache.
        if (setFavouriteStatus.equals("mark_favorite")) {
            companyModel.setFavourite(true);

            if (ApiResponsesSingelton.getInstance().companiesModel != null)
                ApiResponsesSingelton.getInstance().companiesModel.addFavorite(companyModel);
            ApiResponsesSingelton.getInstance().addFavoriteStore(companyModel);
        } else {
            companyModel.setFavourite(false);
            if (ApiResponsesSingelton.getInstance().companiesModel != null)
                ApiResponsesSingelton.getInstance().companiesModel.removeFavorite(companyModel);
            ApiResponsesSingelton.getInstance().removeFavoriteStore(companyModel);
        }
    }

    public final void successResoponse(ArrayList<Invoice> finalResponse, Boolean isActiveAvail) {
        this.isActiveAvail = isActiveAvail;
        // Returns after storing the flag, so a reply that arrives after onStop changes no views.
        if (isFragmentDestroyed)
            return;
        // Only the first invoice in the list is shown; an empty list hides the strip.
        if (finalResponse.size() > 0) {
            binding.lastOrderRL.setVisibility(View.VISIBLE);
            // The flag chooses between the ongoing and the last order label before the merchant
            // name.
            if (this.isActiveAvail)
                binding.lastOrderFrom.setText(weakReference.get().getResources().getString(R.string.ongoing_order_from) + " " + dataModel.name);
            else
                binding.lastOrderFrom.setText(weakReference.get().getResources().getString(R.string.last_order_from) + " " + dataModel.name);
            // Stores the invoice on the view as its tag, so the click listener can read it later.
            binding.lastOrderRL.setTag(finalResponse.get(0));
            binding.lastOrderPrice.setText(weakReference.get().getResources().getString(R.string.currency_thb) + " " + FrontEngine.decimalFormat.format(finalResponse.get(0).paybleAmount));
            // Item order follows the invoiceItems map's values.
            ArrayList<InvoiceItem> invoiceItems = new ArrayList(finalResponse.get(0).invoiceItems.values());
            String typesCommaSeparated = "";
            for (int i = 0; i < invoiceItems.size(); i++) {
                // Quantity is parsed as a double and truncated; for example, "2.0" for one item
                // and "1.0" for another give "2x Tea, 1x Cake" for those names.
                typesCommaSeparated = typesCommaSeparated + (int) Double.parseDouble(invoiceItems.get(i).quantity) + "x " + invoiceItems.get(i).productName;
                if (i < invoiceItems.size() - 1)
                    typesCommaSeparated = typesCommaSeparated + ", ";
            }
            binding.lastOrderItems.setText(typesCommaSeparated);
        } else {
            binding.lastOrderRL.setVisibility(View.GONE);
        }

    }


    public final void successMatchScoreUpdate(int cartSize, boolean tossState, ArrayList<PslTeam> pslTeams) {
        // A false toss state hides the board and skips scheduling, so polling stops.
        if (tossState) {
            if (scoreUpdateHandler != null)
                scoreUpdateHandler.removeCallbacksAndMessages(null);
            // Replaces any pending update, so only one runnable is queued at a time, one second
            // ahead.
            scoreUpdateHandler.postDelayed(new ScoreUpdateRunnable(this), 1000);
            // A non-empty list is read at indexes 0 and 1, so it has to hold both teams.
            if (pslTeams.size() > 0) {
                PslTeam firstTeam = pslTeams.get(0);
                PslTeam secondTeam = pslTeams.get(1);


                pslScoreboardBinding.batBallIcon1.setImageResource(R.mipmap.bat_icon);
                pslScoreboardBinding.batBallIcon2.setImageResource(R.mipmap.ball_icon);
                pslScoreboardBinding.team1Name.setVisibility(View.GONE);
                pslScoreboardBinding.team2Name.setVisibility(View.GONE);

                // The batting team always takes the left slot with the bat icon; when the first
                // team is not batting, both images and the score are swapped.
                if (firstTeam.isbatting) {

                    switch (firstTeam.teamName) {
                        case "IU": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.islamabad_united);
                            break;
                        }
                        case "KK":
                        case "KRK": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.karachi_kings);
                            break;
                        }
                        case "LQ": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.lahore_qalandars);
                            break;
                        }
                        case "MS": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.multan_sultan);
                            break;
                        }
                        case "PZ": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.peshawar_zalmi);
                            break;
                        }
                        case "QG": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.quetta_gladiators);
                            break;
                        }
                    }
                    // Team codes with no case here leave that image as it was.
                    switch (secondTeam.teamName) {
                        case "IU": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.islamabad_united);
                            break;
                        }
                        case "KK":
                        case "KRK": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.karachi_kings);
                            break;
                        }
                        case "LQ": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.lahore_qalandars);
                            break;
                        }
                        case "MS": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.multan_sultan);
                            break;
                        }
                        case "PZ": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.peshawar_zalmi);
                            break;
                        }
                        case "QG": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.quetta_gladiators);
                            break;
                        }
                    }

                    // The score shown belongs to the batting team.
                    pslScoreboardBinding.scoreTxt.setText(firstTeam.score);
                } else {
                    // With the second team batting, its score and image go to the left slot and
                    // the first team's image goes to the right.
                    pslScoreboardBinding.scoreTxt.setText(secondTeam.score);
                    switch (firstTeam.teamName) {
                        case "IU": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.islamabad_united);
                            break;
                        }
                        case "KK":
                        case "KRK": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.karachi_kings);
                            break;
                        }
                        case "LQ": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.lahore_qalandars);
                            break;
                        }
                        case "MS": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.multan_sultan);
                            break;
                        }
                        case "PZ": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.peshawar_zalmi);
                            break;
                        }
                        case "QG": {
                            pslScoreboardBinding.team2Image.setImageResource(R.mipmap.quetta_gladiators);
                            break;
                        }

                    }

                    switch (secondTeam.teamName) {
                        case "IU": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.islamabad_united);
                            break;
                        }
                        case "KK":
                        case "KRK": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.karachi_kings);
                            break;
                        }
                        case "LQ": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.lahore_qalandars);
                            break;
                        }
                        case "MS": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.multan_sultan);
                            break;
                        }
                        case "PZ": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.peshawar_zalmi);
                            break;
                        }
                        case "QG": {
                            pslScoreboardBinding.team1Image.setImageResource(R.mipmap.quetta_gladiators);
                            break;
                        }
                    }
                }
                // The board appears only once team images and score have been set.
                pslScoreboardBinding.pslScoreboardRl.setVisibility(View.VISIBLE);
            } else {
                pslScoreboardBinding.pslScoreboardRl.setVisibility(View.INVISIBLE);
            }
            if (tossState) {
                pslScoreboardBinding.blinkingText.setVisibility(View.VISIBLE);
                pslScoreboardBinding.batBallIcon1.setVisibility(View.VISIBLE);
                pslScoreboardBinding.batBallIcon2.setVisibility(View.VISIBLE);

            } else {
                pslScoreboardBinding.blinkingText.setVisibility(View.GONE);
                pslScoreboardBinding.batBallIcon1.setVisibility(View.GONE);
                pslScoreboardBinding.batBallIcon2.setVisibility(View.GONE);
            }

        } else {
            // Hidden with INVISIBLE rather than GONE, so the layout keeps its space.
            pslScoreboardBinding.pslScoreboardRl.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Adds extra space below the final row of the product list.
     */
    public final class MemberItemDecoration extends RecyclerView.ItemDecoration {

        public MemberItemDecoration() {

        }

        @Override
        public void getItemOffsets(Rect outRect, View view,  RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view);

            int itemCount = parent.getAdapter().getItemCount();
            // Only the row whose adapter position is the last index gets the _330sdp bottom
            // offset; every other row keeps zero offsets.
            if (position == itemCount -1){
                outRect.bottom = (int) weakReference.get().getResources().getDimension(R.dimen._330sdp);
            }

        }
    }
}
