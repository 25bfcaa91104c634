/*
 * Shows a review screen for one Invoice taken from the launching intent and sends merchant and
 * rider ratings, with their feedback text, to ReviewPresenterImpl. onCreate reads the invoice,
 * shows the merchant's name and picture, hides the rider section for pickup orders and attaches
 * the input handlers. onSuccess shows a full-screen confirmation dialog, then closes the dialog
 * and the activity about three seconds later. hideLoader passes "dismiss" to
 * Helper.AlertProgressDialogue.
 */
package com.app.zapp.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.zapp.R;
import com.app.zapp.adapters.DialogWindowUtils;
import com.app.zapp.adapters.RedactedEventsCallback;
import com.app.zapp.databinding.FragmentReviewsBinding;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.ui.reviewVP.ReviewPresenterImpl;
import com.app.zapp.ui.reviewVP.ReviewsView;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.SingleClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.lang.ref.WeakReference;

public class ReviewActivity extends BaseActivity implements ReviewsView {
    public FragmentReviewsBinding ratingBinding;
    public Invoice invoice = null;

    /**
     * The reference is set in onCreate to this activity. Its get() is used as the context for the
     * presenter, Glide, the success dialog and the helper.
     */
    public WeakReference<ReviewActivity> weakReference;

    public ReviewPresenterImpl reviewPresenter;

    /**
     * Both texts are refreshed on each submit, just before the presenter call.
     */
    public String reviewTxtMerchant, reviewTxtRider;
    public int reviewStarsRiders;
    public Helper helper;

    @Override
    public void onResume() {
        super.onResume();
         }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ratingBinding = FragmentReviewsBinding.inflate(getLayoutInflater());
        setContentView(ratingBinding.getRoot());

        weakReference = new WeakReference<>(ReviewActivity.this);
        // The presenter is created before the invoice check, so it exists even when the screen
        // finishes right away.
        reviewPresenter = new ReviewPresenterImpl(this, weakReference.get());
        // When no MODEL extra is present, invoice stays null and the screen closes without
        // reading its merchant.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("MODEL")) {
            invoice = (Invoice) getIntent().getExtras().getSerializable("MODEL");
        }
        // The return is needed because finish() alone does not stop onCreate. Without it, the
        // following lines would dereference a null invoice.
        if (invoice == null) {
            finish();
            return;
        }
        helper = new Helper();
        // The string and the name are joined with no separator, so any space between them has to
        // come from the resource.
        ratingBinding.merchantName.setText(getString(R.string.how_was) + invoice.merchant.name);
         Glide.with(weakReference.get()).load("https://media.example" + invoice.merchant.merchantProfilePic).apply(RequestOptions.circleCropTransform()).into(ratingBinding.merchantImg);
        // The match is exact and case-sensitive. Hiding the rider section does not stop the rider
        // rating from being read on submit.
        if(invoice.checkoutType.equals("pickup")){
            ratingBinding.riderLl.setVisibility(View.GONE);
        }

         ratingBinding.btnCross.setOnClickListener(view -> onBackPressed());


        // a rating can't go below one star
        ratingBinding.merchantRating.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            // The handler reads the rating from the bar rather than from v. Calling setRating(1f)
            // fires the listener again, but the rating is then 1, so it does not loop.
            if (ratingBinding.merchantRating.getRating()<=0){
                ratingBinding.merchantRating.setRating(1f);
            }
        });

        ratingBinding.riderRating.setOnRatingBarChangeListener((ratingBar, v, b) -> {
            if (ratingBinding.riderRating.getRating()<=0){
                ratingBinding.riderRating.setRating(1f);
            }
        });


        ratingBinding.submitBtn.setOnClickListener(new SingleClickListener() {
             @Override
            public void performClick(View v) {

                reviewTxtMerchant = ratingBinding.merchantFeedback.getText().toString();
                reviewTxtRider = ratingBinding.riderFeedback.getText().toString();
                // Math.round on a float returns an int, rounding halves up. For example, 3.5 stars
                // becomes 4 and 2.4 becomes 2.
                reviewStarsRiders=Math.round(ratingBinding.riderRating.getRating());
                int merchantRatingStars=Math.round(ratingBinding.merchantRating.getRating());
                reviewPresenter.postReview(reviewTxtMerchant,reviewTxtRider,reviewStarsRiders,merchantRatingStars,invoice);

            }
        });


    }

    public void onSuccess(){

        final Context context = weakReference.get();

        // requestWindowFeature must run before content is added to the window, which is why it
        // comes before setupDialog.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DialogWindowUtils.setupDialog(0, RedactedEventsCallback.clearFlagsAndGetWindow(dialog, 4), dialog, false, R.layout.dialog_success_review);

        final LinearLayout tvLayout = dialog.findViewById(R.id.tv_ll);
        final ImageView thumbView = dialog.findViewById(R.id.thumbsup_icon);

        final Animation anim_in = AnimationUtils.loadAnimation(context, R.anim.slide_in_left);
        final Animation anim_in1 = AnimationUtils.loadAnimation(context, R.anim.slide_in_right);

        // The animations start when the dialog is shown, not when they load, so they play while
        // the views are visible.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                thumbView.startAnimation(anim_in);
                tvLayout.startAnimation(anim_in1);
            }
        });

        // Only onFinish matters here, so the 1000 ms ticks do nothing. The timer starts just
        // before show(), so the dialog stays up for about 3000 ms.
        CountDownTimer countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // The dialog is dismissed before finish() so its window is not left open after the
                // activity goes away.
                dialog.dismiss();
                finish();
            }
        };

        countDownTimer.start();

        dialog.show();
    }

    public void hideLoader(){
        // This uses the same helper instance created in onCreate, so it must not be called before
        // that point.
        helper.AlertProgressDialogue(weakReference.get(),"dismiss");
    }
}
