/*
 * Holds direct references to the reviews screen's views after inflating its layout; it contains no
 * binding expressions. inflate builds the view tree and looks up each required child by id. It
 * hands nine of those children, plus the root, to the constructor. If any required child is
 * absent, inflate throws with that view's resource name. getRoot returns the inflated
 * RelativeLayout.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;

public final class FragmentReviewsBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final EditText merchantFeedback;

  @NonNull
  public final ImageView merchantImg;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final RatingBar merchantRating;

  @NonNull
  public final EditText riderFeedback;

  @NonNull
  public final LinearLayout riderLl;

  @NonNull
  public final RatingBar riderRating;

  @NonNull
  public final Button submitBtn;

  /**
   * Only stores the given views. inflate is the path that checks they exist.
   */
  public FragmentReviewsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCross,
      @NonNull EditText merchantFeedback, @NonNull ImageView merchantImg,
      @NonNull TextView merchantName, @NonNull RatingBar merchantRating,
      @NonNull EditText riderFeedback, @NonNull LinearLayout riderLl,
      @NonNull RatingBar riderRating, @NonNull Button submitBtn) {
    this.rootView = rootView;
    this.btnCross = btnCross;
    this.merchantFeedback = merchantFeedback;
    this.merchantImg = merchantImg;
    this.merchantName = merchantName;
    this.merchantRating = merchantRating;
    this.riderFeedback = riderFeedback;
    this.riderLl = riderLl;
    this.riderRating = riderRating;
    this.submitBtn = submitBtn;
  }

  @NonNull
  public static FragmentReviewsBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.fragment_reviews, null, false);
    // Every required child view is looked up in turn; a missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btn_cross;
      ImageView btnCross = ViewBindings.findChildViewById(rootView, id);
      if (btnCross == null) {
        break missingId;
      }

      // commentsTitle, divider, merchantHint, merchantView, riderCommentsTitle, riderHint,
      // riderImg, riderName and topBar are required here even though they are not kept as fields,
      // so the layout must still contain each of them.
      id = R.id.comments_title;
      TextView commentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (commentsTitle == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.merchant_feedback;
      EditText merchantFeedback = ViewBindings.findChildViewById(rootView, id);
      if (merchantFeedback == null) {
        break missingId;
      }

      id = R.id.merchant_hint;
      TextView merchantHint = ViewBindings.findChildViewById(rootView, id);
      if (merchantHint == null) {
        break missingId;
      }

      id = R.id.merchant_img;
      ImageView merchantImg = ViewBindings.findChildViewById(rootView, id);
      if (merchantImg == null) {
        break missingId;
      }

      id = R.id.merchant_name;
      TextView merchantName = ViewBindings.findChildViewById(rootView, id);
      if (merchantName == null) {
        break missingId;
      }

      id = R.id.merchant_rating;
      RatingBar merchantRating = ViewBindings.findChildViewById(rootView, id);
      if (merchantRating == null) {
        break missingId;
      }

      id = R.id.merchant_view;
      LinearLayout merchantView = ViewBindings.findChildViewById(rootView, id);
      if (merchantView == null) {
        break missingId;
      }

      id = R.id.rider_comments_title;
      TextView riderCommentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (riderCommentsTitle == null) {
        break missingId;
      }

      id = R.id.rider_feedback;
      EditText riderFeedback = ViewBindings.findChildViewById(rootView, id);
      if (riderFeedback == null) {
        break missingId;
      }

      id = R.id.rider_hint;
      TextView riderHint = ViewBindings.findChildViewById(rootView, id);
      if (riderHint == null) {
        break missingId;
      }

      id = R.id.rider_img;
      ImageView riderImg = ViewBindings.findChildViewById(rootView, id);
      if (riderImg == null) {
        break missingId;
      }

      id = R.id.rider_ll;
      LinearLayout riderLl = ViewBindings.findChildViewById(rootView, id);
      if (riderLl == null) {
        break missingId;
      }

      id = R.id.rider_name;
      TextView riderName = ViewBindings.findChildViewById(rootView, id);
      if (riderName == null) {
        break missingId;
      }

      id = R.id.rider_rating;
      RatingBar riderRating = ViewBindings.findChildViewById(rootView, id);
      if (riderRating == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      Button submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.top_bar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new FragmentReviewsBinding((RelativeLayout) rootView, btnCross, merchantFeedback,
          merchantImg, merchantName, merchantRating, riderFeedback, riderLl, riderRating,
          submitBtn);
    }
    // id still holds the last id tried, which is the one not found. getResourceName turns it into
    // a qualified name such as one ending in "id/submit_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
