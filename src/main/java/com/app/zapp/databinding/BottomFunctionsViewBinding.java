/*
 * Declares the handles for a footer of eight items split across two panels: each item has a
 * LinearLayout container and an ImageView icon, plus the two panel layouts, all non-null and fixed
 * at construction. The static inflate inflates R.layout.bottom_functions_view through
 * inflateInternal, passing the given binding component along. No variables or observable fields
 * are declared, so the binding only gives typed access to views.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;

public abstract class BottomFunctionsViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footerItemPanel;

  @NonNull
  public final LinearLayout footerItemPanel2;

  @NonNull
  public final ImageView mainFooterIcon1;

  @NonNull
  public final ImageView mainFooterIcon2;

  @NonNull
  public final ImageView mainFooterIcon3;

  @NonNull
  public final ImageView mainFooterIcon4;

  @NonNull
  public final ImageView mainFooterIcon5;

  @NonNull
  public final ImageView mainFooterIcon6;

  @NonNull
  public final ImageView mainFooterIcon7;

  @NonNull
  public final ImageView mainFooterIcon8;

  @NonNull
  public final LinearLayout mainFooterLl1;

  @NonNull
  public final LinearLayout mainFooterLl2;

  @NonNull
  public final LinearLayout mainFooterLl3;

  @NonNull
  public final LinearLayout mainFooterLl4;

  @NonNull
  public final LinearLayout mainFooterLl5;

  @NonNull
  public final LinearLayout mainFooterLl6;

  @NonNull
  public final LinearLayout mainFooterLl7;

  @NonNull
  public final LinearLayout mainFooterLl8;

  /**
   * Arguments arrive in a fixed order, panels first, then icons 1 to 8, then containers 1 to 8;
   * every parameter in a group shares a type, so a subclass that passes slots out of order still
   * compiles but wires the wrong view.
   */
  public BottomFunctionsViewBinding(Object _bindingComponent, View _root,
      LinearLayout footerItemPanel, LinearLayout footerItemPanel2, ImageView mainFooterIcon1,
      ImageView mainFooterIcon2, ImageView mainFooterIcon3, ImageView mainFooterIcon4,
      ImageView mainFooterIcon5, ImageView mainFooterIcon6, ImageView mainFooterIcon7,
      ImageView mainFooterIcon8, LinearLayout mainFooterLl1, LinearLayout mainFooterLl2,
      LinearLayout mainFooterLl3, LinearLayout mainFooterLl4, LinearLayout mainFooterLl5,
      LinearLayout mainFooterLl6, LinearLayout mainFooterLl7, LinearLayout mainFooterLl8) {
    super(_bindingComponent, _root, 0);
    this.footerItemPanel = footerItemPanel;
    this.footerItemPanel2 = footerItemPanel2;
    this.mainFooterIcon1 = mainFooterIcon1;
    this.mainFooterIcon2 = mainFooterIcon2;
    this.mainFooterIcon3 = mainFooterIcon3;
    this.mainFooterIcon4 = mainFooterIcon4;
    this.mainFooterIcon5 = mainFooterIcon5;
    this.mainFooterIcon6 = mainFooterIcon6;
    this.mainFooterIcon7 = mainFooterIcon7;
    this.mainFooterIcon8 = mainFooterIcon8;
    this.mainFooterLl1 = mainFooterLl1;
    this.mainFooterLl2 = mainFooterLl2;
    this.mainFooterLl3 = mainFooterLl3;
    this.mainFooterLl4 = mainFooterLl4;
    this.mainFooterLl5 = mainFooterLl5;
    this.mainFooterLl6 = mainFooterLl6;
    this.mainFooterLl7 = mainFooterLl7;
    this.mainFooterLl8 = mainFooterLl8;
  }

  /**
   * With attachToRoot true the inflated view is added to root; when it is false, root only
   * supplies layout parameters and may be null.
   */
  @NonNull
  public static BottomFunctionsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomFunctionsViewBinding>inflateInternal(inflater, R.layout.bottom_functions_view, root, attachToRoot, component);
  }
}
