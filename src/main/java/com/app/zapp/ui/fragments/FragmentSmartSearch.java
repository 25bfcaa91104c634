/*
 * Shows one walkthrough page whose three images slide in from different directions. onCreateView
 * binds the views, loads the animations once, wires the skip text to the host's showGetStarted and
 * hides the images. Each onResume shows the images and replays the stored animations, and each
 * onPause hides them again, so the slide-in repeats whenever the page returns. Both the skip
 * handler and onResume cast getActivity, so the host must be a WalkThroughActivity.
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

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.WalkThroughActivity;

public class FragmentSmartSearch extends BaseFragment {

    /**
     * These are loaded in onCreateView and reused on every onResume; they stay null until the view
     * is created.
     */
    public Animation slideDown;
    public Animation slideUp;
    public Animation slideLeft;

    @BindView(R.id.image)
    ImageView imageView;

    @BindView(R.id.image_element)
    ImageView imageViewElement;

    @BindView(R.id.image_input)
    ImageView imageViewInput;


    @BindView(R.id.txtView_skip)
    TextView textViewSkip;

    public FragmentSmartSearch() {


    }

    @Override
    public void onAttachFragment(@NonNull Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_smart_search, container, false);

        ButterKnife.bind(this, rootView);

        // Loading uses getContext, so it needs the fragment to be attached, which holds during
        // onCreateView.
        slideUp = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_down_less);
        slideLeft = AnimationUtils.loadAnimation(getContext(),
                R.anim.slide_left);

        imageView.startAnimation(slideLeft);
        imageViewElement.startAnimation(slideDown);
        imageViewInput.startAnimation(slideUp);

        // Images stay hidden until onResume shows and animates them
        imageView.setVisibility(View.GONE);
        imageViewElement.setVisibility(View.GONE);
        imageViewInput.setVisibility(View.GONE);


        // The cast happens at click time, so the host is looked up again on each tap.
        textViewSkip.setOnClickListener(v -> ((WalkThroughActivity) getActivity()).showGetStarted());
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        imageView.setVisibility(View.GONE);
        imageViewElement.setVisibility(View.GONE);
        imageViewInput.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {

        super.onResume();

        // The images are made visible before startAnimation so the replay can be seen. The host's
        // title and description are then switched to this page's text.
        imageView.setVisibility(View.VISIBLE);
        imageViewElement.setVisibility(View.VISIBLE);
        imageViewInput.setVisibility(View.VISIBLE);
        imageView.startAnimation(slideLeft);
        imageViewElement.startAnimation(slideDown);
        imageViewInput.startAnimation(slideUp);

        ((WalkThroughActivity) getActivity()).changeDetails(getString(R.string.smart_search), getString(R.string.smart_search_description));
    }


}
