/*
 * Runs the wallet page of the walkthrough by hiding three images whenever the view is built or the
 * page pauses, then showing and animating them on each resume. Because of this, the entrance plays
 * again every time the page comes back into focus rather than only once. Resume also sends this
 * page's title and description to the host, and the skip text hands control to the host's
 * get-started screen. Both calls cast getActivity() to WalkThroughActivity, so the page only works
 * inside that activity.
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

/**
 * Walkthrough page for the wallet: on each resume it animates three images into view and sends this
 * page's title and description to WalkThroughActivity.
 */
public class FragmentZappWallet extends BaseFragment {
    /**
     * Loaded once per view in onCreateView and reused on every resume, with a separate animation
     * resource for each of the three images.
     */
    public Animation slideUp, slideDown, slideLeft;
    @BindView(R.id.image)
    ImageView imageView;
    @BindView(R.id.image_wallet)
    ImageView imageViewWallet;
    @BindView(R.id.image_phone)
    ImageView imageViewPhone;
    @BindView(R.id.txtView_skip)
    TextView textView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_zapp_wallet, container, false);
        ButterKnife.bind(this, rootView);
        slideUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_up);
        slideDown = AnimationUtils.loadAnimation(getContext(), R.anim.slide_down_less);
        slideLeft = AnimationUtils.loadAnimation(getContext(), R.anim.slide_left);
        // Starting hidden keeps the images from appearing in place before onResume animates them
        // in.
        imageView.setVisibility(View.GONE);
        imageViewWallet.setVisibility(View.GONE);
        imageViewPhone.setVisibility(View.GONE);
        // Skip leaves the walkthrough for the host's get-started screen.
        textView.setOnClickListener(v -> ((WalkThroughActivity) getActivity()).showGetStarted());
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Resetting to GONE here makes the next onResume start from hidden views, so the entrance
        // is replayed instead of the images simply staying put.
        imageView.setVisibility(View.GONE);
        imageViewWallet.setVisibility(View.GONE);
        imageViewPhone.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are made visible before startAnimation, since a GONE view is not drawn and its
        // animation would not be seen.
        imageView.setVisibility(View.VISIBLE);
        imageViewWallet.setVisibility(View.VISIBLE);
        imageViewPhone.setVisibility(View.VISIBLE);
        imageView.startAnimation(slideLeft);
        imageViewWallet.startAnimation(slideUp);
        imageViewPhone.startAnimation(slideDown);
        ((WalkThroughActivity) getActivity()).changeDetails(getString(R.string.zapp_wallet), getString(R.string.zapp_wallet_description));
    }
}
