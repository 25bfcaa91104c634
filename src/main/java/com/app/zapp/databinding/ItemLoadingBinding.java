/*
 * Base binding for the loading row, with no exposed views or variables and no observed fields.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemLoadingBinding extends ViewDataBinding {
  public ItemLoadingBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
