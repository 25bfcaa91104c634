/*
 * Holds the views of the merchant reviews layout: rating summary texts, a RatingBar, a close
 * image, a RecyclerView and a no-records text. The generated subclass passes them in from array
 * slots in the constructor's parameter order.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMerchatReviewsBinding extends ViewDataBinding {
  @NonNull
  public final TextView avgRating;

  @NonNull
  public final ImageView btnCross;

  @NonNull
  public final TextView merchantName;

  @NonNull
  public final RatingBar merchantRating;

  @NonNull
  public final TextView noRecords;

  @NonNull
  public final RecyclerView ratingRv;

  @NonNull
  public final TextView totalReviews;

  /**
   * Parameters are in alphabetical order of field name; the subclass must pass slots in exactly
   * this order, because the four TextView parameters would accept each other's views without a
   * cast failing.
   */
  public ActivityMerchatReviewsBinding(Object _bindingComponent, View _root,
      TextView avgRating, ImageView btnCross, TextView merchantName,
      RatingBar merchantRating, TextView noRecords, RecyclerView ratingRv,
      TextView totalReviews) {
    super(_bindingComponent, _root, 0);
    this.avgRating = avgRating;
    this.btnCross = btnCross;
    this.merchantName = merchantName;
    this.merchantRating = merchantRating;
    this.noRecords = noRecords;
    this.ratingRv = ratingRv;
    this.totalReviews = totalReviews;
  }
}
