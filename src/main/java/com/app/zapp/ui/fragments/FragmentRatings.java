/*
 * Hosts a form for rating and giving feedback on a merchant and a rider. onCreateView only
 * inflates the layout, binds the eight views and keeps the host activity in a weak reference; it
 * sets no values on them. Each time the page becomes visible, onResume reconfigures the main
 * activity's toolbar, footer, search bar and address row. That assumes weakReference is already
 * set and that the host is a MainActivity.
 */
package com.app.zapp.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;

import java.lang.ref.WeakReference;

public class FragmentRatings extends BaseFragment {

    @BindView(R.id.merchant_name)
    TextView merchantName;

    @BindView(R.id.merchant_img)
    ImageView merchantImg;

    @BindView(R.id.merchant_rating)
    RatingBar merchantRating;

    @BindView(R.id.merchant_feedback)
    EditText merchantFeedback;


    @BindView(R.id.rider_name)
    TextView riderName;

    @BindView(R.id.rider_img)
    ImageView riderImg;

    @BindView(R.id.rider_rating)
    RatingBar riderRating;

    @BindView(R.id.rider_feedback)
    EditText riderFeedback;

    public WeakReference<Context> weakReference;
    public View rootView;

    /**
     * A public no-argument constructor lets the framework recreate the fragment from saved state.
     */
    public FragmentRatings(){

    }

    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_reviews, container, false);

        ButterKnife.bind(this, rootView);

        // getActivity is read while the fragment is attached, so onResume can later reach the host
        // through this reference.
        weakReference =  new WeakReference<Context>(getActivity());




        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();


        ((MainActivity)weakReference.get()).toolbarCartVisibility();
        ((MainActivity)weakReference.get()).toolbarTitleVisibility(getString(R.string.rate_your_experience));
        ((MainActivity)weakReference.get()).setToolbarBackground(false);
        ((MainActivity)weakReference.get()).footerLayoutVisibility(false);
        ((MainActivity)weakReference.get()).setActionBarLeftResource();
        ((MainActivity)weakReference.get()).toolbarWithRightBtnVisibility();
        ((MainActivity)weakReference.get()).searchBarVisibility();
        ((MainActivity)weakReference.get()).setActionBarRightResource(R.mipmap.cross_updated);
        ((MainActivity)weakReference.get()).rightActionBarListner();
        ((MainActivity)weakReference.get()).showAddressLinearLayout(false);
        resetAppSearchIDs();
    }

}
