/*
 * Holds the views of the merchant details layout that callers need by name, mostly text views plus
 * a RecyclerView and a few layouts and images. groceryRl2 is not a plain view but a nested
 * ActionBarTransparentBinding for the included action bar, giving access to its own five children.
 * The generated subclass supplies every field, and the order in which it passes its array slots
 * must match the constructor's parameter order.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityMerchantDetailsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activeDaysLl;

  @NonNull
  public final RelativeLayout avaialbleDaysMainLl;

  @NonNull
  public final RecyclerView daysLayout;

  @NonNull
  public final ImageView groceryImg;

  @NonNull
  public final ImageView groceryLogo;

  /**
   * Built by ActionBarTransparentBinding.bind over the included view, so callers reach the action
   * bar's title, favorite button and other children through this object's fields.
   */
  @NonNull
  public final ActionBarTransparentBinding groceryRl2;

  @NonNull
  public final ImageView imageDaysIndicator;

  @NonNull
  public final TextView merchantDetail;

  @NonNull
  public final TextView noAvaialbleData;

  @NonNull
  public final RelativeLayout reviewBarRl;

  @NonNull
  public final TextView storeOpening;

  @NonNull
  public final TextView txtViewAddress;

  @NonNull
  public final TextView txtViewDeliveryFee;

  @NonNull
  public final TextView txtViewDeliveryTime;

  @NonNull
  public final TextView txtViewExpense;

  @NonNull
  public final TextView txtViewMinimumOrder;

  @NonNull
  public final TextView txtViewOpenClose;

  @NonNull
  public final TextView txtViewReview;

  /**
   * Parameters are in alphabetical order of field name, not layout order; callers pass them by
   * position, and since many share the TextView type, a wrong order would put a view in the wrong
   * field without any cast failing.
   */
  public ActivityMerchantDetailsBinding(Object _bindingComponent, View _root,
      LinearLayout activeDaysLl, RelativeLayout avaialbleDaysMainLl,
      RecyclerView daysLayout, ImageView groceryImg, ImageView groceryLogo,
      ActionBarTransparentBinding groceryRl2, ImageView imageDaysIndicator, TextView merchantDetail,
      TextView noAvaialbleData, RelativeLayout reviewBarRl, TextView storeOpening,
      TextView txtViewAddress, TextView txtViewDeliveryFee, TextView txtViewDeliveryTime,
      TextView txtViewExpense, TextView txtViewMinimumOrder, TextView txtViewOpenClose,
      TextView txtViewReview) {
    // Zero observable local fields; the nested action bar binding is held as a plain field and is
    // not observed for changes.
    super(_bindingComponent, _root, 0);
    this.activeDaysLl = activeDaysLl;
    this.avaialbleDaysMainLl = avaialbleDaysMainLl;
    this.daysLayout = daysLayout;
    this.groceryImg = groceryImg;
    this.groceryLogo = groceryLogo;
    this.groceryRl2 = groceryRl2;
    this.imageDaysIndicator = imageDaysIndicator;
    this.merchantDetail = merchantDetail;
    this.noAvaialbleData = noAvaialbleData;
    this.reviewBarRl = reviewBarRl;
    this.storeOpening = storeOpening;
    this.txtViewAddress = txtViewAddress;
    this.txtViewDeliveryFee = txtViewDeliveryFee;
    this.txtViewDeliveryTime = txtViewDeliveryTime;
    this.txtViewExpense = txtViewExpense;
    this.txtViewMinimumOrder = txtViewMinimumOrder;
    this.txtViewOpenClose = txtViewOpenClose;
    this.txtViewReview = txtViewReview;
  }
}
