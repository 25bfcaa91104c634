/*
 * Exposes only the root RelativeLayout of a full-width favourite tile; the subclass locates it,
 * and no bound variable exists.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FullWidthTileViewItemFavStoresBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout storeRl;

  public FullWidthTileViewItemFavStoresBinding(Object _bindingComponent, View _root,
      RelativeLayout storeRl) {
    super(_bindingComponent, _root, 0);
    this.storeRl = storeRl;
  }
}
