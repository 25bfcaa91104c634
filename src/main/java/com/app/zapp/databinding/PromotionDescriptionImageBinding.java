/*
 * View binding for a layout holding an image and a SpinKitView loader. inflate creates the layout
 * and hands it to bind, which finds both children by id and throws a NullPointerException naming
 * the first one not found.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.app.zapp.R;
import com.github.ybq.android.spinkit.SpinKitView;

public final class PromotionDescriptionImageBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final SpinKitView loader;

  public PromotionDescriptionImageBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView image, @NonNull SpinKitView loader) {
    this.rootView = rootView;
    this.image = image;
    this.loader = loader;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionDescriptionImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets parent supply layout params, and attaching by
    // hand afterwards means a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.promotion_description_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionDescriptionImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.loader;
      SpinKitView loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a root of another type throws ClassCastException.
      return new PromotionDescriptionImageBinding((RelativeLayout) rootView, image, loader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
