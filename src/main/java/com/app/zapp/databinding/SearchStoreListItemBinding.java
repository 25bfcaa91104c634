/*
 * Abstract data binding base with no view fields or variables; it declares zero observable fields.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SearchStoreListItemBinding extends ViewDataBinding {
  public SearchStoreListItemBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
