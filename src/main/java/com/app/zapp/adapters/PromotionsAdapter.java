/*
 * Lists promotions as rows with a store image, a store name and a promotion amount. Each row is
 * inflated from promotion_item, and ButterKnife binds its views into the holder by id.
 * onBindViewHolder then fills the views from the promotion at that position, and the image loads
 * through Glide with centre crop and the shared corner radius from FrontEngine.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.Promotion;
import com.app.zapp.utils.FrontEngine;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public final class PromotionsAdapter extends RecyclerView.Adapter {
    public final Context mContext;
    /**
     * The list is kept as passed in, not copied, so count and binds read whatever it holds at that
     * moment; nothing here notifies the adapter when it changes.
     */
    public final ArrayList<Promotion> promotions;

    public PromotionsAdapter(Context mContext, ArrayList<Promotion> promotions) {
        this.mContext = mContext;
        this.promotions = promotions;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.promotion_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return this.promotions.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        final MyViewHolder myViewHolder = (MyViewHolder) holder;
        final Promotion promotion = promotions.get(position);
        myViewHolder.storeName.setText(promotion.name);
        myViewHolder.promoAmount.setText(promotion.discountAmount);
        String coverPhotoUrl = promotion.imageUrl;
        // With no image URL any earlier load is cleared and the placeholder is shown.
        if (!TextUtils.isEmpty(coverPhotoUrl)) {
            Glide.with(mContext.getApplicationContext())
                    .load(coverPhotoUrl)
                    .centerCrop().centerCrop().transform(new CenterCrop(), new RoundedCorners(FrontEngine.ourInstance.RoundedCornersRadius))
                    .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(myViewHolder.storeImage);
        } else {
            // Holders are recycled, so a pending Glide request into this view from an earlier row
            // could otherwise finish later and replace the placeholder.
            Glide.with(mContext.getApplicationContext()).clear(myViewHolder.storeImage);
            myViewHolder.storeImage.setImageResource(R.mipmap.error_placeholder);
        }
        myViewHolder.storeImage.setTag(promotion.queryId);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.favourite_store_image)
        AppCompatImageView storeImage;
        @BindView(R.id.store_name)
        TextView storeName;
        @BindView(R.id.store_promotion)
        TextView promoAmount;

        public MyViewHolder(View view) {
            super(view);
            // Fills the @BindView fields, which is why they are package-private; binding happens
            // once per holder, not on every bind.
            ButterKnife.bind(this, view);
        }
    }
}
