/*
 * Feeds a ViewPager with onboarding pages, one per model in the list. Each page inflates the
 * onboarding item layout and loads the model's image with Glide. It then sets the title and
 * description from the model at that position and adds the page to the pager. The inflated view is
 * the page's key, so isViewFromObject compares by identity and destroyItem removes that same view.
 * The public fields v and the three widgets are overwritten on every instantiateItem call, so they
 * refer only to the page built most recently.
 */
package com.app.zapp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.zapp.R;
import com.app.zapp.models.OnBoardingViewPagerModel;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class OnBoardingPagerAdapter extends PagerAdapter {
    public final ArrayList<OnBoardingViewPagerModel> onBoardingList;
    public View v;
    public ImageView onBoardingImage;
    public TextView onBoardingTitle;
    public TextView onBoardingDesc;
    public final Context act;

    public OnBoardingPagerAdapter(Context act, ArrayList<OnBoardingViewPagerModel> mData) {
        this.act = act;
        onBoardingList = mData;
    }

    @Override
    public int getCount() {
        return onBoardingList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough to match a key to its page.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        v = container;
        LayoutInflater layoutInflater = (LayoutInflater) act
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, which replaces the container assigned to v just above; the
        // pager supplies layout params when the view is added below.
        v = layoutInflater.inflate(R.layout.onboarding_list_item, null);
        onBoardingImage = v.findViewById(R.id.onboarding_image);
        onBoardingTitle = v.findViewById(R.id.onboard_title);
        onBoardingDesc = v.findViewById(R.id.onboard_description);
        OnBoardingViewPagerModel onBoardingViewPagerModel = onBoardingList.get(position);
        // The same placeholder shows while the image loads and stays if the load fails.
        Glide.with(act.getApplicationContext()).load(onBoardingViewPagerModel.imageIcon)
                .centerInside()
                .placeholder(R.mipmap.error_placeholder)
                .error(R.mipmap.error_placeholder)
                .into(onBoardingImage);
        onBoardingTitle.setText(onBoardingViewPagerModel.title);
        onBoardingDesc.setText(onBoardingViewPagerModel.description);
        ViewPager viewPager = (ViewPager) container;
        // The page must be added to the pager here, because destroyItem later removes it using the
        // returned key.
        viewPager.addView(v, 0);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        final ViewPager viewPager = (ViewPager) container;
        viewPager.removeView((View) object);
    }
}
