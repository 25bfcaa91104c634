/*
 * Base binding for a merchant product card that exposes only its root container, selectPhotoRl,
 * and tracks no variables or observable fields.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MerchantProductItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout selectPhotoRl;

  public MerchantProductItemBinding(Object _bindingComponent, View _root,
      RelativeLayout selectPhotoRl) {
    super(_bindingComponent, _root, 0);
    this.selectPhotoRl = selectPhotoRl;
  }
}
