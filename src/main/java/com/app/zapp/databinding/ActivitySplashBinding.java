/*
 * Declares the binding for the activity_splash layout as an abstract data-binding class with three
 * view fields, leaving dirty tracking and binding logic to its concrete subclass; inflate asks the
 * data-binding runtime to inflate the layout and build that subclass.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logoVal2;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final ProgressBar progressBar;

  public ActivitySplashBinding(Object _bindingComponent, View _root,
      ImageView logoVal2, RelativeLayout mainRl, ProgressBar progressBar) {
    // Passing 0 as the count of observed local fields means no observable objects are tracked.
    super(_bindingComponent, _root, 0);
    this.logoVal2 = logoVal2;
    this.mainRl = mainRl;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, DataBindingUtil.getDefaultComponent());
  }
}
