/*
 * Wraps an inflated product list item that exposes no child views and no bound variables.
 */
package com.app.zapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemListProductBinding extends ViewDataBinding {

  public ItemListProductBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
