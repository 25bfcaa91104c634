/*
 * Abstract data binding base for a review item layout, holding one RelativeLayout, four TextViews
 * and an ImageView that a generated subclass supplies; it declares no bindable variables.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainView;

  @NonNull
  public final TextView merchantReview;

  @NonNull
  public final TextView reviewDate;

  @NonNull
  public final TextView reviewStar;

  @NonNull
  public final TextView reviewerName;

  @NonNull
  public final ImageView userImg;

  /**
   * The 0 tells ViewDataBinding that no observable fields are tracked, and views must arrive in
   * this parameter order.
   */
  public ReviewItemBinding(Object _bindingComponent, View _root, RelativeLayout mainView,
      TextView merchantReview, TextView reviewDate, TextView reviewStar, TextView reviewerName,
      ImageView userImg) {
    super(_bindingComponent, _root, 0);
    this.mainView = mainView;
    this.merchantReview = merchantReview;
    this.reviewDate = reviewDate;
    this.reviewStar = reviewStar;
    this.reviewerName = reviewerName;
    this.userImg = userImg;
  }
}
