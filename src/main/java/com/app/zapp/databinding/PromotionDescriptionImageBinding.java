package com.app.zapp.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.github.ybq.android.spinkit.SpinKitView;

/**
 * Holds the promotion image view and its loading spinner, together with their enclosing layout.
 */
public final class PromotionDescriptionImageBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SpinKitView loader;

  /**
   * Stores the three views as given; the caller does the lookup.
   */
  public PromotionDescriptionImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull SpinKitView loader) {
    this.rootView = rootView;
    this.image = image;
    this.loader = loader;
  }
}
