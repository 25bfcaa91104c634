/*
 * Base binding for a main-category tile, exposing its image, name text and filter container, and
 * holding the GlobalSysConfiguration entry shown in the tile. The implementation's setter stores
 * that entry and schedules a rebind that writes its name into categoryName.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.models.GlobalSysConfiguration;

public abstract class MainCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final RelativeLayout filterRl;

  /**
   * May be null, in which case the name text is cleared.
   */
  @Bindable
  public GlobalSysConfiguration mMainCategoryItemValue;

  public MainCategoryItemBinding(Object _bindingComponent, View _root,
      ImageView categoryImage, TextView categoryName, RelativeLayout filterRl) {
    super(_bindingComponent, _root, 0);
    this.categoryImage = categoryImage;
    this.categoryName = categoryName;
    this.filterRl = filterRl;
  }

  public abstract void setMainCategoryItemValue(@Nullable GlobalSysConfiguration mainCategoryItemValue);
}
