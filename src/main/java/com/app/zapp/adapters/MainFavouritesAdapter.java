/*
 * Binds a list of stores into favourite-store tiles in a RecyclerView and reports taps back
 * through OnDataChangeListener. For each row, onBindViewHolder picks a location to measure
 * against: the user's selected address first, then the current position, otherwise a prompt. It
 * then either shows an out-of-area message or passes the store's delivery and preparation times to
 * setDeliveryTimeToTextView, which falls back to a global "delivery_time" setting. The image tap
 * goes through one shared listener that reads the store from the view's tag, while the like button
 * gets a new listener on each bind.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.R;
import com.app.zapp.databinding.FullTitleViewItemFavStoreBinding;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.DeliveryTime;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.app.zapp.utils.likeButton.OnLikeListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Uses the untyped RecyclerView.Adapter, so onBindViewHolder casts each holder to the nested
 * ViewHolder; onCreateViewHolder only ever creates that type.
 */
public final class MainFavouritesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final OnDataChangeListener onDataChangeListener;
    /**
     * This is the same list object the caller passed in, not a copy; getItemCount and
     * onBindViewHolder read it directly, so the caller owns any changes and the notify calls that
     * go with them.
     */
    public ArrayList<CompanyModel> mData;
    public final Helper helper;

    public MainFavouritesAdapter(Context context, ArrayList<CompanyModel> companyModels, OnDataChangeListener onDataChangeListener) {
        LayoutInflater.from(context);
        this.mData = companyModels;
        helper = new Helper();
        this.context = context;
        this.onDataChangeListener = onDataChangeListener;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        ViewHolder h = (ViewHolder) holder;
        if (mData.size() > 0) {
            final CompanyModel companyModels = mData.get(position);
            // All five views start hidden on every bind, so a tile shows only the image and the
            // open/closed dot; the name and delivery text are still filled in below while hidden.
            h.binding.addFav.setVisibility(View.GONE);
            h.binding.favShadow.setVisibility(View.GONE);
            h.binding.detailFavorite.setVisibility(View.GONE);
            h.binding.storeName.setVisibility(View.GONE);
            TextView deliveryTime = h.binding.storeDeliveryTime;
            deliveryTime.setVisibility(View.GONE);
            // The saved address takes priority over the device position in currLatLng; when
            // neither exists, the text asks the user to pick an address instead of measuring
            // distance.
            if (FrontEngine.ourInstance.user.selectedAddress != null) {
                // storeIsInRadius returns false when the store does not serve this location
                final boolean[] isStoreOutOfRange = {!Helper.storeIsInRadius(companyModels.getAddressModel().latitude,
                        companyModels.getAddressModel().longtitude,
                        FrontEngine.ourInstance.user.selectedAddress.latitude,
                        FrontEngine.ourInstance.user.selectedAddress.longtitude,
                        companyModels.serviceAreaRadius)};
                if (isStoreOutOfRange[0]) {
                    deliveryTime.setText(context.getString(R.string.sorry_store_is_not_in_your_area));
                } else
                    setDeliveryTimeToTextView(deliveryTime, companyModels.deliveryTime, companyModels.preparationTime);

            } else if (FrontEngine.currLatLng != null) {
                final boolean[] isStoreOutOfRange = {!Helper.storeIsInRadius(companyModels.getAddressModel().latitude,
                        companyModels.getAddressModel().longtitude, FrontEngine.currLatLng.latitude,
                        FrontEngine.currLatLng.longitude,
                        companyModels.serviceAreaRadius)};

                if (isStoreOutOfRange[0]) {
                    deliveryTime.setText(context.getString(R.string.sorry_store_is_not_in_your_area));
                } else
                    setDeliveryTimeToTextView(deliveryTime, companyModels.deliveryTime, companyModels.preparationTime);
            }else
                deliveryTime.setText(context.getString(R.string.select_address_to_see_stores));
            if (companyModels.isOpen())
                h.binding.statusImage.setBackgroundResource(R.drawable.circle_green);
            else
                h.binding.statusImage.setBackgroundResource(R.drawable.circle_red);

            h.binding.storeName.setText(companyModels.name);
            // Loading runs only for a non-empty URL; Glide's placeholder and error images both use
            // error_placeholder, and the image is cropped to a circle.
            if (!TextUtils.isEmpty(companyModels.getImageUrl())) {
                Glide.with(context.getApplicationContext())
                        .load(companyModels.getImageUrl())
                        .centerCrop().circleCrop()
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(h.binding.favouriteStoreImage);
            }

            // The store travels on the view tag so the single shared favouriteStoreTapListner can
            // tell which tile was tapped; rows are recycled, so the tag is reset on each bind.
            h.binding.favouriteStoreImage.setTag(companyModels);
            h.binding.favouriteStoreImage.setOnClickListener(favouriteStoreTapListner);
            if (companyModels.isFavourite())
                h.binding.detailFavorite.setLiked(true);
            else
                h.binding.detailFavorite.setLiked(false);

            // A fresh listener on each bind captures this row's store, so liked and unLiked report
            // the store currently shown together with its new state.
            h.binding.detailFavorite.setOnLikeListener(new OnLikeListener() {
                @Override
                public void liked() {
                    onDataChangeListener.likeOnClickListener(companyModels, true);
                }

                @Override
                public void unLiked() {
                    onDataChangeListener.likeOnClickListener(companyModels, false);
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        FullTitleViewItemFavStoreBinding view = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.full_tile_view_item_fav_stores, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Prefers the per-store times: when both are present, Helper combines them and formats the
     * result. Otherwise it reads the global "delivery_time" entry, parses it as an int, divides by
     * 60 with integer division and appends the mins string, so "1800" gives 30 and "90" gives 1.
     * Without that entry the text is cleared. A non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void  setDeliveryTimeToTextView(TextView textView, DeliveryTime deliveryTimeModel, DeliveryTime preparationTime){
        if (deliveryTimeModel != null && preparationTime != null) {
            long deliveryTime = Helper.deliveryTimeCalculation(deliveryTimeModel, preparationTime);
            textView.setText(Helper.calculateTime(deliveryTime));
        } else if (FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().containsKey("delivery_time")) {

            long time = Integer.parseInt(((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("delivery_time")).value);
            String deliveryTimeText = (time / 60) + " " + this.context.getResources().getString(R.string.mins);
            textView.setText(deliveryTimeText);
        } else {
            textView.setText("");
        }
    }
    /**
     * One listener instance serves every tile; it relies on the CompanyModel set as the tag in
     * onBindViewHolder.
     */
    public final SingleClickListener favouriteStoreTapListner = new SingleClickListener() {
        @Override
        public void performClick(View v) {
            CompanyModel cetegory = (CompanyModel) v.getTag();
            onDataChangeListener.storeOnClickListener(cetegory);
        }
    };

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final FullTitleViewItemFavStoreBinding binding;

        public ViewHolder(FullTitleViewItemFavStoreBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Callbacks to the screen hosting the list: one for a store image tap, and one for a like
     * toggle with its new state.
     */
    public interface OnDataChangeListener {
        void storeOnClickListener(CompanyModel companyModel);

        void likeOnClickListener(CompanyModel companyModel, boolean isLiked);

    }
}
