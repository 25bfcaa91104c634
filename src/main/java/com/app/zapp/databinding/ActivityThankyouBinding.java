/*
 * Abstract data-binding class for a layout with a RelativeLayout root, one image and three text
 * views; it only stores the views, and its concrete subclass supplies them and handles the dirty
 * flag.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityThankyouBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ImageView otpThankyouLogo;

  @NonNull
  public final TextView otpThankyouSloganTxt;

  @NonNull
  public final TextView statusTopUp;

  @NonNull
  public final TextView topupTitleTxt;

  public ActivityThankyouBinding(Object _bindingComponent, View _root,
      RelativeLayout mainRl, ImageView otpThankyouLogo, TextView otpThankyouSloganTxt,
      TextView statusTopUp, TextView topupTitleTxt) {
    // Zero observed local fields, so no observable data is tracked.
    super(_bindingComponent, _root, 0);
    this.mainRl = mainRl;
    this.otpThankyouLogo = otpThankyouLogo;
    this.otpThankyouSloganTxt = otpThankyouSloganTxt;
    this.statusTopUp = statusTopUp;
    this.topupTitleTxt = topupTitleTxt;
  }
}
