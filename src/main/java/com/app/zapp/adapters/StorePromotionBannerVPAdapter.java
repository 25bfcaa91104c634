/*
 * Supplies the pages of a ViewPager of promotion banners, one page per BannerPromotion in the list
 * handed to the constructor. For each position, instantiateItem inflates a page, fills it
 * according to the promotion type, adds it to the container and returns the page view itself as
 * the key object, which isViewFromObject compares by identity and destroyItem removes. A click on
 * a page hands its record to onDataChangeListener. Because getItemPosition always answers
 * POSITION_NONE, notifyDataSetChanged makes the pager drop and rebuild every page.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.app.zapp.R;
import com.app.zapp.databinding.PromoBannerItemBinding;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import java.util.ArrayList;

public final class StorePromotionBannerVPAdapter extends PagerAdapter {

    public final Context act;
    /**
     * Overwritten by each instantiateItem call, so it refers only to the most recently built page,
     * which need not be the page on screen.
     */
    public PromoBannerItemBinding binding;
    /**
     * The caller's list itself, not a copy; getCount and instantiateItem read it live, so changes
     * to it should be followed by notifyDataSetChanged.
     */
    public final ArrayList<BannerPromotion> imgList;
    /**
     * Must be assigned before any page is clicked, because the click handler calls it without a
     * null check.
     */
    public OnDataChangeListener onDataChangeListener;

    public StorePromotionBannerVPAdapter(Context act, ArrayList<BannerPromotion> imgList) {
        this.act = act;
        this.imgList = imgList;
    }

    @Override
    public int getCount() {
        return imgList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Log.e("PromotionAdapter", "Yes");
        LayoutInflater layoutInflater = LayoutInflater.from(act);
        View viewItem = layoutInflater.inflate(R.layout.promo_banner_item, container, false);
        binding = PromoBannerItemBinding.bind(viewItem);
        // Captured as a final local so each page's click handler reports its own promotion even
        // after binding has been overwritten by later pages.
        final BannerPromotion record = imgList.get(position);
        binding.mainRl.setOnClickListener(new SingleClickListener() {
            @Override
            public void performClick(View v) {
                onDataChangeListener.OnClickListener(record);
            }
        });
        binding.mainRl.setTag(record);

        // "banner" promotions show texts and separate images, others a single full-screen image
        if (record.promotionType.equals("banner")) {
            binding.fullScreenImage.setVisibility(View.GONE);
            binding.promoTitle.setVisibility(View.VISIBLE);
            binding.promoDescription.setVisibility(View.VISIBLE);
            binding.productImage.setVisibility(View.VISIBLE);
            binding.viewCorners.setVisibility(View.VISIBLE);
            binding.discountImage.setVisibility(View.VISIBLE);
            binding.storeImage.setVisibility(View.VISIBLE);

            binding.promoTitle.setText(record.title);
            binding.promoDescription.setText(record.description);
            // Image fields hold paths that are appended to a fixed image host; an empty or null
            // path skips the load and leaves the view as the layout inflated it.
            String productImg = record.avatar;
            if (!TextUtils.isEmpty(productImg)) {
                Glide.with(act.getApplicationContext())
                        .load("https://images.shop.example" + productImg)
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(binding.productImage);
            }
            String storeImg = record.merchantAvatar;
            // Unlike the product and discount images, a missing store image hides its view
            // entirely.
            if (!TextUtils.isEmpty(storeImg)) {
                binding.storeImage.setVisibility(View.VISIBLE);
                Glide.with(act.getApplicationContext())
                        .load("https://images.shop.example" + storeImg)
                        .circleCrop()
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(binding.storeImage);
            } else {
                binding.storeImage.setVisibility(View.GONE);
            }

            String imgUrl = record.discountImage;
            if (!TextUtils.isEmpty(imgUrl)) {
                Glide.with(act.getApplicationContext())
                        .load("https://images.shop.example" + imgUrl)
                        .placeholder(R.mipmap.error_placeholder)
                        .error(R.mipmap.error_placeholder)
                        .into(binding.discountImage);
            }

        } else {
            binding.fullScreenImage.setVisibility(View.VISIBLE);
            binding.promoTitle.setVisibility(View.GONE);
            binding.promoDescription.setVisibility(View.GONE);
            binding.viewCorners.setVisibility(View.GONE);
            binding.productImage.setVisibility(View.GONE);
            binding.discountImage.setVisibility(View.GONE);
            binding.storeImage.setVisibility(View.GONE);

            String imgUrl = record.discountImage;
            if (!TextUtils.isEmpty(imgUrl)) {
                // Matches ".gif" anywhere in the path, e.g. "/promos/sale.gif", and loads it with
                // asGif so it animates; any other path loads as a still image.
                if (imgUrl.contains(".gif")) {
                    Glide.with(act.getApplicationContext())
                            .asGif()
                            .load("https://images.shop.example" + imgUrl)
                            .centerCrop()
                            .transform(new CenterCrop(), new RoundedCorners(10))
                            .placeholder(R.mipmap.error_placeholder)
                            .error(R.mipmap.error_placeholder)
                            .into(binding.fullScreenImage);
                } else {
                    Glide.with(act.getApplicationContext())
                            .load("https://images.shop.example" + imgUrl)
                            .centerCrop()
                            .transform(new CenterCrop(), new RoundedCorners(10))
                            .placeholder(R.mipmap.error_placeholder)
                            .error(R.mipmap.error_placeholder)
                            .into(binding.fullScreenImage);
                }
            }
        }
        // PagerAdapter leaves adding the page to the container to the adapter; the same root view
        // is returned as the page's key object.
        container.addView(binding.getRoot(), 0);
        return binding.getRoot();

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE tells the ViewPager that every existing page is stale, so after
        // notifyDataSetChanged all pages are destroyed and instantiated again from the current
        // list.
        return POSITION_NONE;
    }

    /**
     * Click callback for pages; despite its method's name, that method receives the promotion
     * whose page was clicked.
     */
    public interface OnDataChangeListener {
        void OnClickListener(BannerPromotion model);
    }

}
