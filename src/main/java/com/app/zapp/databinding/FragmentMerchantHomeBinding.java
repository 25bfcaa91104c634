/*
 * Declares the binding for the merchant home fragment's layout as an abstract ViewDataBinding. It
 * holds final references to twenty-nine members: views such as the app bar, tab layout, product
 * list and search button, and two bindings of included layouts. The constructor only stores what
 * it is given. inflate hands the layout id and the default component to the data binding library,
 * which builds the binding object and casts it to this type. Callers use the fields directly after
 * inflate returns and do not look the views up again.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public abstract class FragmentMerchantHomeBinding extends ViewDataBinding {
    /**
     * Typed as a plain View, so only View methods such as visibility or alpha can be called
     * without a cast.
     */
    @NonNull
    public final View alphaVal;
    @NonNull
    public final AppBarLayout appbar;
    @NonNull
    public final TextView categoriesTv;
    @NonNull
    public final LinearLayout deliveryViewLl;
    @NonNull
    public final ImageView groceryImg;
    @NonNull
    public final RelativeLayout groceryRl2;
    @NonNull
    public final TextView infoAddress;
    @NonNull
    public final TextView infoDetails;
    @NonNull
    public final LinearLayout infoDetailsLayout;
    @NonNull
    public final TextView infoReview;
    @NonNull
    public final TextView infoText;
    @NonNull
    public final TextView lastOrderFrom;
    @NonNull
    public final TextView lastOrderItems;
    @NonNull
    public final TextView lastOrderPrice;
    @NonNull
    public final RelativeLayout lastOrderRL;
    @NonNull
    public final TextView lastOrderView;
    @NonNull
    public final CoordinatorLayout mainContent;
    @NonNull
    public final TextView merchantName;
    @NonNull
    public final TextView noRecordsFound;
    @NonNull
    public final TextView promoDetails;
    /**
     * A binding of an included layout rather than a view. Its own fields reach the views inside
     * that layout.
     */
    @NonNull
    public final PslScoreboardBinding pslScoreboardIl;
    @NonNull
    public final RecyclerView recyclerViewProducts;
    @NonNull
    public final LinearLayout reviewLl;
    @NonNull
    public final ImageView riderIcon;
    @NonNull
    public final FloatingActionButton searchFab;
    /**
     * Also a binding of an included layout, so its root and child views come through its own
     * fields.
     */
    @NonNull
    public final ActionBarTransparentBinding storeActionbar;
    @NonNull
    public final TextView storeDeliveryTime;
    @NonNull
    public final ImageView storeImg;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Each argument is stored in the field of the same name, in the order given. The two binding
     * arguments are held as they are, so their own views stay behind them.
     */
    public FragmentMerchantHomeBinding(Object obj, View view, View alphaVal, AppBarLayout appbar, TextView categoriesTv, LinearLayout deliveryViewLl, ImageView groceryImg, RelativeLayout groceryRl2, TextView infoAddress, TextView infoDetails, LinearLayout infoDetailsLayout, TextView infoReview, TextView infoText, TextView lastOrderFrom, TextView lastOrderItems, TextView lastOrderPrice, RelativeLayout lastOrderRL, TextView lastOrderView, CoordinatorLayout mainContent, TextView merchantName, TextView noRecordsFound, TextView promoDetails, PslScoreboardBinding pslScoreboardIl, RecyclerView recyclerViewProducts, LinearLayout reviewLl, ImageView riderIcon, FloatingActionButton searchFab, ActionBarTransparentBinding storeActionbar, TextView storeDeliveryTime, ImageView storeImg, TabLayout tabLayout) {
        // The 0 tells ViewDataBinding that this binding tracks no observable fields.
        super(obj, view, 0);
        this.alphaVal = alphaVal;
        this.appbar = appbar;
        this.categoriesTv = categoriesTv;
        this.deliveryViewLl = deliveryViewLl;
        this.groceryImg = groceryImg;
        this.groceryRl2 = groceryRl2;
        this.infoAddress = infoAddress;
        this.infoDetails = infoDetails;
        this.infoDetailsLayout = infoDetailsLayout;
        this.infoReview = infoReview;
        this.infoText = infoText;
        this.lastOrderFrom = lastOrderFrom;
        this.lastOrderItems = lastOrderItems;
        this.lastOrderPrice = lastOrderPrice;
        this.lastOrderRL = lastOrderRL;
        this.lastOrderView = lastOrderView;
        this.mainContent = mainContent;
        this.merchantName = merchantName;
        this.noRecordsFound = noRecordsFound;
        this.promoDetails = promoDetails;
        this.pslScoreboardIl = pslScoreboardIl;
        this.recyclerViewProducts = recyclerViewProducts;
        this.reviewLl = reviewLl;
        this.riderIcon = riderIcon;
        this.searchFab = searchFab;
        this.storeActionbar = storeActionbar;
        this.storeDeliveryTime = storeDeliveryTime;
        this.storeImg = storeImg;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static FragmentMerchantHomeBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // inflateInternal inflates R.layout.fragment_merchant_home into root and attaches it only
        // if attachToRoot is true. It returns the binding that the library maps to that layout, so
        // the result depends on which binding the library has registered for the layout.
        return ViewDataBinding.<FragmentMerchantHomeBinding>inflateInternal(inflater, R.layout.fragment_merchant_home, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
