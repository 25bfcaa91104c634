/*
 * Declares the handles for a brand row, its text view and container, set once with zero observable
 * fields tracked; inflate builds it from R.layout.brand_list_item using DataBindingUtil's default
 * component.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public abstract class BrandListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView brandListTv;

  @NonNull
  public final LinearLayout mainLl;

  /**
   * Unlike its sibling bindings, this constructor takes the component last and the container
   * before the text view, so callers must follow this order.
   */
  public BrandListItemBinding(View _root, LinearLayout mainLl,
      TextView brandListTv, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.brandListTv = brandListTv;
    this.mainLl = mainLl;
  }

  @NonNull
  public static BrandListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<BrandListItemBinding>inflateInternal(inflater, R.layout.brand_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
