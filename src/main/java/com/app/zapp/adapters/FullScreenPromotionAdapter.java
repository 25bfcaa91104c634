/*
 * Pages BannerPromotion images in a ViewPager. instantiateItem inflates a new binding per
 * position, loads that promotion's discountImage from a fixed base URL with Glide, adds the page
 * root to the container and returns it as the page key, which isViewFromObject matches by equality
 * and destroyItem removes. GIF images hide the loader at once; others hide it when Glide reports
 * success or failure.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.app.zapp.R;
import com.app.zapp.databinding.PromotionDescriptionImageBinding;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.ui.MainActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public final class FullScreenPromotionAdapter extends PagerAdapter {
    /**
     * The MainActivity given to the constructor; used for inflation and Glide.
     */
    public final Context context;
    public PromotionDescriptionImageBinding binding;

    /**
     * Read live: its size is the page count and position indexes it, so changes need
     * notifyDataSetChanged.
     */
    public final ArrayList<BannerPromotion> fullScreenPromotions;


    public FullScreenPromotionAdapter(MainActivity preferences, ArrayList<BannerPromotion> fullScreenPromotions) {
        this.fullScreenPromotions = fullScreenPromotions;
        this.context = preferences;
        LayoutInflater.from(preferences);

    }

    @Override
    public void destroyItem(@NonNull ViewGroup collection, int position, @NonNull Object view) {
        // The object is the root view returned by instantiateItem, so it can be removed directly.
        collection.removeView((View) view);
    }

    @Override
    public int getCount() {
        return fullScreenPromotions.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view.equals(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        binding = PromotionDescriptionImageBinding.inflate(LayoutInflater.from(context), container, false);
        // Keep this page's binding for the async callback; the field is replaced by later pages
        final PromotionDescriptionImageBinding pageBinding = binding;




        // A null or empty discountImage takes the else branch; any name containing ".gif", such as
        // "promo.gif", goes through asGif.
        if (!TextUtils.isEmpty(fullScreenPromotions.get(position).discountImage) &&
                fullScreenPromotions.get(position).discountImage.contains(".gif")) {







            // GIF loads register no RequestListener, so nothing else would hide the loader.
            binding.loader.setVisibility(View.GONE);

            // RoundedCorners(15) is a 15-pixel radius; zappman_rocket_large shows until the GIF is
            // ready.
            Glide.with(context.getApplicationContext()).asGif().load("https://media.example" + fullScreenPromotions.get(position).discountImage).centerCrop().transform(new FitCenter(), new RoundedCorners(15)).placeholder(R.mipmap.zappman_rocket_large).into(binding.image);



        }
        else{
            Glide.with(context.getApplicationContext()).load("https://media.example" + fullScreenPromotions.get(position).discountImage).centerCrop().transform(new FitCenter(), new RoundedCorners(15)).listener(
                    new RequestListener<Drawable>() {
                        @Override
                        public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            pageBinding.loader.setVisibility(View.GONE);
                            // Returning false leaves Glide's normal handling in place, so the
                            // target still gets the image or the error state.
                            return false;
                        }

                        @Override
                        public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            pageBinding.loader.setVisibility(View.GONE);
                            return false;
                        }
                    }
            ).into(binding.image);
        }








        // Index 0 inserts the page as the container's first child.
        container.addView(binding.getRoot(), 0);
        return (binding.getRoot());
    }


    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null keeps no page state across a pager save; restoreState below ignores
        // whatever it is given.
        return null;
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
    }

}
