/*
 * Builds a ViewPager whose pages are plain ImageViews, created on demand and loaded with Glide
 * from each image's original URL. It then jumps to the start page, and the close button finishes
 * the activity.
 */
package com.app.zapp.utils.FullScreenImageView;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.R;
import com.app.zapp.models.ItemImage;
import com.app.zapp.ui.BaseInitalActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows product images full screen, one page each, from the "ARRAYLIST" list inside the "BUNDLE"
 * extra, starting at "IMAGE_FULL_SCREEN_CURRENT_POS" (the first image when absent).
 */
public class FullScreenImageViewActivity extends BaseInitalActivity {
    /**
     * Starts empty, so with no list extra the pager has zero pages.
     */
    public ArrayList<ItemImage> images = new ArrayList<>();

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image_view);
        Bundle bundle = getIntent().getBundleExtra("BUNDLE");
        int position = 0;
        if (bundle != null) {
            if (bundle.getSerializable("ARRAYLIST") != null) {
                images = (ArrayList<ItemImage>) bundle.getSerializable("ARRAYLIST");
            }
            // The position defaults to 0 both when the key is absent and when the whole bundle is
            // missing.
            position = bundle.getInt("IMAGE_FULL_SCREEN_CURRENT_POS", 0);
        }
        ViewPager viewPager = findViewById(R.id.full_screen_view_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison finds the page.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int pos) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Loading with the application context ties the request to the app rather than to
                // this activity's lifecycle. The placeholder image also stands in when loading
                // fails.
                Glide.with(getApplicationContext()).load(images.get(pos).getImageOriginalUrl()).fitCenter()
                        .placeholder(R.mipmap.error_placeholder).error(R.mipmap.error_placeholder).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int pos, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Called after setAdapter so the pager has pages to move to.
        viewPager.setCurrentItem(position);
        findViewById(R.id.full_screen_close).setOnClickListener(v -> finish());
    }
}
