/*
 * A walkthrough page shown inside WalkThroughActivity's view pager that animates three images and
 * a back link into view each time it becomes visible. ButterKnife binds the views in onCreateView,
 * where they start hidden; onResume reveals and animates them, sets the activity's heading and
 * description and shows its get-started button. onPause hides everything again and undoes
 * onResume's changes to the activity, bringing back the detail indicator and skip option with the
 * activity's fadeIn animation. The host must be a WalkThroughActivity, since each activity call
 * casts to it.
 */
package com.app.zapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.WalkThroughActivity;

public class FragmentInstanceUpdate extends BaseFragment {
    /**
     * Bound views are package-visible so the generated FragmentInstanceUpdate_ViewBinding can
     * assign them.
     */
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.image_bolt)
    ImageView imageViewBolt;
    @BindView(R.id.image_notification)
    ImageView imageViewNotification;
    @BindView(R.id.txtView_back)
    TextView textViewBack;
    @BindView(R.id.txtView_skip)
    TextView textViewSkip;
    /**
     * Loaded once per view creation and replayed on every onResume.
     */
    public Animation slideUp;
    public Animation slideDownLess, slideLeft;

    public FragmentInstanceUpdate() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_instance_update, container, false);
        ButterKnife.bind(this, view);

        slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_up_fast);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_walkthrough);
        AnimationUtils.loadAnimation(getContext(), R.anim.slide_left_fast);
        slideDownLess = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_less);
        slideLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
        // Kept hidden so they first appear only when onResume animates them in.
        imageView.setVisibility(View.GONE);
        imageViewBolt.setVisibility(View.GONE);
        imageViewNotification.setVisibility(View.GONE);
        // Back returns the activity's pager to its first page.
        textViewBack.setOnClickListener(view1 -> ((WalkThroughActivity) getActivity()).binding.viewPager.setCurrentItem(0));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are made visible before startAnimation so the entrance animation is actually seen.
        imageView.setVisibility(View.VISIBLE);
        imageViewBolt.setVisibility(View.VISIBLE);
        imageViewNotification.setVisibility(View.VISIBLE);
        // The same slideLeft instance is also started on textViewBack below, so both views share
        // one animation.
        imageView.startAnimation(slideLeft);
        imageViewNotification.startAnimation(slideUp);
        imageViewBolt.startAnimation(slideDownLess);
        ((WalkThroughActivity) getActivity()).changeDetails(getString(R.string.instant_update), getString(R.string.instant_update_description));
        ((WalkThroughActivity) getActivity()).showGetStarted();
        textViewBack.setVisibility(View.VISIBLE);
        textViewBack.startAnimation(slideLeft);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding here means the next onResume replays the full entrance sequence.
        imageView.setVisibility(View.GONE);
        imageViewBolt.setVisibility(View.GONE);
        imageViewNotification.setVisibility(View.GONE);
        // The back link is hidden too, matching its reveal in onResume.
        textViewBack.setVisibility(View.GONE);
        ((WalkThroughActivity) getActivity()).binding.btnGetStarted.setVisibility(View.GONE);
        ((WalkThroughActivity) getActivity()).binding.detailIndicator.setVisibility(View.VISIBLE);
        ((WalkThroughActivity) getActivity()).binding.detailIndicator.startAnimation(((WalkThroughActivity) getActivity()).fadeIn);
        ((WalkThroughActivity) getActivity()).binding.relativeLayoutSkipOption.setVisibility(View.VISIBLE);
        ((WalkThroughActivity) getActivity()).binding.relativeLayoutSkipOption.startAnimation(((WalkThroughActivity) getActivity()).fadeIn);
    }
}
