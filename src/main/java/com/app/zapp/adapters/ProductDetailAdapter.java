/*
 * Pages through a product's images in a ViewPager, one page per ItemImage. Each page shows the
 * original image fitted inside its frame over a blurred, center-cropped copy of the same image,
 * both loaded with Glide. A null or empty URL leaves both views unloaded. The inflated view serves
 * as the page key and is removed in destroyItem, and no pager state is saved or restored. Taps
 * report the whole list and the tapped position to the optional listener, unless the first image's
 * URL equals a fixed host-only value.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.zapp.R;
import com.app.zapp.models.ItemImage;
import com.app.zapp.utils.BlurTransformation;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class ProductDetailAdapter extends PagerAdapter {
    public final ArrayList<ItemImage> imgList;
    public final Context act;
    public final LayoutInflater inflater;
    public final OnViewClickListener onViewClickListener;

    public interface OnViewClickListener {
        void onViewClick(ArrayList<ItemImage> imageList, int position);
    }

    public ProductDetailAdapter(Context act, ArrayList<ItemImage> mData, OnViewClickListener onViewClickListener) {
        this.act = act;
        imgList = mData;
        inflater = LayoutInflater.from(act);
        this.onViewClickListener = onViewClickListener;
    }

    /**
     * Only defers to PagerAdapter; since getItemPosition is not overridden, pages already built
     * are kept after a data change.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // View does not override equals, so this is an identity match against the view returned
        // from instantiateItem.
        return view.equals(object);
    }

    /**
     * Together with saveState returning null, nothing about the pages survives a state save and
     * restore.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // attachToRoot is false; the view is added to container further down, which destroyItem
        // later undoes.
        final View view = inflater.inflate(R.layout.product_detail_item, container, false);
        final ItemImage itemImg = imgList.get(position);
        final ImageView imagView = view
                .findViewById(R.id.product_image);
        final ImageView blurImageView = view
                .findViewById(R.id.blurImageView);
        if (!TextUtils.isEmpty(itemImg.getImageOriginalUrl()))
        {
            Glide.with(act.getApplicationContext()).load(itemImg.getImageOriginalUrl()).fitCenter().placeholder(R.mipmap.error_placeholder)
                    .error(R.mipmap.error_placeholder).into(imagView);
            // Loads the same URL again as a backdrop, cropped to fill the view and blurred with
            // BlurTransformation.
            Glide.with(act.getApplicationContext()).load(itemImg.getImageOriginalUrl()).centerCrop()
                    .transform(new BlurTransformation(act)).into(blurImageView);
        }

        container.addView(view, 0);
        // Reads index 0 whatever the position, so one URL check decides tap handling for every
        // page; a null URL on the first image throws here.
        if (!imgList.get(0).getImageOriginalUrl().equals("https://media.shopapp.example")) {
            // The listener may be null, so it is checked at tap time rather than when the page is
            // built.
            view.setOnClickListener(new SingleClickListener() {
                @Override
                public void performClick(View v) {
                    if (onViewClickListener != null) {
                        onViewClickListener.onViewClick(imgList, position);
                    }
                }
            });
        }

        return view;
    }
}
