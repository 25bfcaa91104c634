/*
 * Binds each CompanyModel in the list to a full-tile store card: name, minimum order, industries,
 * rating, banner, open or closed status, delivery fee or distance, estimated delivery time,
 * favourite heart and promotion. onCreateViewHolder inflates the card binding and onBindViewHolder
 * fills it, reading shared state from FrontEngine.ourInstance (the user, its checkout type and
 * global config map, and the dynamic delivery-time ranges) and from FrontEngine.currLatLng.
 * Location decides most of the card, in this order: the user's saved address, then the current
 * location, else a prompt to pick an address. Taps on the card, the favourite heart and the
 * timings view all cast onDataChangeListener to StoreDataChangeListener and reach FragmentStores
 * or its MainActivity, so that listener must be assigned before any card is tapped.
 */
package com.app.zapp.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.DataBinderMapperHelper;
import com.app.zapp.Dialogs.TextHelper;
import com.app.zapp.R;
import com.app.zapp.databinding.FullTileViewItemBinding;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.DeliveryTime;
import com.app.zapp.models.DynamicDeliveryTimeRanges;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.User;
import com.app.zapp.ui.Base.DismissDialogClickListener;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentStores;
import com.app.zapp.ui.fragments.StoreDataChangeListener;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.google.android.gms.maps.model.LatLng;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class StoreListingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Backing list read by position in getItemCount and onBindViewHolder; callers that replace or
     * change it must also notify the adapter.
     */
    public ArrayList<CompanyModel> data;
    public final Helper helper;
    /**
     * Shared by every card; it reads the CompanyModel that onBindViewHolder stored as the tag of
     * storeRl, so it only works on views bound by this adapter.
     */
    public final View.OnClickListener storeTapListener = new View.OnClickListener() {

        @Override
        public final void onClick(View view) {
            CompanyModel myDataset = (CompanyModel) view.getTag();
            FragmentStores fragmentStores = ((StoreDataChangeListener) StoreListingAdapter.this.onDataChangeListener).fragment;
            // Saves the fragment's sort, its merchant-home flag and whether the app bar is fully
            // expanded (bottom equal to height), so FragmentStores can restore them when the user
            // comes back from the store screen.
            fragmentStores.selectedFilter = fragmentStores.sort;
            fragmentStores.isFromMerchantHome = true;
            fragmentStores.isAppBarExpanded = fragmentStores.binding.appBar.getHeight() - fragmentStores.binding.appBar.getBottom() == 0;
            // The fragment's weak reference must still hold a MainActivity; the store screen opens
            // from there with the tapped store's queryId.
            MainActivity mainActivity = (MainActivity) fragmentStores.weakReference.get();
            mainActivity.openFragmentStore(0, myDataset.queryId);
        }
    };
    /**
     * Declared with the empty OnDataChangeListener type, but every use casts it to
     * StoreDataChangeListener to get the fragment and the like callback, so any other
     * implementation causes a ClassCastException on tap.
     */
    public OnDataChangeListener onDataChangeListener;

    public interface OnDataChangeListener {
    }

    /**
     * Keeps the given list itself rather than a copy, so later changes to it show up in the
     * adapter.
     */
    public StoreListingAdapter(Context context, ArrayList<CompanyModel> arrayList) {
        this.context = context;
        this.data = arrayList;
        this.helper = new Helper();
    }

    public final int getItemCount() {
        return data.size();
    }

    /**
     * Fills every part of the card for data[position]. Recycled holders keep whatever earlier
     * cards set, so each branch below sets both visibility and content for the views it owns.
     */
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof RecyclerView.ViewHolder) {
            FunctionsViewHolder functionsViewHolder = (FunctionsViewHolder) viewHolder;
            CompanyModel companyModel = (CompanyModel) data.get(position);
            // The tag is what storeTapListener reads back when the card is tapped.
            functionsViewHolder.binding.storeRl.setTag(companyModel);
            FullTileViewItemBinding fullTileViewItemBinding = functionsViewHolder.binding;
            fullTileViewItemBinding.storeName.setText(companyModel.name);
            StringBuilder sb = new StringBuilder();
            Context context = this.context;
            // CartTextAppender gets the minimum_rs string resource, the builder and a space
            // separator; the minimum order amount formatted by FrontEngine.decimalFormat follows,
            // and fee text later reuses the same format.
            CartTextAppender.appendResource(context, R.string.minimum_rs, sb, " ");
            DecimalFormat decimalFormat = FrontEngine.decimalFormat;
            sb.append(decimalFormat.format(companyModel.minimumOrderAmount));
            fullTileViewItemBinding.freeDelDetail.setText(sb.toString());
            // industries must not be null; an empty map leaves the label as the single space set
            // just below.
            LinkedHashMap linkedHashMap = companyModel.industries;
            String defaultIndustries = " ";
            String appendText = defaultIndustries;
            if (linkedHashMap.size() > 0) {
                Collection values = linkedHashMap.values();
                ArrayList arrayList = new ArrayList(values);
                // Each industry name goes through DataBinderMapperHelper.buildMessage with the
                // running text, and ", " is added after every name except the last; for three
                // industries the separator is added twice.
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    appendText = DataBinderMapperHelper.buildMessage(appendText, ((GlobalSysConfiguration) arrayList.get(i2)).name);
                    if (i2 < arrayList.size() - 1) {
                        appendText = TransactionStrings.concat(appendText, ", ");
                    }
                }
            }
            fullTileViewItemBinding.industryName.setText(appendText);
            // A null user leaves the delivery row and distance views as the recycled holder last
            // had them.
            User user = FrontEngine.ourInstance.user;
            String deliveryTimeText = "";
            Helper helper = this.helper;
            if (user != null) {
                // In-store pickup hides the delivery row and the distance (8 is View.GONE); any
                // other checkout type shows them (0 is View.VISIBLE).
                if (user.checkOutType == FrontEngine.INSTOREPICKUP) {
                    fullTileViewItemBinding.deliveryViewLl.setVisibility(8);
                    fullTileViewItemBinding.deliveryKm.setVisibility(8);
                } else {
                    fullTileViewItemBinding.deliveryViewLl.setVisibility(0);
                    String distanceText = "";
                    User currentUser = FrontEngine.ourInstance.user;
                    // The saved address takes priority over the current location; with neither,
                    // the distance text stays empty but the view is still shown.
                    if (currentUser != null) {
                        if (currentUser.selectedAddress != null) {
                            float distanceBetweenPoints = Helper.distanceBetweenPoints(FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude);
                            helper.getClass();
                            // The raw float goes through String.valueOf with " Km" appended, with
                            // no rounding.
                            distanceText = DataBinderMapperHelper.buildMessage(String.valueOf(distanceBetweenPoints), " Km");
                        } else if (FrontEngine.currLatLng != null) {
                            float distanceBetweenPoints2 = Helper.distanceBetweenPoints(Double.valueOf(FrontEngine.currLatLng.latitude), Double.valueOf(FrontEngine.currLatLng.longitude), companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude);
                            helper.getClass();
                            distanceText = DataBinderMapperHelper.buildMessage(String.valueOf(distanceBetweenPoints2), " Km");
                        }
                    }
                    fullTileViewItemBinding.deliveryKm.setText(distanceText);
                    fullTileViewItemBinding.deliveryKm.setVisibility(0);
                }
            }
            // Must be non-null because it is unboxed; zero or a negative rating hides the whole
            // review row.
            Double averageRating = companyModel.averageRating;
            if (averageRating.doubleValue() > 0.0d) {
                fullTileViewItemBinding.reviewLl.setVisibility(0);
                fullTileViewItemBinding.infoReview.setText(FrontEngine.decimalFormatOneDecimalPlace.format(averageRating));
            } else {
                fullTileViewItemBinding.reviewLl.setVisibility(8);
            }
            // A banner URL is center-cropped with only the two top corners rounded (the last two
            // radius arguments are 0); with no URL the bundled image_placeholder is fit-centered
            // the same way. Both use error_placeholder while loading and on failure.
            if (!TextUtils.isEmpty(companyModel.getBannerUrl())) {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).load(companyModel.getBannerUrl()).centerCrop()).transform(new Transformation[]{new CenterCrop(), new GranularRoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius, FrontEngine.ourInstance.RoundedCornersRadius, 0, 0)})).placeholder(R.mipmap.error_placeholder)).error(R.mipmap.error_placeholder)).into(fullTileViewItemBinding.storeImage);
            } else {
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context.getApplicationContext()).load(Integer.valueOf(R.mipmap.image_placeholder))).transform(new Transformation[]{new FitCenter(), new GranularRoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius, FrontEngine.ourInstance.RoundedCornersRadius, 0, 0)})).placeholder(R.mipmap.error_placeholder)).error(R.mipmap.error_placeholder)).into(fullTileViewItemBinding.storeImage);
            }
            // Only the open case sets the text colour and full opacity; nothing here resets them
            // for stores that are not open.
            if (companyModel.isOpen()) {
                fullTileViewItemBinding.industryName.setTextColor(ContextCompat.getColor(context, R.color.colorText));
                fullTileViewItemBinding.storeRl.setAlpha(1.0f);
            }
            String shopStatus = companyModel.shopStatus;
            // shopStatus must not be null; only the exact, case-sensitive "closed" takes the
            // closed layout.
            boolean equals = shopStatus.equals("closed");
            if (equals) {
                // Closed cards show "closed" in red with no badge background, show "closed" as the
                // delivery time, and hide the rider icon, open/closed note, shadow, fee and
                // timings view.
                TextHelper.setTextFromResource(context, R.string.closed, fullTileViewItemBinding.statusImage);
                fullTileViewItemBinding.statusImage.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                fullTileViewItemBinding.statusImage.setBackground(null);
                fullTileViewItemBinding.storeDeliveryTime.setVisibility(0);
                TextHelper.setTextFromResource(context, R.string.closed, fullTileViewItemBinding.storeDeliveryTime);
                fullTileViewItemBinding.riderIcon.setVisibility(8);
                fullTileViewItemBinding.storeOpenClose.setVisibility(8);
                fullTileViewItemBinding.shadow.setVisibility(8);
                TextHelper.setTextFromResource(context, R.string.temporarily_not_accepting_orders_check_back_soon, fullTileViewItemBinding.storeOpenClose);
                fullTileViewItemBinding.deliveryFee.setVisibility(8);
                fullTileViewItemBinding.timingsView.setVisibility(8);
                // The listener is attached even though the timings view was just hidden, so it
                // only fires if something makes the view visible again.
                fullTileViewItemBinding.timingsView.setOnClickListener(new SingleClickListener() {

                    public final void performClick(View view) {
                        StoreListingAdapter storeListingAdapter = StoreListingAdapter.this;
                        // Stores the current sort as the selected filter before the dialog opens,
                        // like the card tap does.
                        FragmentStores fragmentStores = ((StoreDataChangeListener) storeListingAdapter.onDataChangeListener).fragment;
                        fragmentStores.selectedFilter = fragmentStores.sort;
                        MainActivity mainActivity = (MainActivity) fragmentStores.weakReference.get();
                        Context dialogContext = (Context) fragmentStores.weakReference.get();
                        mainActivity.getClass();
                        // The dialog uses the activity from the fragment's weak reference as its
                        // context; a cleared reference makes this call fail.
                        Dialog dialog = new Dialog(dialogContext, R.style.DialogSlideAnim);
                        // Window feature 1 is Window.FEATURE_NO_TITLE; it has to be requested
                        // before setContentView.
                        dialog.requestWindowFeature(1);
                        // Gives the window a transparent ColorDrawable so only the
                        // custom_merchant_timings layout is drawn.
                        RedactedEventsCallback.clearFlagsAndGetWindow(dialog, 4).setBackgroundDrawable(new ColorDrawable(0));
                        dialog.getWindow().setSoftInputMode(16);
                        dialog.setCancelable(true);
                        dialog.setContentView(R.layout.custom_merchant_timings);
                        TextView headingView = (TextView) dialog.findViewById(R.id.dialog_merchant_timings_heading);
                        View backView = dialog.findViewById(R.id.back_view);
                        ImageView crossView = (ImageView) dialog.findViewById(R.id.dialog_cross);
                        TextView noDataView = (TextView) dialog.findViewById(R.id.no_avaialble_data);
                        ListView listView = (ListView) dialog.findViewById(R.id.days_layout);
                        CompanyModel selectedModel = companyModel;
                        headingView.setText(selectedModel.name);
                        ArrayList<String> arrayList = selectedModel.activeDays;
                        // A store with no active days shows the no-data text in place of the list.
                        if (arrayList.size() == 0) {
                            noDataView.setVisibility(0);
                            listView.setVisibility(8);
                        } else {
                            listView.setVisibility(0);
                            noDataView.setVisibility(8);
                        }
                        Context context2 = (Context) mainActivity.weakReference.get();
                        // The days list adapter gets both the day names and the model so each row
                        // can show that day's timings.
                        listView.setAdapter(new CustomDaysListAdapter(arrayList, companyModel));
                        Adapter adapter = listView.getAdapter();
                        if (adapter != null) {
                            // Size the list to fit all its rows
                            int i = 0;
                            for (int i2 = 0; i2 < adapter.getCount(); i2++) {
                                View view2 = adapter.getView(i2, null, listView);
                                view2.measure(0, 0);
                                // Each measured row adds half of getMeasuredHeightAndState plus
                                // getMeasuredHeight; rows are measured with unspecified specs (0,
                                // 0).
                                i += view2.getMeasuredHeightAndState() / 2 + view2.getMeasuredHeight();
                            }
                            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                            // Adds one divider between each pair of rows: with 3 rows and a
                            // 2-pixel divider, 4 pixels go on top of the row sum.
                            layoutParams.height = (adapter.getCount() - 1) * listView.getDividerHeight() + i;
                            listView.setLayoutParams(layoutParams);
                            listView.requestLayout();
                        }
                        // The cross icon and the back view both dismiss the dialog, and it is also
                        // cancelable with the system back action.
                        dialog.show();
                        crossView.setOnClickListener(new DismissDialogClickListener(dialog));
                        backView.setOnClickListener(new DismissDialogClickListener(dialog));
                    }
                });
            } else {
                // Open (any status other than "closed") shows the rider icon, the "open" badge on
                // its primary background, the delivery time and the fee, and hides the timings
                // view.
                fullTileViewItemBinding.riderIcon.setVisibility(0);
                TextHelper.setTextFromResource(context, R.string.open, fullTileViewItemBinding.statusImage);
                fullTileViewItemBinding.statusImage.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                fullTileViewItemBinding.statusImage.setBackgroundResource(R.drawable.corners_primary_dark_store);
                fullTileViewItemBinding.storeDeliveryTime.setVisibility(0);
                fullTileViewItemBinding.timingsView.setVisibility(8);
                fullTileViewItemBinding.storeOpenClose.setVisibility(8);
                fullTileViewItemBinding.shadow.setVisibility(8);
                fullTileViewItemBinding.deliveryFee.setVisibility(0);
                // Fee source order: the store's own value when overrideDeliveryFee is set, else
                // the global "delivery_fee" config entry, else 0.0.
                Double deliveryFeeValue = Double.valueOf(0.0d);
                if (companyModel.overrideDeliveryFee) {
                    deliveryFeeValue = companyModel.deliveryFeeValue;
                } else if (user != null && FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap() != null && FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_fee")) {
                    // The config value is parsed with Double.parseDouble, which throws
                    // NumberFormatException if it is not numeric.
                    deliveryFeeValue = Double.valueOf(Double.parseDouble(((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_fee")).value));
                }
                String feeText = "";
                // Only a delivery checkout shows a price; a fee of exactly 0.0 shows the
                // free-delivery string. Pickup, other checkout types and a null user put the
                // distance text in this slot instead.
                if (user != null && FrontEngine.ourInstance.user.checkOutType == FrontEngine.DELIVERY) {
                    if (deliveryFeeValue.doubleValue() != 0.0d) {
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(context.getResources().getString(R.string.delivery));
                        sb2.append(" ");
                        sb2.append(context.getResources().getString(R.string.currency_thb));
                        sb2.append(" ");
                        // Builds the delivery string resource, a space, the currency string,
                        // another space and the fee formatted by decimalFormat.
                        sb2.append(decimalFormat.format(deliveryFeeValue));
                        feeText = sb2.toString();
                    } else {
                        feeText = context.getResources().getString(R.string.free_delivery_capitalized);
                    }
                } else {
                    User currentUser = FrontEngine.ourInstance.user;
                    if (currentUser != null) {
                        // Same address-then-current-location order as the distance row; with
                        // neither, the fee view ends up with empty text.
                        if (currentUser.selectedAddress != null) {
                            float distanceBetweenPoints3 = Helper.distanceBetweenPoints(FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude);
                            helper.getClass();
                            feeText = DataBinderMapperHelper.buildMessage(String.valueOf(distanceBetweenPoints3), " Km");
                        } else if (FrontEngine.currLatLng != null) {
                            float distanceBetweenPoints4 = Helper.distanceBetweenPoints(Double.valueOf(FrontEngine.currLatLng.latitude), Double.valueOf(FrontEngine.currLatLng.longitude), companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude);
                            helper.getClass();
                            feeText = DataBinderMapperHelper.buildMessage(String.valueOf(distanceBetweenPoints4), " Km");
                        }
                    }
                }
                // Style follows the chosen text: the free-delivery string gets extra bold in the
                // primary colour, anything else bold grey, both at 12 (unit 1 is dip).
                if (feeText.equals(context.getResources().getString(R.string.free_delivery_capitalized))) {
                    Typeface font = ResourcesCompat.getFont(context, R.font.nunito_extra_bold);
                    fullTileViewItemBinding.deliveryFee.setTypeface(font);
                    fullTileViewItemBinding.deliveryFee.setTextSize(1, 12.0f);
                    fullTileViewItemBinding.deliveryFee.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                } else {
                    Typeface font2 = ResourcesCompat.getFont(context, R.font.nunito_bold);
                    fullTileViewItemBinding.deliveryFee.setTypeface(font2);
                    fullTileViewItemBinding.deliveryFee.setTextSize(1, 12.0f);
                    fullTileViewItemBinding.deliveryFee.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
                }
                fullTileViewItemBinding.deliveryFee.setText(feeText);
            }
            // Set on every bind so the shared storeTapListener always reads the tag of the
            // currently bound model.
            fullTileViewItemBinding.storeRl.setOnClickListener(storeTapListener);
            if (companyModel.isFavourite().booleanValue()) {
                // The heart reflects isFavourite, which must be non-null because it is unboxed.
                fullTileViewItemBinding.detailFavorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.heart_on));
            } else {
                fullTileViewItemBinding.detailFavorite.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.heart_off_white));
            }
            fullTileViewItemBinding.detailFavorite.setOnClickListener(new View.OnClickListener() {

                public final void onClick(View view) {
                    CompanyModel companyModel2 = companyModel;
                    // Tells the fragment first, passing the new state (true to like, false to
                    // unlike), then flips the model's flag locally.
                    if (companyModel2.isFavourite().booleanValue()) {
                        ((StoreDataChangeListener) StoreListingAdapter.this.onDataChangeListener).likeOnClickListener(companyModel2, false);
                        companyModel2.isFavourite = false;
                    } else {
                        ((StoreDataChangeListener) StoreListingAdapter.this.onDataChangeListener).likeOnClickListener(companyModel2, true);
                        companyModel2.isFavourite = true;
                    }
                    // Rebinds the card so the heart drawable matches the flipped flag; it uses the
                    // position captured at bind time.
                    StoreListingAdapter.this.notifyItemChanged(position);
                }
            });
            // Non-null only when there is a user, so the saved-address branch below can use
            // FrontEngine.ourInstance.user without a null check.
            AddressModel addressModel = user != null ? user.selectedAddress : null;
            Double serviceAreaRadius = companyModel.serviceAreaRadius;
            DeliveryTime preparationTime = companyModel.preparationTime;
            DeliveryTime deliveryTime = companyModel.deliveryTime;
            if (addressModel != null) {
                // storeIsInRadius returning false means the store is out of range; the negation
                // takes the out-of-area branch.
                if (!Helper.storeIsInRadius(companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude, FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude, serviceAreaRadius)) {
                    // Out of the service radius: hides the delivery time and fee, shows "not in
                    // your area" in red with no badge background, and hides the timings view and
                    // rider icon.
                    fullTileViewItemBinding.storeDeliveryTime.setVisibility(8);
                    TextHelper.setTextFromResource(context, R.string.sorry_store_is_not_in_your_area, fullTileViewItemBinding.storeDeliveryTime);
                    fullTileViewItemBinding.deliveryFee.setVisibility(8);
                    fullTileViewItemBinding.statusImage.setTextColor(context.getResources().getColor(R.color.colorRed));
                    fullTileViewItemBinding.statusImage.setBackground(null);
                    TextHelper.setTextFromResource(context, R.string.not_in_your_area, fullTileViewItemBinding.statusImage);
                    fullTileViewItemBinding.timingsView.setVisibility(8);
                    fullTileViewItemBinding.riderIcon.setVisibility(8);
                } else {
                    // Extra seconds from the dynamic ranges; stays 0 when the ranges list is null,
                    // empty or has no match.
                    long dynamicSeconds = 0;
                    if (FrontEngine.ourInstance.user.selectedAddress != null && FrontEngine.ourInstance.getDynamicDeliveryTimeRanges() != null) {
                        AddressModel addressModel2 = FrontEngine.ourInstance.user.selectedAddress;
                        Double userLatitude = addressModel2 != null ? ((AddressModel) addressModel2).latitude : Double.valueOf(0.0d);
                        AddressModel addressModel3 = FrontEngine.ourInstance.user.selectedAddress;
                        float distance = Helper.distanceBetweenPoints(userLatitude, addressModel3 != null ? ((AddressModel) addressModel3).longtitude : Double.valueOf(0.0d), companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude);
                        if (FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size() > 0) {
                            for (int i2 = 0; i2 < FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size(); i2++) {
                                // Both bounds are inclusive and the loop never stops early, so the
                                // last matching range wins: with [0,3]→600 and [3,6]→900, a
                                // distance of 3.0 gives 900.
                                if (((double) distance) >= ((DynamicDeliveryTimeRanges) FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i2)).start_range && ((double) distance) <= ((DynamicDeliveryTimeRanges) FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i2)).end_range) {
                                    dynamicSeconds = ((DynamicDeliveryTimeRanges) FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i2)).second;
                                }
                            }
                        }
                    }
                    // Stores that open later get their next-day value added on top of the dynamic
                    // seconds before formatting.
                    if (companyModel.isStoreOpenAfterTimeValue()) {
                        long deliveryTimeCalculationNextDayValue = dynamicSeconds + companyModel.getDeliveryTimeCalculationNextDayValue();
                        long deliveryTimeCalculation;
                        // Without both the store's delivery and preparation times, the global
                        // "delivery_time" config value is used, or 0 when that key is missing;
                        // Integer.parseInt throws on a non-integer value.
                        if (deliveryTime == null || preparationTime == null) {
                            deliveryTimeCalculation = FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time") ? (long) Integer.parseInt(((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time")).value) : 0;
                        } else {
                            helper.getClass();
                            deliveryTimeCalculation = Helper.deliveryTimeCalculation(deliveryTime, preparationTime);
                        }
                        // Total is base plus dynamic seconds plus next-day value: a base of 1200,
                        // dynamic 600 and next-day 3600 passes 5400 to Helper.calculateTime.
                        String calculateTime = Helper.calculateTime(deliveryTimeCalculation + deliveryTimeCalculationNextDayValue);
                        fullTileViewItemBinding.storeDeliveryTime.setText(calculateTime);
                    } else {
                        // When the store lacks either time and the config has no "delivery_time",
                        // deliveryTimeText keeps its initial empty value and the view shows
                        // nothing.
                        if (deliveryTime == null || preparationTime == null) {
                            if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {
                                long parseInt = (long) Integer.parseInt(((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time")).value);
                                helper.getClass();
                                // Integer division turns seconds into whole minutes: 1800 config
                                // seconds plus 600 dynamic gives 2400 / 60 = 40, followed by a
                                // space and the mins string; 1830 with no dynamic seconds gives
                                // 30.
                                deliveryTimeText = (parseInt + dynamicSeconds) / 60 + " " + context.getResources().getString(R.string.mins);
                            }
                        } else {
                            helper.getClass();
                            deliveryTimeText = Helper.calculateTime(Helper.deliveryTimeCalculation(deliveryTime, preparationTime) + dynamicSeconds);
                        }
                        fullTileViewItemBinding.storeDeliveryTime.setText(deliveryTimeText);
                    }
                }
            } else if (FrontEngine.currLatLng != null) {
                // Without a saved address, the same radius check uses the device's current
                // location.
                if (!Helper.storeIsInRadius(companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude, Double.valueOf(FrontEngine.currLatLng.latitude), Double.valueOf(FrontEngine.currLatLng.longitude), serviceAreaRadius)) {
                    fullTileViewItemBinding.storeDeliveryTime.setVisibility(8);
                    TextHelper.setTextFromResource(context, R.string.sorry_store_is_not_in_your_area, fullTileViewItemBinding.storeDeliveryTime);
                    fullTileViewItemBinding.deliveryFee.setVisibility(8);
                    fullTileViewItemBinding.statusImage.setTextColor(context.getResources().getColor(R.color.colorRed));
                    fullTileViewItemBinding.statusImage.setBackground(null);
                    TextHelper.setTextFromResource(context, R.string.not_in_your_area, fullTileViewItemBinding.statusImage);
                    fullTileViewItemBinding.timingsView.setVisibility(8);
                    fullTileViewItemBinding.riderIcon.setVisibility(8);
                } else {
                    // Same inclusive, last-match-wins range lookup as the saved-address branch,
                    // measured from the current location.
                    long dynamicSeconds2 = 0;
                    if (FrontEngine.ourInstance.getDynamicDeliveryTimeRanges() != null) {
                        LatLng latLng = FrontEngine.currLatLng;
                        float distance2 = Helper.distanceBetweenPoints(latLng != null ? Double.valueOf(((LatLng) latLng).latitude) : Double.valueOf(0.0d), latLng != null ? Double.valueOf(((LatLng) latLng).longitude) : Double.valueOf(0.0d), companyModel.getAddressModel().latitude, companyModel.getAddressModel().longtitude);
                        if (FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size() > 0) {
                            for (int i3 = 0; i3 < FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().size(); i3++) {
                                if (((double) distance2) >= ((DynamicDeliveryTimeRanges) FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i3)).start_range && ((double) distance2) <= ((DynamicDeliveryTimeRanges) FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i3)).end_range) {
                                    dynamicSeconds2 = ((DynamicDeliveryTimeRanges) FrontEngine.ourInstance.getDynamicDeliveryTimeRanges().get(i3)).second;
                                }
                            }
                        }
                    }
                    if (companyModel.isStoreOpenAfterTimeValue()) {
                        long deliveryTimeCalculationNextDayValue2 = dynamicSeconds2 + companyModel.getDeliveryTimeCalculationNextDayValue();
                        long deliveryTimeCalculation2;
                        if (deliveryTime == null || preparationTime == null) {
                            // Unlike the saved-address branch, the user may be null here, so the
                            // config lookup is guarded and falls back to 0.
                            deliveryTimeCalculation2 = user != null && FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time") ? (long) Integer.parseInt(((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time")).value) : 0;
                        } else {
                            helper.getClass();
                            deliveryTimeCalculation2 = Helper.deliveryTimeCalculation(deliveryTime, preparationTime);
                        }
                        String calculateTime2 = Helper.calculateTime(deliveryTimeCalculation2 + deliveryTimeCalculationNextDayValue2);
                        fullTileViewItemBinding.storeDeliveryTime.setText(calculateTime2);
                    } else {
                        if (deliveryTime == null || preparationTime == null) {
                            // With no user, or no "delivery_time" in the config, the delivery time
                            // text stays empty.
                            if (user != null && FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {
                                long parseInt2 = (long) Integer.parseInt(((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time")).value);
                                helper.getClass();
                                deliveryTimeText = (parseInt2 + dynamicSeconds2) / 60 + " " + context.getResources().getString(R.string.mins);
                            }
                        } else {
                            helper.getClass();
                            deliveryTimeText = Helper.calculateTime(Helper.deliveryTimeCalculation(deliveryTime, preparationTime) + dynamicSeconds2);
                        }
                        fullTileViewItemBinding.storeDeliveryTime.setText(deliveryTimeText);
                    }
                }
            } else {
                // No saved address and no current location: the card asks the user to pick an
                // address, in red, and hides the time, fee, timings view and rider icon.
                fullTileViewItemBinding.storeDeliveryTime.setVisibility(8);
                TextHelper.setTextFromResource(context, R.string.sorry_store_is_not_in_your_area, fullTileViewItemBinding.storeDeliveryTime);
                fullTileViewItemBinding.deliveryFee.setVisibility(8);
                fullTileViewItemBinding.statusImage.setTextColor(context.getResources().getColor(R.color.colorRed));
                TextHelper.setTextFromResource(context, R.string.select_address_to_see_stores, fullTileViewItemBinding.statusImage);
                fullTileViewItemBinding.statusImage.setBackground(null);
                fullTileViewItemBinding.timingsView.setVisibility(8);
                fullTileViewItemBinding.riderIcon.setVisibility(8);
            }
            // Runs after the location branches because they may hide or overwrite the delivery
            // time; a closed store always ends up showing "closed" there.
            if (shopStatus.equals("closed")) {
                fullTileViewItemBinding.storeDeliveryTime.setVisibility(0);
                TextHelper.setTextFromResource(context, R.string.closed, fullTileViewItemBinding.storeDeliveryTime);
            }
            String promotionStr = companyModel.promotion_str;
            // A null or empty promotion string hides the promo label.
            if (TextUtils.isEmpty(promotionStr)) {
                fullTileViewItemBinding.promoViewValue.setVisibility(8);
            } else {
                fullTileViewItemBinding.promoViewValue.setVisibility(0);
                fullTileViewItemBinding.promoViewValue.setText(promotionStr);
            }
        }
    }

    /**
     * Every row uses the same card layout, so the view type is ignored; the parent is passed for
     * layout params with attachToRoot false because the RecyclerView attaches the view itself.
     */
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FunctionsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.full_tile_view_item, viewGroup, false, null));
    }

    /**
     * Holds the data binding so onBindViewHolder reaches every card view through it.
     */
    public static final class FunctionsViewHolder extends RecyclerView.ViewHolder {
        public final FullTileViewItemBinding binding;

        public FunctionsViewHolder(FullTileViewItemBinding fullTileViewItemBinding) {
            super(fullTileViewItemBinding.getRoot());
            this.binding = fullTileViewItemBinding;
        }
    }
}
