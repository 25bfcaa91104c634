/*
 * Runs the first walkthrough page, which keeps its single image hidden while paused and slides it
 * in on each resume. Each resume also pushes the welcome title and description to the hosting
 * WalkThroughActivity.
 */
package com.app.zapp.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.WalkThroughActivity;

/**
 * First walkthrough page: on each resume it slides its image in and sends the welcome title and
 * description to WalkThroughActivity.
 */
public class FragmentZappWelcome extends BaseFragment {
    public Animation slideLeft;
    @BindView(R.id.image)
    ImageView imageView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zapp_welcome, container, false);
        ButterKnife.bind(this, rootView);
        // Loaded once per created view and replayed on every resume.
        slideLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
        // Hidden until onResume plays its entry animation.
        imageView.setVisibility(View.GONE);
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding on pause lets the next resume replay the slide-in from an invisible state.
        imageView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is restored before the animation starts so the slide is actually drawn.
        imageView.setVisibility(View.VISIBLE);
        imageView.startAnimation(slideLeft);
        ((WalkThroughActivity) getActivity()).changeDetails(getString(R.string.welcome_to_zapp), getString(R.string.welcome_to_zapp_description));
    }
}
