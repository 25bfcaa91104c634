/*
 * Holds a list item's root LinearLayout, its image and its name text, plus the bindable
 * GlobalSysConfiguration whose name the subclass writes into storeName. Unlike the tile bindings,
 * this constructor takes the root first and the binding component last.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.models.GlobalSysConfiguration;

public abstract class IndusturyRvItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mainLlHolder;

  @NonNull
  public final ImageView storeImage;

  @NonNull
  public final TextView storeName;

  @Bindable
  public GlobalSysConfiguration mIndusturyRvItemValues;

  public IndusturyRvItemBinding(View _root, ImageView storeImage, LinearLayout mainLlHolder,
      TextView storeName, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.mainLlHolder = mainLlHolder;
    this.storeImage = storeImage;
    this.storeName = storeName;
  }

  /**
   * The subclass implements this to store the item and schedule a rebind.
   */
  public abstract void setIndusturyRvItemValues(@Nullable GlobalSysConfiguration industuryRvItemValues);
}
