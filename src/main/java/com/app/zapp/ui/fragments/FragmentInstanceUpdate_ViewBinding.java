/*
 * Connects FragmentInstanceUpdate's five annotated view fields to views inside the inflated
 * layout, looking each up by ID and checking its type. The constructor performs the binding, and
 * unbind nulls the same fields and forgets the target so the views are released.
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class FragmentInstanceUpdate_ViewBinding implements Unbinder {
  private FragmentInstanceUpdate target;

  @UiThread
  public FragmentInstanceUpdate_ViewBinding(FragmentInstanceUpdate target, View source) {
    this.target = target;

    // findRequiredView fails if the ID is absent from the layout, and castView fails if the view
    // is not the expected class; the quoted field names only label those errors.
    target.imageView = Utils.castView(Utils.findRequiredView(source, R.id.image, "field 'imageView'"), R.id.image, "field 'imageView'", ImageView.class);
    target.imageViewBolt = Utils.castView(Utils.findRequiredView(source, R.id.image_bolt, "field 'imageViewBolt'"), R.id.image_bolt, "field 'imageViewBolt'", ImageView.class);
    target.imageViewNotification = Utils.castView(Utils.findRequiredView(source, R.id.image_notification, "field 'imageViewNotification'"), R.id.image_notification, "field 'imageViewNotification'", ImageView.class);
    target.textViewBack = Utils.castView(Utils.findRequiredView(source, R.id.txtView_back, "field 'textViewBack'"), R.id.txtView_back, "field 'textViewBack'", TextView.class);
    target.textViewSkip = Utils.castView(Utils.findRequiredView(source, R.id.txtView_skip, "field 'textViewSkip'"), R.id.txtView_skip, "field 'textViewSkip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentInstanceUpdate target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.imageViewBolt = null;
    target.imageViewNotification = null;
    target.textViewBack = null;
    target.textViewSkip = null;
  }
}
