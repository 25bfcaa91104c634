/*
 * Fills the eight rating views of a FragmentRatings from its inflated layout and clears them on
 * unbind. The views form two parallel groups, merchant and rider, and each group has a name,
 * image, rating bar and feedback field. None of them receives a listener, so binding here is only
 * field assignment.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentRatings_ViewBinding implements Unbinder {
    private FragmentRatings target;

    /**
     * Runs on the UI thread, and every lookup is required. If the layout lacks an id, or holds it
     * as a different widget type, the call throws IllegalStateException naming the quoted field.
     * Fields after the failing one stay unset.
     */
    @UiThread
    public FragmentRatings_ViewBinding(FragmentRatings fragmentRatings, View view) {
        this.target = fragmentRatings;
        fragmentRatings.merchantName = Utils.castView(Utils.findRequiredView(view, R.id.merchant_name, "field 'merchantName'"), R.id.merchant_name, "field 'merchantName'", TextView.class);
        fragmentRatings.merchantImg = Utils.castView(Utils.findRequiredView(view, R.id.merchant_img, "field 'merchantImg'"), R.id.merchant_img, "field 'merchantImg'", ImageView.class);
        fragmentRatings.merchantRating = Utils.castView(Utils.findRequiredView(view, R.id.merchant_rating, "field 'merchantRating'"), R.id.merchant_rating, "field 'merchantRating'", RatingBar.class);
        fragmentRatings.merchantFeedback = Utils.castView(Utils.findRequiredView(view, R.id.merchant_feedback, "field 'merchantFeedback'"), R.id.merchant_feedback, "field 'merchantFeedback'", EditText.class);
        fragmentRatings.riderName = Utils.castView(Utils.findRequiredView(view, R.id.rider_name, "field 'riderName'"), R.id.rider_name, "field 'riderName'", TextView.class);
        fragmentRatings.riderImg = Utils.castView(Utils.findRequiredView(view, R.id.rider_img, "field 'riderImg'"), R.id.rider_img, "field 'riderImg'", ImageView.class);
        fragmentRatings.riderRating = Utils.castView(Utils.findRequiredView(view, R.id.rider_rating, "field 'riderRating'"), R.id.rider_rating, "field 'riderRating'", RatingBar.class);
        fragmentRatings.riderFeedback = Utils.castView(Utils.findRequiredView(view, R.id.rider_feedback, "field 'riderFeedback'"), R.id.rider_feedback, "field 'riderFeedback'", EditText.class);
    }

    /**
     * target is read and nulled before clearing, so a repeated unbind throws instead of silently
     * doing nothing. Afterwards the fragment's view fields are null and must not be used until a
     * new binding is made.
     */
    @Override
    @CallSuper
    public void unbind() {
        FragmentRatings target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.merchantName = null;
        target.merchantImg = null;
        target.merchantRating = null;
        target.merchantFeedback = null;
        target.riderName = null;
        target.riderImg = null;
        target.riderRating = null;
        target.riderFeedback = null;
    }
}
