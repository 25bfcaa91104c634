/*
 * Routes Android data binding requests for this app's layouts to the binding class that serves
 * each one. getDataBinder turns a layout resource id into a small internal number through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, which checks the root view's tag
 * string before constructing the binding. getLayoutId works the other way, from a tag string back
 * to the resource id, through InnerLayoutIdLookup, and convertBrIdToString answers from
 * InnerBrLookup. All three tables are filled in static initializers and only read by this class
 * afterwards, so layout ids, tag strings and internal numbers must be kept in step by hand when a
 * layout is added or renamed.
 */
package com.app.zapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.databinding.ActiveOrderItemBindingImpl;
import com.app.zapp.databinding.ActivityAmountBindingImpl;
import com.app.zapp.databinding.ActivityMerchantDetailsBindingImpl;
import com.app.zapp.databinding.ActivityMerchatReviewsBindingImpl;
import com.app.zapp.databinding.ActivitySplashBindingImpl;
import com.app.zapp.databinding.ActivityThankyouBindingImpl;
import com.app.zapp.databinding.ActivityWalkThroughBindingImpl;
import com.app.zapp.databinding.ActivityZxingScannerBindingImpl;
import com.app.zapp.databinding.AddressBottomSheetListItemBindingImpl;
import com.app.zapp.databinding.BottomFunctionsViewBindingImpl;
import com.app.zapp.databinding.BrandListItemBindingImpl;
import com.app.zapp.databinding.CartAdapterBindingImpl;
import com.app.zapp.databinding.CartListItemNewBindingImpl;
import com.app.zapp.databinding.CategoryRvItemBindingImpl;
import com.app.zapp.databinding.CountryListItemImpl;
import com.app.zapp.databinding.DaysLIstItemBindingImpl;
import com.app.zapp.databinding.DaysListItemMerchantBindingImpl;
import com.app.zapp.databinding.DrawerTopItemBindingImpl;
import com.app.zapp.databinding.FragmentCartNewBindingImpl;
import com.app.zapp.databinding.FragmentIndustriesBindingImpl;
import com.app.zapp.databinding.FragmentMerchantHomeBindingImpl;
import com.app.zapp.databinding.FragmentNotificationBindingImpl;
import com.app.zapp.databinding.FragmentOrdersBindingImpl;
import com.app.zapp.databinding.FragmentOrdersListBindingImpl;
import com.app.zapp.databinding.FragmentPlaceOrderBindingImpl;
import com.app.zapp.databinding.FragmentProductsBindingImpl;
import com.app.zapp.databinding.FragmentProfileBindingImpl;
import com.app.zapp.databinding.FragmentSearchStoreBindingImpl;
import com.app.zapp.databinding.FragmentStoresBindingImpl;
import com.app.zapp.databinding.FragmentTransactionsBindingImpl;
import com.app.zapp.databinding.FullTileViewItemBindingImpl;
import com.app.zapp.databinding.FullTitleViewItemFavStoreBindingImpl;
import com.app.zapp.databinding.FullWidthTileViewItemFavStoresBindingImpl;
import com.app.zapp.databinding.IndusturyRvItemBindingImpl;
import com.app.zapp.databinding.IndusturyTagItemBindingImpl;
import com.app.zapp.databinding.ItemListProductBindingImpl;
import com.app.zapp.databinding.ItemListSubCategoriesBindingImpl;
import com.app.zapp.databinding.ItemLoadingBindingImpl;
import com.app.zapp.databinding.ItemVoucherListBindingImpl;
import com.app.zapp.databinding.MainCategoryItemBindingImpl;
import com.app.zapp.databinding.MerchantProductItemBindingImpl;
import com.app.zapp.databinding.MerchantProductItemFullBindingImpl;
import com.app.zapp.databinding.NotificationListItemBindingImpl;
import com.app.zapp.databinding.OrdersRvItemNewBindingImpl;
import com.app.zapp.databinding.ProductDetailItemBindingImpl;
import com.app.zapp.databinding.ProductItemBindingImpl;
import com.app.zapp.databinding.ProductItemUpdateBindingImpl;
import com.app.zapp.databinding.ReceiptListItemBindingImpl;
import com.app.zapp.databinding.ReviewItemBindingImpl;
import com.app.zapp.databinding.RowTransactionHistoryItemBindingImpl;
import com.app.zapp.databinding.SearchStoreListItemBindingImpl;
import com.app.zapp.databinding.SectionedMainscreenItemBindingImpl;
import com.app.zapp.databinding.SideMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every override in this class is final, so a subclass cannot change how layouts, tags or ids are
 * resolved.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The internal layout numbers run from 1 to 53 with no gaps and no zero. Zero stays free
     * because SparseIntArray.get returns 0 for a missing key, and getDataBinder treats any value
     * not above 0 as a layout this mapper does not know. A new layout would take 54, plus an entry
     * in both lookup tables and a switch case.
     */
    private static final int LAYOUT_ACTIVEORDERITEM = 1;
    private static final int LAYOUT_ACTIVITYAMOUNT = 2;
    private static final int LAYOUT_ACTIVITYMERCHANTDETAILS = 3;
    private static final int LAYOUT_ACTIVITYMERCHATREVIEWS = 4;
    private static final int LAYOUT_ACTIVITYSPLASH = 5;
    private static final int LAYOUT_ACTIVITYTHANKYOU = 6;
    private static final int LAYOUT_ACTIVITYWALKTHROUGH = 7;
    private static final int LAYOUT_ACTIVITYZXINGSCANNER = 8;
    private static final int LAYOUT_ADDRESSBOTTOMSHEETLISTITEM = 9;
    private static final int LAYOUT_BOTTOMFUNCTIONSVIEW = 10;
    private static final int LAYOUT_BRANDLISTITEM = 11;
    /**
     * This constant is keyed to the card_item_layout resource, yet its switch case builds a
     * CartAdapterBindingImpl. Renaming either the layout or the class means updating that case by
     * hand.
     */
    private static final int LAYOUT_CARDITEMLAYOUT = 12;
    private static final int LAYOUT_CARTLISTITEMNEW = 13;
    private static final int LAYOUT_CATEGORYRVITEM = 14;
    /**
     * The case for this number constructs CountryListItemImpl, whose name lacks the Binding part
     * that the other constructed classes carry.
     */
    private static final int LAYOUT_COUNTRYLISTITEM = 15;
    private static final int LAYOUT_DAYSLISTITEM = 16;
    private static final int LAYOUT_DAYSLISTITEMMERCHANT = 17;
    private static final int LAYOUT_DRAWERTOPITEM = 18;
    private static final int LAYOUT_FRAGMENTCARTNEW = 19;
    private static final int LAYOUT_FRAGMENTINDUSTRIES = 20;
    private static final int LAYOUT_FRAGMENTMERCHANTHOME = 21;
    private static final int LAYOUT_FRAGMENTNOTIFICATION = 22;
    private static final int LAYOUT_FRAGMENTORDERS = 23;
    private static final int LAYOUT_FRAGMENTORDERSLIST = 24;
    private static final int LAYOUT_FRAGMENTPLACEORDER = 25;
    private static final int LAYOUT_FRAGMENTPRODUCTS = 26;
    private static final int LAYOUT_FRAGMENTPROFILE = 27;
    private static final int LAYOUT_FRAGMENTSEARCHSTORE = 28;
    private static final int LAYOUT_FRAGMENTSTORES = 29;
    private static final int LAYOUT_FRAGMENTTRANSACTIONS = 30;
    private static final int LAYOUT_FULLTILEVIEWITEM = 31;
    /**
     * The case for this number constructs FullTitleViewItemFavStoreBindingImpl, while the layout
     * and tag use "tile" and "stores".
     */
    private static final int LAYOUT_FULLTILEVIEWITEMFAVSTORES = 32;
    private static final int LAYOUT_FULLWIDTHTILEVIEWITEMFAVSTORES = 33;
    private static final int LAYOUT_INDUSTURYRVITEM = 34;
    private static final int LAYOUT_INDUSTURYTAGITEM = 35;
    private static final int LAYOUT_ITEMLISTPRODUCT = 36;
    private static final int LAYOUT_ITEMLISTSUBCATEGORIES = 37;
    private static final int LAYOUT_ITEMLOADING = 38;
    private static final int LAYOUT_ITEMVOUCHERLIST = 39;
    private static final int LAYOUT_MAINCATEGORYITEM = 40;
    private static final int LAYOUT_MERCHANTPRODUCTITEM = 41;
    private static final int LAYOUT_MERCHANTPRODUCTITEMFULL = 42;
    private static final int LAYOUT_NOTIFICATIONLISTITEM = 43;
    private static final int LAYOUT_ORDERSRVITEMNEW = 44;
    private static final int LAYOUT_PRODUCTDETAILITEM = 45;
    private static final int LAYOUT_PRODUCTITEM = 46;
    /**
     * The case for this number constructs ProductItemUpdateBindingImpl for the
     * product_item_updated layout.
     */
    private static final int LAYOUT_PRODUCTITEMUPDATED = 47;
    private static final int LAYOUT_RECEIPTLISTITEM = 48;
    private static final int LAYOUT_REVIEWITEM = 49;
    private static final int LAYOUT_ROWTRANSACTIONHISTORYITEM = 50;
    private static final int LAYOUT_SEARCHSTORELISTITEM = 51;
    private static final int LAYOUT_SECTIONEDMAINSCREENITEM = 52;
    /**
     * This is the highest number, 53, which is also the initial capacity given to
     * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.
     */
    private static final int LAYOUT_SIDEMENU = 53;

    /**
     * Maps R.layout resource ids to the internal numbers above, with one slot per layout, so the
     * static block fills it without growing. It is public and mutable, but this class only reads
     * it after the static block.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(53);

    static {
        // Each put pairs one R.layout id with its internal number, and that pair decides which
        // switch case getDataBinder reaches. For example, R.layout.activity_splash is stored with
        // value 5, so a request for that layout lands in case LAYOUT_ACTIVITYSPLASH. If two puts
        // used the same key, the later one would replace the earlier one.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.active_order_item, LAYOUT_ACTIVEORDERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_amount, LAYOUT_ACTIVITYAMOUNT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchant_details, LAYOUT_ACTIVITYMERCHANTDETAILS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_merchat_reviews, LAYOUT_ACTIVITYMERCHATREVIEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_thankyou, LAYOUT_ACTIVITYTHANKYOU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_walk_through, LAYOUT_ACTIVITYWALKTHROUGH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_zxing_scanner, LAYOUT_ACTIVITYZXINGSCANNER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.address_bottomsheet_list_item, LAYOUT_ADDRESSBOTTOMSHEETLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_functions_view, LAYOUT_BOTTOMFUNCTIONSVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_list_item, LAYOUT_BRANDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_item_layout, LAYOUT_CARDITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cart_list_item_new, LAYOUT_CARTLISTITEMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_rv_item, LAYOUT_CATEGORYRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.country_list_item, LAYOUT_COUNTRYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.days_list_item, LAYOUT_DAYSLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.days_list_item_merchant, LAYOUT_DAYSLISTITEMMERCHANT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_top_item, LAYOUT_DRAWERTOPITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_cart_new, LAYOUT_FRAGMENTCARTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_industries, LAYOUT_FRAGMENTINDUSTRIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_merchant_home, LAYOUT_FRAGMENTMERCHANTHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notification, LAYOUT_FRAGMENTNOTIFICATION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders, LAYOUT_FRAGMENTORDERS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders_list, LAYOUT_FRAGMENTORDERSLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_place_order, LAYOUT_FRAGMENTPLACEORDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_products, LAYOUT_FRAGMENTPRODUCTS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search_store, LAYOUT_FRAGMENTSEARCHSTORE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stores, LAYOUT_FRAGMENTSTORES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_transactions, LAYOUT_FRAGMENTTRANSACTIONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_tile_view_item, LAYOUT_FULLTILEVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_tile_view_item_fav_stores, LAYOUT_FULLTILEVIEWITEMFAVSTORES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_width_tile_view_item_fav_stores, LAYOUT_FULLWIDTHTILEVIEWITEMFAVSTORES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.industury_rv_item, LAYOUT_INDUSTURYRVITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.industury_tag_item, LAYOUT_INDUSTURYTAGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_product, LAYOUT_ITEMLISTPRODUCT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_list_sub_categories, LAYOUT_ITEMLISTSUBCATEGORIES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_loading, LAYOUT_ITEMLOADING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_voucher_list, LAYOUT_ITEMVOUCHERLIST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_category_item, LAYOUT_MAINCATEGORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_product_item, LAYOUT_MERCHANTPRODUCTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.merchant_product_item_full, LAYOUT_MERCHANTPRODUCTITEMFULL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.notification_list_item, LAYOUT_NOTIFICATIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.orders_rv_item_new, LAYOUT_ORDERSRVITEMNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_detail_item, LAYOUT_PRODUCTDETAILITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item, LAYOUT_PRODUCTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_item_updated, LAYOUT_PRODUCTITEMUPDATED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.receipt_list_item, LAYOUT_RECEIPTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.review_item, LAYOUT_REVIEWITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.row_transaction_history_item, LAYOUT_ROWTRANSACTIONHISTORYITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_store_list_item, LAYOUT_SEARCHSTORELISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sectioned_mainscreen_item, LAYOUT_SECTIONEDMAINSCREENITEM);
        // This is the last of 53 puts. A constant with a switch case but no put here would leave
        // that case unreachable, because the lookup would return 0 for its layout.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.side_menu, LAYOUT_SIDEMENU);
    }

    /**
     * Returns a fresh one-element list holding a new mapper from the androidx base adapters
     * library. The data binding runtime can then consult that library's mapper as well as this
     * one. Each call builds new objects and nothing is cached.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // A capacity of 1 matches the single mapper added on the next line.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single root view. It returns null when layoutId is not one of the
     * 53 known layouts and throws RuntimeException when the view has no tag. It throws
     * IllegalArgumentException when the tag does not equal the expected string for that layout.
     * Otherwise it returns a new binding constructed from component and view, with nothing reused
     * between calls.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unknown layoutId makes SparseIntArray.get return 0 rather than throw. Any id not put
        // in the static block therefore skips the block below and ends at return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only positive values go on, which covers 1 to 53. The tag is read only after this test,
        // so a view passed for an unknown layout is never asked for its tag.
        if (localizedLayoutId > 0) {
            // The tag is read once and later compared by calling equals on each literal. A
            // non-String tag therefore fails every comparison instead of causing a cast error.
            final Object tag = view.getTag();
            // A missing tag is rejected before the switch, so no case has to deal with null.
            if (tag == null) {
                // This is a plain RuntimeException, not the IllegalArgumentException used for a
                // wrong tag. Code that catches only IllegalArgumentException will not catch a
                // missing tag.
                throw new RuntimeException("view must have a tag");
            }
            // There is one case per internal number and no default. The lookup only yields 1 to 53
            // here, and each has a case that returns or throws, so control never leaves the switch
            // normally.
            switch (localizedLayoutId) {
                // Every case has the same shape. It compares the tag with "layout/", the layout
                // name and "_0", constructs that layout's binding on a match, and otherwise throws
                // with the received tag in the message. For example, R.layout.active_order_item
                // gives 1, and the tag "layout/active_order_item_0" returns an
                // ActiveOrderItemBindingImpl. The tag "layout/activity_amount_0" throws here
                // instead.
                case  LAYOUT_ACTIVEORDERITEM: {
                    if ("layout/active_order_item_0".equals(tag)) {
                        // The component is passed through from the caller unchanged, together with
                        // the same view whose tag was just checked.
                        return new ActiveOrderItemBindingImpl(component, view);
                    }
                    // The message names the requested layout and the tag actually found, so both
                    // sides of a mismatch appear in the exception.
                    throw new IllegalArgumentException("The tag for active_order_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYAMOUNT: {
                    if ("layout/activity_amount_0".equals(tag)) {
                        return new ActivityAmountBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_amount is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMERCHANTDETAILS: {
                    if ("layout/activity_merchant_details_0".equals(tag)) {
                        return new ActivityMerchantDetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_merchant_details is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYMERCHATREVIEWS: {
                    if ("layout/activity_merchat_reviews_0".equals(tag)) {
                        return new ActivityMerchatReviewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_merchat_reviews is invalid. Received: " + tag);
                }
                // Example trace: INTERNAL_LAYOUT_ID_LOOKUP maps R.layout.activity_splash to 5, and
                // the switch reaches this case. Only the exact tag "layout/activity_splash_0"
                // yields an ActivitySplashBindingImpl; any other tag throws below.
                case  LAYOUT_ACTIVITYSPLASH: {
                    if ("layout/activity_splash_0".equals(tag)) {
                        return new ActivitySplashBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYTHANKYOU: {
                    if ("layout/activity_thankyou_0".equals(tag)) {
                        return new ActivityThankyouBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_thankyou is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYWALKTHROUGH: {
                    if ("layout/activity_walk_through_0".equals(tag)) {
                        return new ActivityWalkThroughBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_walk_through is invalid. Received: " + tag);
                }
                case  LAYOUT_ACTIVITYZXINGSCANNER: {
                    if ("layout/activity_zxing_scanner_0".equals(tag)) {
                        return new ActivityZxingScannerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_zxing_scanner is invalid. Received: " + tag);
                }
                case  LAYOUT_ADDRESSBOTTOMSHEETLISTITEM: {
                    if ("layout/address_bottomsheet_list_item_0".equals(tag)) {
                        return new AddressBottomSheetListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for address_bottomsheet_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_BOTTOMFUNCTIONSVIEW: {
                    if ("layout/bottom_functions_view_0".equals(tag)) {
                        return new BottomFunctionsViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_functions_view is invalid. Received: " + tag);
                }
                case  LAYOUT_BRANDLISTITEM: {
                    if ("layout/brand_list_item_0".equals(tag)) {
                        return new BrandListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for brand_list_item is invalid. Received: " + tag);
                }
                // The tag test uses the layout name card_item_layout, while the class built on a
                // match is CartAdapterBindingImpl.
                case  LAYOUT_CARDITEMLAYOUT: {
                    if ("layout/card_item_layout_0".equals(tag)) {
                        return new CartAdapterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for card_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_CARTLISTITEMNEW: {
                    if ("layout/cart_list_item_new_0".equals(tag)) {
                        return new CartListItemNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for cart_list_item_new is invalid. Received: " + tag);
                }
                case  LAYOUT_CATEGORYRVITEM: {
                    if ("layout/category_rv_item_0".equals(tag)) {
                        return new CategoryRvItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for category_rv_item is invalid. Received: " + tag);
                }
                // On a match this case builds CountryListItemImpl, with the class name as it is
                // declared.
                case  LAYOUT_COUNTRYLISTITEM: {
                    if ("layout/country_list_item_0".equals(tag)) {
                        return new CountryListItemImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for country_list_item is invalid. Received: " + tag);
                }
                // On a match this case builds DaysLIstItemBindingImpl, with the spelling as
                // declared.
                case  LAYOUT_DAYSLISTITEM: {
                    if ("layout/days_list_item_0".equals(tag)) {
                        return new DaysLIstItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for days_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_DAYSLISTITEMMERCHANT: {
                    if ("layout/days_list_item_merchant_0".equals(tag)) {
                        return new DaysListItemMerchantBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for days_list_item_merchant is invalid. Received: " + tag);
                }
                case  LAYOUT_DRAWERTOPITEM: {
                    if ("layout/drawer_top_item_0".equals(tag)) {
                        return new DrawerTopItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for drawer_top_item is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTCARTNEW: {
                    if ("layout/fragment_cart_new_0".equals(tag)) {
                        return new FragmentCartNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_cart_new is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTINDUSTRIES: {
                    if ("layout/fragment_industries_0".equals(tag)) {
                        return new FragmentIndustriesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_industries is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERCHANTHOME: {
                    if ("layout/fragment_merchant_home_0".equals(tag)) {
                        return new FragmentMerchantHomeBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merchant_home is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTNOTIFICATION: {
                    if ("layout/fragment_notification_0".equals(tag)) {
                        return new FragmentNotificationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORDERS: {
                    if ("layout/fragment_orders_0".equals(tag)) {
                        return new FragmentOrdersBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTORDERSLIST: {
                    if ("layout/fragment_orders_list_0".equals(tag)) {
                        return new FragmentOrdersListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_orders_list is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPLACEORDER: {
                    if ("layout/fragment_place_order_0".equals(tag)) {
                        return new FragmentPlaceOrderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_place_order is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPRODUCTS: {
                    if ("layout/fragment_products_0".equals(tag)) {
                        return new FragmentProductsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_products is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTPROFILE: {
                    if ("layout/fragment_profile_0".equals(tag)) {
                        return new FragmentProfileBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSEARCHSTORE: {
                    if ("layout/fragment_search_store_0".equals(tag)) {
                        return new FragmentSearchStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_search_store is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSTORES: {
                    if ("layout/fragment_stores_0".equals(tag)) {
                        return new FragmentStoresBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_stores is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTTRANSACTIONS: {
                    if ("layout/fragment_transactions_0".equals(tag)) {
                        return new FragmentTransactionsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_transactions is invalid. Received: " + tag);
                }
                case  LAYOUT_FULLTILEVIEWITEM: {
                    if ("layout/full_tile_view_item_0".equals(tag)) {
                        return new FullTileViewItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_tile_view_item is invalid. Received: " + tag);
                }
                // The tag keeps "tile" and "stores" from the layout name, while the constructed
                // class is FullTitleViewItemFavStoreBindingImpl.
                case  LAYOUT_FULLTILEVIEWITEMFAVSTORES: {
                    if ("layout/full_tile_view_item_fav_stores_0".equals(tag)) {
                        return new FullTitleViewItemFavStoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_tile_view_item_fav_stores is invalid. Received: " + tag);
                }
                // This case differs from the previous one only by "width" in the layout name. The
                // two tag strings differ, so a view tagged for one of these layouts is rejected by
                // the other's case.
                case  LAYOUT_FULLWIDTHTILEVIEWITEMFAVSTORES: {
                    if ("layout/full_width_tile_view_item_fav_stores_0".equals(tag)) {
                        return new FullWidthTileViewItemFavStoresBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_width_tile_view_item_fav_stores is invalid. Received: " + tag);
                }
                // The "industury" spelling here must match both R.layout.industury_rv_item and the
                // key in InnerLayoutIdLookup. Changing it in one place only breaks the round trip
                // through getLayoutId.
                case  LAYOUT_INDUSTURYRVITEM: {
                    if ("layout/industury_rv_item_0".equals(tag)) {
                        return new IndusturyRvItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for industury_rv_item is invalid. Received: " + tag);
                }
                case  LAYOUT_INDUSTURYTAGITEM: {
                    if ("layout/industury_tag_item_0".equals(tag)) {
                        return new IndusturyTagItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for industury_tag_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTPRODUCT: {
                    if ("layout/item_list_product_0".equals(tag)) {
                        return new ItemListProductBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_product is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLISTSUBCATEGORIES: {
                    if ("layout/item_list_sub_categories_0".equals(tag)) {
                        return new ItemListSubCategoriesBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_list_sub_categories is invalid. Received: " + tag);
                }
                // This case follows the same rules: on a matching tag it returns an
                // ItemLoadingBindingImpl, and a view with no tag has already failed the null check
                // above.
                case  LAYOUT_ITEMLOADING: {
                    if ("layout/item_loading_0".equals(tag)) {
                        return new ItemLoadingBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_loading is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMVOUCHERLIST: {
                    if ("layout/item_voucher_list_0".equals(tag)) {
                        return new ItemVoucherListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_voucher_list is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINCATEGORYITEM: {
                    if ("layout/main_category_item_0".equals(tag)) {
                        return new MainCategoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for main_category_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MERCHANTPRODUCTITEM: {
                    if ("layout/merchant_product_item_0".equals(tag)) {
                        return new MerchantProductItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for merchant_product_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MERCHANTPRODUCTITEMFULL: {
                    if ("layout/merchant_product_item_full_0".equals(tag)) {
                        return new MerchantProductItemFullBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for merchant_product_item_full is invalid. Received: " + tag);
                }
                case  LAYOUT_NOTIFICATIONLISTITEM: {
                    if ("layout/notification_list_item_0".equals(tag)) {
                        return new NotificationListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for notification_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ORDERSRVITEMNEW: {
                    if ("layout/orders_rv_item_new_0".equals(tag)) {
                        return new OrdersRvItemNewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for orders_rv_item_new is invalid. Received: " + tag);
                }
                case  LAYOUT_PRODUCTDETAILITEM: {
                    if ("layout/product_detail_item_0".equals(tag)) {
                        return new ProductDetailItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_detail_item is invalid. Received: " + tag);
                }
                case  LAYOUT_PRODUCTITEM: {
                    if ("layout/product_item_0".equals(tag)) {
                        return new ProductItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_item is invalid. Received: " + tag);
                }
                // The tag uses "updated" from the layout name, while the class built is
                // ProductItemUpdateBindingImpl.
                case  LAYOUT_PRODUCTITEMUPDATED: {
                    if ("layout/product_item_updated_0".equals(tag)) {
                        return new ProductItemUpdateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for product_item_updated is invalid. Received: " + tag);
                }
                case  LAYOUT_RECEIPTLISTITEM: {
                    if ("layout/receipt_list_item_0".equals(tag)) {
                        return new ReceiptListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for receipt_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_REVIEWITEM: {
                    if ("layout/review_item_0".equals(tag)) {
                        return new ReviewItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for review_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ROWTRANSACTIONHISTORYITEM: {
                    if ("layout/row_transaction_history_item_0".equals(tag)) {
                        return new RowTransactionHistoryItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for row_transaction_history_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SEARCHSTORELISTITEM: {
                    if ("layout/search_store_list_item_0".equals(tag)) {
                        return new SearchStoreListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for search_store_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SECTIONEDMAINSCREENITEM: {
                    if ("layout/sectioned_mainscreen_item_0".equals(tag)) {
                        return new SectionedMainscreenItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for sectioned_mainscreen_item is invalid. Received: " + tag);
                }
                // This is the last case, number 53. A new layout would add its own case with the
                // same check-then-construct shape.
                case  LAYOUT_SIDEMENU: {
                    if ("layout/side_menu_0".equals(tag)) {
                        return new SideMenuBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for side_menu is invalid. Received: " + tag);
                }
            }
        }
        // This line is reached only when the lookup returned 0. Null here means the layout is
        // unknown to this mapper, which is different from the exceptions thrown for a known layout
        // with a missing or wrong tag.
        return null;
    }

    /**
     * Handles callers that pass several root views. It returns null for an empty array or an
     * unknown layout. For a known layout it throws if the first view has no tag, and otherwise
     * still returns null, because there is no case for any layout here. Only views[0] is
     * inspected.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // This check comes before views[0] is read, so an empty array returns null instead of
        // throwing ArrayIndexOutOfBoundsException. A null array still throws NullPointerException
        // at this length test.
        if(views.length == 0) {
            return null;
        }
        // This is the same lookup as in the single-view form and yields 0 for any layout not put
        // in the static block.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is tested, and only for presence. Its value is never
            // compared.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here with null, including a known layout whose first
        // view carries a tag.
        return null;
    }

    /**
     * Maps a numeric id to a variable name through InnerBrLookup. Ids 0 to 13 give names, and
     * SparseArray.get returns null for any other id, negative ones included. For example, 8 gives
     * "item" and 14 gives null.
     */
    @Override
    public final String convertBrIdToString(int localId) {
        // The first call loads InnerBrLookup and runs its static block once; later calls read the
        // table already filled.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Reverses the tag check in getDataBinder. The tag "layout/fragment_orders_0" gives
     * R.layout.fragment_orders. Passing that id back to getDataBinder with a view carrying the
     * same tag reaches case LAYOUT_FRAGMENTORDERS and succeeds. Null and unknown tags both give 0.
     */
    @Override
    public final int getLayoutId(String tag) {
        // Returns early for null with 0, the same value callers get for any tag this mapper does
        // not know.
        if (tag == null) {
            return 0;
        }
        // The first call loads InnerLayoutIdLookup. Because it is a nested class, its table is
        // built on first use here, not when DataBinderMapperImpl itself loads.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null test avoids unboxing a missing entry, which would throw NullPointerException.
        // For example, "layout/unknown_0" is absent, get returns null, and 0 is returned.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Holds the id-to-name table that only convertBrIdToString reads. As a nested class, it is
     * initialized on first access rather than together with the outer class.
     */
    private static class InnerBrLookup {
        /**
         * A capacity of 14 equals the number of puts below, ids 0 through 13.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(14);

        static {
            // Id 0 maps to "_all", and ids 1 to 13 follow in the order listed. Names that differ
            // only in case, such as "Fragment" at 3 and "fragment" at 5, are separate entries with
            // separate ids.
            sKeys.put(0, "_all");
            sKeys.put(1, "CountryListData");
            sKeys.put(2, "DrawerTopItemValues");
            sKeys.put(3, "Fragment");
            sKeys.put(4, "carditemLayoutList");
            sKeys.put(5, "fragment");
            sKeys.put(6, "industuryRvItemValues");
            sKeys.put(7, "industurytagItem");
            sKeys.put(8, "item");
            sKeys.put(9, "listener");
            sKeys.put(10, "listviewItem");
            sKeys.put(11, "mainCategoryItemValue");
            sKeys.put(12, "orderRvItemNewValues");
            sKeys.put(13, "rowTransactionHistoryItemValues");
        }
    }

    /**
     * Tag-to-resource-id table that only getLayoutId reads. Each key is the exact string that the
     * matching case in getDataBinder accepts. Each value is the R.layout id keyed to that case in
     * INTERNAL_LAYOUT_ID_LOOKUP, so changing a tag means editing it here and in the switch.
     */
    private static class InnerLayoutIdLookup {
        /**
         * With capacity 53 and the default load factor of 0.75, the map resizes once while its 53
         * entries go in. This affects neither the lookups nor their results.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(53);

        static {
            // Keys are case-sensitive and must match in full, including the "layout/" prefix and
            // the "_0" suffix. The bare name "active_order_item" is not found, and getLayoutId
            // returns 0 for it.
            sKeys.put("layout/active_order_item_0", R.layout.active_order_item);
            sKeys.put("layout/activity_amount_0", R.layout.activity_amount);
            sKeys.put("layout/activity_merchant_details_0", R.layout.activity_merchant_details);
            sKeys.put("layout/activity_merchat_reviews_0", R.layout.activity_merchat_reviews);
            sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
            sKeys.put("layout/activity_thankyou_0", R.layout.activity_thankyou);
            sKeys.put("layout/activity_walk_through_0", R.layout.activity_walk_through);
            sKeys.put("layout/activity_zxing_scanner_0", R.layout.activity_zxing_scanner);
            sKeys.put("layout/address_bottomsheet_list_item_0", R.layout.address_bottomsheet_list_item);
            sKeys.put("layout/bottom_functions_view_0", R.layout.bottom_functions_view);
            sKeys.put("layout/brand_list_item_0", R.layout.brand_list_item);
            sKeys.put("layout/card_item_layout_0", R.layout.card_item_layout);
            sKeys.put("layout/cart_list_item_new_0", R.layout.cart_list_item_new);
            sKeys.put("layout/category_rv_item_0", R.layout.category_rv_item);
            sKeys.put("layout/country_list_item_0", R.layout.country_list_item);
            sKeys.put("layout/days_list_item_0", R.layout.days_list_item);
            sKeys.put("layout/days_list_item_merchant_0", R.layout.days_list_item_merchant);
            sKeys.put("layout/drawer_top_item_0", R.layout.drawer_top_item);
            sKeys.put("layout/fragment_cart_new_0", R.layout.fragment_cart_new);
            sKeys.put("layout/fragment_industries_0", R.layout.fragment_industries);
            sKeys.put("layout/fragment_merchant_home_0", R.layout.fragment_merchant_home);
            sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
            sKeys.put("layout/fragment_orders_0", R.layout.fragment_orders);
            sKeys.put("layout/fragment_orders_list_0", R.layout.fragment_orders_list);
            sKeys.put("layout/fragment_place_order_0", R.layout.fragment_place_order);
            sKeys.put("layout/fragment_products_0", R.layout.fragment_products);
            sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
            sKeys.put("layout/fragment_search_store_0", R.layout.fragment_search_store);
            sKeys.put("layout/fragment_stores_0", R.layout.fragment_stores);
            sKeys.put("layout/fragment_transactions_0", R.layout.fragment_transactions);
            sKeys.put("layout/full_tile_view_item_0", R.layout.full_tile_view_item);
            sKeys.put("layout/full_tile_view_item_fav_stores_0", R.layout.full_tile_view_item_fav_stores);
            sKeys.put("layout/full_width_tile_view_item_fav_stores_0", R.layout.full_width_tile_view_item_fav_stores);
            sKeys.put("layout/industury_rv_item_0", R.layout.industury_rv_item);
            sKeys.put("layout/industury_tag_item_0", R.layout.industury_tag_item);
            sKeys.put("layout/item_list_product_0", R.layout.item_list_product);
            sKeys.put("layout/item_list_sub_categories_0", R.layout.item_list_sub_categories);
            sKeys.put("layout/item_loading_0", R.layout.item_loading);
            sKeys.put("layout/item_voucher_list_0", R.layout.item_voucher_list);
            sKeys.put("layout/main_category_item_0", R.layout.main_category_item);
            sKeys.put("layout/merchant_product_item_0", R.layout.merchant_product_item);
            sKeys.put("layout/merchant_product_item_full_0", R.layout.merchant_product_item_full);
            sKeys.put("layout/notification_list_item_0", R.layout.notification_list_item);
            sKeys.put("layout/orders_rv_item_new_0", R.layout.orders_rv_item_new);
            sKeys.put("layout/product_detail_item_0", R.layout.product_detail_item);
            sKeys.put("layout/product_item_0", R.layout.product_item);
            sKeys.put("layout/product_item_updated_0", R.layout.product_item_updated);
            sKeys.put("layout/receipt_list_item_0", R.layout.receipt_list_item);
            sKeys.put("layout/review_item_0", R.layout.review_item);
            sKeys.put("layout/row_transaction_history_item_0", R.layout.row_transaction_history_item);
            sKeys.put("layout/search_store_list_item_0", R.layout.search_store_list_item);
            sKeys.put("layout/sectioned_mainscreen_item_0", R.layout.sectioned_mainscreen_item);
            // This is the last of 53 entries, matching the 53 puts into INTERNAL_LAYOUT_ID_LOOKUP.
            // A layout present there but missing here could still be bound, yet getLayoutId would
            // return 0 for its tag.
            sKeys.put("layout/side_menu_0", R.layout.side_menu);
        }
    }
}
