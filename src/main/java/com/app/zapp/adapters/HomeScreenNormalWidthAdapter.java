/*
 * Fills a RecyclerView with one card per store (CompanyModel) held in mData, which setData
 * replaces as a whole. The viewType given to the constructor picks one of two item layouts and the
 * rule for card width. onBindViewHolder fills each card from the item and from shared FrontEngine
 * state: the user's checkout type, selected address or current location, global configuration
 * values, and distance-based delivery time ranges. Tapping a card or its image reads the store
 * back from the view tag. The tap then asks the FragmentMainTop presenter, reached through the
 * SectionedAdapter passed as listener, to fetch that merchant.
 */
package com.app.zapp.adapters;

import static com.app.zapp.utils.FrontEngine.currLatLng;
import static com.app.zapp.utils.FrontEngine.decimalFormat;
import static com.app.zapp.utils.FrontEngine.decimalFormatOneDecimalPlace;
import static com.app.zapp.utils.Helper.storeIsInRadius;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.DeliveryTime;
import com.app.zapp.ui.fragments.FragmentMainTop;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.app.zapp.utils.likeButton.LikeButton;
import com.app.zapp.utils.likeButton.OnLikeListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;

import java.util.ArrayList;
import java.util.Objects;

public final class HomeScreenNormalWidthAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, read by position in onBindViewHolder and counted by getItemCount. setData
     * stores the caller's list reference as is.
     */
    public ArrayList<CompanyModel> mData;
    public final Context context;
    public final OnDataChangeListener onDataChangeListener;
    public final Helper helper;
    /**
     * Layout mode fixed at construction. 0 picks the full_width_tile_view_item_fav_stores layout
     * with a fixed width. 1 picks match_parent_item_stores, whose width depends on how many stores
     * are shown.
     */
    public int viewType = 0;

    /**
     * Starts with an empty list, so getItemCount returns 0 until setData is called.
     */
    public HomeScreenNormalWidthAdapter(Context mContext, OnDataChangeListener onDataChangeListener, int viewType) {
        LayoutInflater.from(mContext);
        this.mData = new ArrayList<>();
        helper = new Helper();
        this.context = mContext;
        this.onDataChangeListener = onDataChangeListener;
        this.viewType = viewType;
    }

    /**
     * Declares no methods. The tap listener casts the given instance to SectionedAdapter and its
     * listener to FragmentMainTop, so a card tap throws ClassCastException for any other pair.
     */
    public interface OnDataChangeListener {
    }

    /**
     * One instance is shared by every card. performClick receives the tapped view, whose tag
     * onBindViewHolder set to that card's CompanyModel.
     */
    public final SingleClickListener storeTapListner = new SingleClickListener() {
        @Override
        public void performClick(View v) {
            // Both the image and the main view carry the same item tag, so either tap resolves to
            // the same store. Its queryId is what the presenter fetches.
            final CompanyModel detail = (CompanyModel) v.getTag();
            ((FragmentMainTop) ((SectionedAdapter) onDataChangeListener).onDataChangeListener).topPresenter
                    .fetchSingleMerchant(detail.queryId);
        }
    };

    public final SingleClickListener timingPopupClickListener = new SingleClickListener() {
        @Override
        public void performClick(View v) {
            final CompanyModel detail = (CompanyModel) v.getTag();
        }
    };

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = null;
        switch (this.viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.full_width_tile_view_item_fav_stores, parent, false);
                break;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.match_parent_item_stores, parent, false);
                break;
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        CompanyModel item = mData.get(position);

        // Holders are reused across positions, so these views are put back to a known state on
        // every bind. They do not keep the previous item's settings.
        viewHolder.addFav.setVisibility(View.GONE);
        viewHolder.likeButton.setVisibility(View.GONE);
        viewHolder.shadow.setVisibility(View.GONE);
        viewHolder.storeName.setVisibility(View.VISIBLE);

        // here we're setting the appropriate width per store item depending upon the number of stores being displayed
        if (this.viewType == 1) {
            RelativeLayout.LayoutParams params;
            int width;
            // Example: with 3 stores, each card is 280sdp wide with a 3sdp right margin. With
            // exactly 1 store, the card fills the parent and is centred horizontally, with no
            // margin.
            if (mData.size() > 1) {
                width = (int) this.context.getResources().getDimension(R.dimen._280sdp);
                params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0, 0, (int) this.context.getResources().getDimension(R.dimen._3sdp), 0);
                viewHolder.mainView.setLayoutParams(params);
            } else {
                width = RelativeLayout.LayoutParams.MATCH_PARENT;
                params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                viewHolder.mainView.setLayoutParams(params);
            }
        } else {
            // Mode 0 always uses the dimen_dp_180 width and the 3sdp right margin, whatever the
            // list size.
            int width = (int) this.context.getResources().getDimension(R.dimen.dimen_dp_180);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, (int) this.context.getResources().getDimension(R.dimen._3sdp), 0);
            viewHolder.mainView.setLayoutParams(params);
        }
        // A rating of zero or below hides the whole review row rather than showing a zero value.
        if(item.averageRating > 0.0){
            viewHolder.reviewLL.setVisibility(View.VISIBLE);
            viewHolder.infoReview.setText(decimalFormatOneDecimalPlace.format(item.averageRating));
        } else {
            viewHolder.reviewLL.setVisibility(View.GONE);
        }
        viewHolder.storeDeliveryTime.setVisibility(View.VISIBLE);
        // SRC_IN keeps each icon's shape and replaces its colour with the primary colour.
        viewHolder.tintblack.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        viewHolder.timings.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        // Built from the minimum_rs string, a space, then minimumOrderAmount passed through the
        // shared decimalFormat.
        String freeDeliveryQouted = context.getResources().getString(R.string.minimum_rs) + " " + decimalFormat.format(item.minimumOrderAmount);

        viewHolder.freeDelDetail.setText(freeDeliveryQouted);

        // Pickup hides both the delivery row and the distance. Any other checkout type shows the
        // distance to the store, measured from the selected address or else from the current
        // location.
        if (FrontEngine.getInstance().user != null) {
            if (FrontEngine.getInstance().user.checkOutType == FrontEngine.INSTOREPICKUP) {
                viewHolder.deliveryViewLL.setVisibility(View.GONE);
                viewHolder.deliveryKm.setVisibility(View.GONE);
            } else {
                viewHolder.deliveryViewLL.setVisibility(View.VISIBLE);
                // Stays empty when neither a selected address nor a current location is known,
                // which clears any distance left by a previous bind.
                String data = "";
                if (FrontEngine.getInstance().user != null ) {
                    float distanceInKm;
                    if (FrontEngine.getInstance().user.selectedAddress != null) {
                        // The store's address model must be non-null, or requireNonNull throws
                        // NullPointerException. The float is concatenated as is: for example, 2.5
                        // becomes "2.5 Km".
                        distanceInKm = helper.distanceBetweenPoints(FrontEngine.getInstance().user.selectedAddress.latitude,
                                FrontEngine.getInstance().user.selectedAddress.longtitude, Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude);
                        data = distanceInKm + " Km";
                    } else if (currLatLng != null) {
                        distanceInKm = helper.distanceBetweenPoints(currLatLng.latitude,
                                currLatLng.longitude, Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude);
                        data = distanceInKm + " Km";
                    }
                }
                viewHolder.deliveryKm.setText(data);
                viewHolder.deliveryKm.setVisibility(View.VISIBLE);
            }
        }

        // Compares shopStatus against the exact literal "closed". Any other value, including a
        // different letter case, takes the open path, and a null shopStatus throws.
        if (item.shopStatus.equals("closed")) {
            // A closed store shows the closed text in red with no background. The same text goes
            // into the delivery-time slot, and the rider icon, fee text and timings row are
            // hidden.
            viewHolder.statusImage.setText(context.getResources().getString(R.string.closed));
            viewHolder.statusImage.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            viewHolder.statusImage.setBackground(null);
            viewHolder.storeDeliveryTime.setVisibility(View.VISIBLE);
            viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.closed));
            viewHolder.riderIcon.setVisibility(View.GONE);


            viewHolder.statusImage.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
            viewHolder.storeOpenClose.setVisibility(View.GONE);
            viewHolder.storeOpenClose.setText(context.getResources().getString(R.string.temporarily_not_accepting_orders_check_back_soon));
            viewHolder.shadowFull.setVisibility(View.GONE);
            viewHolder.deliveryFeeTxt.setVisibility(View.GONE);
            viewHolder.timingsPopup.setVisibility(View.GONE);
            viewHolder.timingsPopup.setTag(item);
            viewHolder.timingsPopup.setOnClickListener(timingPopupClickListener);
        } else {
            //Store open
            viewHolder.statusImage.setText(context.getResources().getString(R.string.open));
            // Open styling: white text on the corners_primary_dark background, with the rider icon
            // and fee text shown. The location checks further down can still replace these.
            viewHolder.statusImage.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
            viewHolder.statusImage.setBackgroundResource(R.drawable.corners_primary_dark);
            viewHolder.timingsPopup.setVisibility(View.GONE);
            viewHolder.statusImage.setText(context.getResources().getString(R.string.open));
            viewHolder.storeDeliveryTime.setVisibility(View.VISIBLE);
            viewHolder.riderIcon.setVisibility(View.VISIBLE);
            viewHolder.storeOpenClose.setVisibility(View.GONE);
            viewHolder.shadowFull.setVisibility(View.GONE);
            viewHolder.deliveryFeeTxt.setVisibility(View.VISIBLE);

            // The fee is the store's own deliveryFeeValue when overrideDeliveryFee is set.
            // Otherwise it is the global "delivery_fee" entry parsed as a double, or else 0. A
            // non-numeric entry makes parseDouble throw NumberFormatException. FrontEngine user is
            // read here without a null check.
            double deliveryFee = 0.0;
            if (item.overrideDeliveryFee) {
                deliveryFee = item.deliveryFeeValue;
            } else {
                if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap() != null) {
                    if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_fee")) {
                        deliveryFee = Double.parseDouble(Objects.requireNonNull(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_fee")).value);
                    }
                }
            }
            String deliveryAmount = "";
            // For delivery, a non-zero fee shows the delivery label, the currency string and the
            // formatted amount. A fee of exactly 0 shows the free-delivery label. Any other
            // checkout type shows the distance instead, for example "3.2 Km".
            if (FrontEngine.getInstance().user.checkOutType == FrontEngine.DELIVERY) {
                if (deliveryFee != 0) {
                    deliveryAmount = context.getResources().getString(R.string.delivery) + " " + context.getResources().getString(R.string.currency_thb) + " " + decimalFormat.format(deliveryFee);
                } else {
                    deliveryAmount = context.getResources().getString(R.string.free_delivery_capitalized);
                }
            } else {
                float distanceInKm;
                if (FrontEngine.getInstance().user != null) {
                    if (FrontEngine.getInstance().user.selectedAddress != null) {
                        distanceInKm = helper.distanceBetweenPoints(FrontEngine.getInstance().user.selectedAddress.latitude,
                                FrontEngine.getInstance().user.selectedAddress.longtitude, Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude);
                        deliveryAmount = distanceInKm + " Km";
                    } else if (currLatLng != null) {
                        distanceInKm = helper.distanceBetweenPoints(currLatLng.latitude,
                                currLatLng.longitude, Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude);
                        deliveryAmount = distanceInKm + " Km";
                    }
                }
            }
            // Styling is picked by comparing the final text with the free-delivery string. Free
            // delivery gets extra-bold text in the primary colour; any other text, fee or
            // distance, gets bold grey. Both use 12dip.
            if (deliveryAmount.equals(context.getResources().getString(R.string.free_delivery_capitalized))) {
                Typeface typefaceAdvancedSearchText = ResourcesCompat.getFont(context, R.font.nunito_extra_bold);
                viewHolder.deliveryFeeTxt.setTypeface(typefaceAdvancedSearchText);
                viewHolder.deliveryFeeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                viewHolder.deliveryFeeTxt.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
            } else {
                Typeface typefaceAdvancedSearchText = ResourcesCompat.getFont(context, R.font.nunito_bold);
                viewHolder.deliveryFeeTxt.setTypeface(typefaceAdvancedSearchText);
                viewHolder.deliveryFeeTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                viewHolder.deliveryFeeTxt.setTextColor(ContextCompat.getColor(context, R.color.colorGrey));
            }
            viewHolder.deliveryFeeTxt.setText(deliveryAmount);
        }

        viewHolder.storeName.setText(item.name);
        // TextUtils.isEmpty treats null and "" alike, so either one skips the image request.
        if(!TextUtils.isEmpty(item.getBannerUrl())) {
            // Uses the application context, so the request follows the application's lifecycle.
            // The final transform crops to fill and rounds only the top-left and top-right corners
            // by RoundedCornersRadius. The placeholder shows while loading and on error.
            Glide.with(context.getApplicationContext())
                    .load(item.getBannerUrl())
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .fitCenter()
                    .transform(new CenterCrop(), new GranularRoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius, FrontEngine.ourInstance.RoundedCornersRadius, 0, 0))
                    .placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder)
                    .into(viewHolder.imgVieww);
        }

        // The item is stored in the view tags so the single shared storeTapListner can recover
        // which store was tapped.
        viewHolder.imgVieww.setTag(item);
        viewHolder.mainView.setTag(item);
        viewHolder.imgVieww.setOnClickListener(storeTapListner);
        viewHolder.mainView.setOnClickListener(storeTapListner);


        // Set explicitly both ways, because a recycled LikeButton may still hold the previous
        // store's state.
        if (item.isFavourite())
            viewHolder.likeButton.setLiked(true);
        else
            viewHolder.likeButton.setLiked(false);

        viewHolder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked() {
            }

            @Override
            public void unLiked() {
            }
        });

        // A selected address takes priority over the current location. With neither, the card
        // tells the user to select an address. FrontEngine user must be non-null here, because
        // selectedAddress is read from it directly.
        AddressModel addressModel = FrontEngine.getInstance().user.selectedAddress;
        Double serviceAreaRadius = item.serviceAreaRadius;
        DeliveryTime prepTime = item.preparationTime;
        DeliveryTime deliveryTime = item.deliveryTime;

        if (addressModel != null) {
            //user has address
            if (storeIsInRadius(Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude
                    , FrontEngine.getInstance().user.selectedAddress.latitude, FrontEngine.getInstance().user.selectedAddress.longtitude,
                    serviceAreaRadius)) {

                // The base time starts at 0 and comes from the configured range list. Both range
                // ends are inclusive and the loop never breaks, so when ranges overlap the last
                // match wins. Example: ranges [0,1000]→600 and [1000,2000]→900 with a distance of
                // exactly 1000 give 900.
                long dynamicDeliveryTime = 0;
                if(FrontEngine.getInstance().user.selectedAddress != null) {
                    if (FrontEngine.getInstance().getDynamicDeliveryTimeRanges() != null) {
                        Double selected_lat = FrontEngine.getInstance().user.selectedAddress != null ? FrontEngine.getInstance().user.selectedAddress.latitude : 0.0;
                        Double selected_lng = FrontEngine.getInstance().user.selectedAddress != null ? FrontEngine.getInstance().user.selectedAddress.longtitude : 0.0;
                        float distanceInMeters = helper.distanceBetweenPoints(selected_lat, selected_lng,
                                Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude);
                        if (FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size() > 0) {
                            for (int i = 0; i < FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size(); i++) {
                                if (distanceInMeters >= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).start_range && distanceInMeters <= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).end_range)
                                    dynamicDeliveryTime = FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).second;
                            }
                        }
                    }
                }

                // When isStoreOpenAfterTimeValue is true, the next-day value is added to the range
                // time. Then either helper.deliveryTimeCalculation of the delivery and preparation
                // times, or the global "delivery_time" value, is added on top.
                // helper.calculateTime formats the sum.
                if (item.isStoreOpenAfterTimeValue()) {
                    dynamicDeliveryTime += item.getDeliveryTimeCalculationNextDayValue();
                    long deliveryOrPrepTime = 0;
                    if(deliveryTime != null && prepTime != null)
                        deliveryOrPrepTime = helper.deliveryTimeCalculation(deliveryTime, prepTime);
                    else
                        if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time"))
                            deliveryOrPrepTime = Integer.parseInt(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                    String deliveryTimeDisplay = helper.calculateTime(dynamicDeliveryTime + deliveryOrPrepTime);
                    viewHolder.storeDeliveryTime.setText(deliveryTimeDisplay);
                } else {
                    // Without that flag, having both times routes the total through
                    // helper.calculateTime. With only the global "delivery_time", the total is
                    // shown as whole minutes by integer division: 600 + 930 = 1530 gives 25
                    // followed by the mins string. With neither, the text is cleared.
                    if(deliveryTime!= null && prepTime != null) {
                        dynamicDeliveryTime += helper.deliveryTimeCalculation(deliveryTime, prepTime);
                        String deliveryTimeDisplay = helper.calculateTime(dynamicDeliveryTime);
                        viewHolder.storeDeliveryTime.setText(deliveryTimeDisplay);
                    } else if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {
                        dynamicDeliveryTime += Integer.parseInt(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                        String deliveryTimeDisplay = (dynamicDeliveryTime / 60) + " " + context.getResources().getString(R.string.mins);
                        viewHolder.storeDeliveryTime.setText(deliveryTimeDisplay);
                    } else {
                        viewHolder.storeDeliveryTime.setText("");
                    }
                }
            } else {
                //location is out of delivery range
                viewHolder.storeDeliveryTime.setVisibility(View.GONE);
                viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                // Out of range hides the rider icon and fee text. The status chip becomes red
                // not_in_your_area text with no background, overriding the open or closed styling
                // set earlier.
                viewHolder.riderIcon.setVisibility(View.GONE);
                viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                viewHolder.deliveryFeeTxt.setVisibility(View.GONE);

                viewHolder.statusImage.setTextColor(context.getResources().getColor(R.color.colorRed));
                viewHolder.statusImage.setBackground(null);
                viewHolder.statusImage.setText(context.getResources().getString(R.string.not_in_your_area));
                viewHolder.timingsPopup.setVisibility(View.GONE);
            }
        } else if(currLatLng != null) {
            //user has no address
            if(storeIsInRadius(Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude
                    , currLatLng.latitude, currLatLng.longitude,
                    serviceAreaRadius)){
                // Same range lookup as the selected-address branch, but the distance is measured
                // from currLatLng.
                long dynamicDeliveryTime = 0;
                if (FrontEngine.getInstance().getDynamicDeliveryTimeRanges() != null) {
                    Double selected_lat = currLatLng != null ? currLatLng.latitude : 0.0;
                    Double selected_lng = currLatLng != null ? currLatLng.longitude : 0.0;
                    float distanceInMeters = helper.distanceBetweenPoints(selected_lat, selected_lng,
                            Objects.requireNonNull(item.getAddressModel()).latitude, item.getAddressModel().longtitude);
                    if (FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size() > 0) {
                        for (int i = 0; i < FrontEngine.getInstance().getDynamicDeliveryTimeRanges().size(); i++) {
                            if (distanceInMeters >= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).start_range && distanceInMeters <= FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).end_range)
                                dynamicDeliveryTime = FrontEngine.getInstance().getDynamicDeliveryTimeRanges().get(i).second;
                        }
                    }
                }

                if (item.isStoreOpenAfterTimeValue()) {
                    dynamicDeliveryTime += item.getDeliveryTimeCalculationNextDayValue();
                    long deliveryOrPrepTime = 0;
                    if (deliveryTime != null && prepTime != null)
                        deliveryOrPrepTime = helper.deliveryTimeCalculation(deliveryTime, prepTime);
                    else if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time"))
                        deliveryOrPrepTime = Integer.parseInt(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                    String deliveryTimeDisplay = helper.calculateTime(dynamicDeliveryTime + deliveryOrPrepTime);
                    viewHolder.storeDeliveryTime.setText(deliveryTimeDisplay);
                } else {
                    if (deliveryTime != null && prepTime != null) {
                        dynamicDeliveryTime += helper.deliveryTimeCalculation(deliveryTime, prepTime);
                        String deliveryTimeDisplay = helper.calculateTime(dynamicDeliveryTime);
                        viewHolder.storeDeliveryTime.setText(deliveryTimeDisplay);
                    } else if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {
                        dynamicDeliveryTime += Integer.parseInt(FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap().get("delivery_time").value);
                        String deliveryTimeDisplay = (dynamicDeliveryTime / 60) + " " + context.getResources().getString(R.string.mins);
                        viewHolder.storeDeliveryTime.setText(deliveryTimeDisplay);
                    } else {
                        viewHolder.storeDeliveryTime.setText("");
                    }
                }
                // Made visible for any store found in range from the current location, whatever
                // its shopStatus.
                viewHolder.riderIcon.setVisibility(View.VISIBLE);
            } else {
                //location is out of delivery range
                viewHolder.storeDeliveryTime.setVisibility(View.GONE);
                viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                viewHolder.riderIcon.setVisibility(View.GONE);
                viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.sorry_store_is_not_in_your_area));
                viewHolder.deliveryFeeTxt.setVisibility(View.GONE);

                viewHolder.statusImage.setTextColor(context.getResources().getColor(R.color.colorRed));
                viewHolder.statusImage.setBackground(null);
                viewHolder.statusImage.setText(context.getResources().getString(R.string.not_in_your_area));
                viewHolder.timingsPopup.setVisibility(View.GONE);
            }
        } else {
            // if user has not provided an address
            viewHolder.storeDeliveryTime.setVisibility(View.GONE);
            // With neither an address nor a location, every card shows
            // select_address_to_see_stores in red in the status chip, whatever the store's open
            // state.
            viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.sorry_store_is_not_in_your_area));
            viewHolder.riderIcon.setVisibility(View.GONE);
            viewHolder.deliveryFeeTxt.setVisibility(View.GONE);

            viewHolder.statusImage.setTextColor(context.getResources().getColor(R.color.colorRed));
            viewHolder.statusImage.setText(context.getResources().getString(R.string.select_address_to_see_stores));
            viewHolder.statusImage.setBackground(null);
            viewHolder.timingsPopup.setVisibility(View.GONE);
        }

        // Runs after the location branches, which may have hidden storeDeliveryTime or replaced
        // its text. This way a closed store always ends with the closed text visible in that slot.
        if (item.shopStatus.equals("closed")) {
            viewHolder.storeDeliveryTime.setVisibility(View.VISIBLE);
            viewHolder.storeDeliveryTime.setText(context.getResources().getString(R.string.closed));
        }

        String promotion_str = item.promotion_str;
        // A null or empty promotion_str hides the promo label, so a recycled card does not keep
        // the previous store's promotion.
        if ((TextUtils.isEmpty(promotion_str))) {
            viewHolder.promoViewValue.setVisibility(View.GONE);
        } else {
            viewHolder.promoViewValue.setVisibility(View.VISIBLE);
            viewHolder.promoViewValue.setText(promotion_str);
        }

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Replaces the list reference and redraws every item. The list passed in must not be null,
     * since getItemCount calls size on it.
     */
    public void setData(ArrayList<CompanyModel> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.delivery_fee)
        TextView deliveryFeeTxt;
        @BindView(R.id.store_open_close)
        TextView storeOpenClose;
        @BindView(R.id.free_del_detail)
        TextView freeDelDetail;
        @BindView(R.id.infoReview)
        TextView infoReview;
        @BindView(R.id.favourite_store_image)
        AppCompatImageView imgVieww;
        @BindView(R.id.promo_view_value)
        TextView promoViewValue;
        @BindView(R.id.image_tint_down)
        ImageView tintblack;
        @BindView(R.id.timingsView)
        LinearLayout timingsPopup;
        @BindView(R.id.delivery_view_ll)
        LinearLayout deliveryViewLL;
        @BindView(R.id.review_ll)
        LinearLayout reviewLL;
        @BindView(R.id.status_image)
        TextView statusImage;
        @BindView(R.id.store_delivery_time)
        TextView storeDeliveryTime;
        @BindView(R.id.riderIcon)
        ImageView riderIcon;
        @BindView(R.id.timings)
        ImageView timings;
        @BindView(R.id.detail_favorite)
        LikeButton likeButton;
        @BindView(R.id.fav_shadow)
        View shadow;
        @BindView(R.id.shadow)
        View shadowFull;
        @BindView(R.id.rl_height)
        RelativeLayout heightRl;
        @BindView(R.id.store_rl)
        RelativeLayout mainView;
        @BindView(R.id.add_fav)
        ImageView addFav;
        @BindView(R.id.delivery_km)
        TextView deliveryKm;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
