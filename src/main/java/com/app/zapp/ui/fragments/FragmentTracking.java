/*
 * Walkthrough page that slides three images into view each time it resumes and hides them again
 * when paused, so the entrance plays on every visit. On resume it updates the host
 * WalkThroughActivity's heading and description, and its skip text jumps straight to the
 * activity's get-started step; both casts need that activity as host.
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

@SuppressWarnings("unused")
public class FragmentTracking extends BaseFragment {
    // Animation
    private Animation slideUp, slideDown, slideLeft;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.image_location)
    ImageView imageViewLocation;
    @BindView(R.id.image_map)
    ImageView imageViewMap;
    @BindView(R.id.txtView_skip)
    TextView textViewSkip;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tracking, container, false);
        ButterKnife.bind(this, rootView);

        // Load animations
        slideUp = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_down_less);
        slideLeft = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_left);
        // Hidden until onResume so the images are not seen in place before their animations start.
        imageView.setVisibility(View.GONE);
        imageViewMap.setVisibility(View.GONE);
        imageViewLocation.setVisibility(View.GONE);

        textViewSkip.setOnClickListener(view -> ((WalkThroughActivity) getActivity()).showGetStarted());

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting to hidden on pause means the next onResume starts from the same state as a
        // fresh view.
        imageView.setVisibility(View.GONE);
        imageViewMap.setVisibility(View.GONE);
        imageViewLocation.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        imageView.setVisibility(View.VISIBLE);
        imageViewMap.setVisibility(View.VISIBLE);
        imageViewLocation.setVisibility(View.VISIBLE);

        // The same Animation objects loaded in onCreateView are restarted on every resume, one per
        // image.
        imageView.startAnimation(slideLeft);
        imageViewMap.startAnimation(slideUp);
        imageViewLocation.startAnimation(slideDown);


        ((WalkThroughActivity) getActivity()).changeDetails(getString(R.string.experience_real_time),
                getString(R.string.experience_real_time_description));
    }
}
