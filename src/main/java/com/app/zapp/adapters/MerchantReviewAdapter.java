/*
 * Shows merchant reviews in a RecyclerView, one review_item row per Rating. onCreateViewHolder
 * inflates the data-bound layout. onBindViewHolder hands the Rating to the layout as its item
 * variable, then sets the reviewer image, name, date, star count and text by hand. The list is the
 * caller's own object and is read directly by getItemCount and onBindViewHolder.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.BR;
import com.app.zapp.R;
import com.app.zapp.databinding.ReviewItemBinding;
import com.app.zapp.models.Rating;
import com.app.zapp.utils.Helper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class MerchantReviewAdapter extends RecyclerView.Adapter {

    public final ArrayList<Rating> mData;
    public final Context context;


    public MerchantReviewAdapter(Context context, ArrayList<Rating> merchantReviewList) {
        this.mData = merchantReviewList;
        this.context = context;
        Helper helper = new Helper();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder h, int position) {
        ViewHolder viewHolder = (ViewHolder) h;
        if (viewHolder instanceof ViewHolder) {
            final Rating item = mData.get(position);
            // Binding runs now rather than on the next frame, so the layout's expressions are
            // applied before the explicit setters below.
            viewHolder.binding.setVariable(BR.item, item);
            viewHolder.binding.executePendingBindings();
            Log.d("record", "" + item.reviewByName);

            viewHolder.binding.mainView.setVisibility(View.VISIBLE);

            // The reviewer photo is loaded into userImg and cropped to a circle.
            Glide.with(context)
                    .load(item.reviewByUserImg)
                    .apply(RequestOptions.circleCropTransform())
                    .into(viewHolder.binding.userImg);

            viewHolder.binding.reviewerName.setText(item.reviewByName);
            SimpleDateFormat timeFormat = new SimpleDateFormat("dd MMM, yyyy");
            // reviewTime holds seconds; multiplying by 1000L keeps the product in long, giving the
            // milliseconds Date expects, and the default-locale pattern then formats it.
            Date date = new Date(item.reviewTime * 1000L);
            viewHolder.binding.reviewDate.setText(timeFormat.format(date));
            viewHolder.binding.reviewStar.setText(String.valueOf(item.reviewStars));
            // A null or empty review hides the text view; the else branch makes it visible again
            // because a recycled row may have been hidden by an earlier bind.
            if(TextUtils.isEmpty(item.reviewText)) {
                viewHolder.binding.merchantReview.setVisibility(View.GONE);
            }else {
                viewHolder.binding.merchantReview.setVisibility(View.VISIBLE);
                viewHolder.binding.merchantReview.setText(item.reviewText);
            }
            viewHolder.binding.mainView.setTag(position);

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ReviewItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.review_item, parent, false);
        return new ViewHolder(binding);
    }


    public final class ViewHolder extends RecyclerView.ViewHolder {

        public final ReviewItemBinding binding;

        public ViewHolder(ReviewItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }


    }

}
