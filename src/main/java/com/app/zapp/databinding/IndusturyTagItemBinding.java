/*
 * Holds a tag item's name text and container, plus the bindable IndusturyTag whose name the
 * subclass shows in tagName; the subclass supplies the views and implements the setter.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.models.IndusturyTag;

public abstract class IndusturyTagItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tagName;

  @NonNull
  public final RelativeLayout tagRl;

  @Bindable
  public IndusturyTag mIndusturytagItem;

  /**
   * Parameters come in the order in which the subclass passes its found views.
   */
  public IndusturyTagItemBinding(Object _bindingComponent, View _root,
      TextView tagName, RelativeLayout tagRl) {
    super(_bindingComponent, _root, 0);
    this.tagName = tagName;
    this.tagRl = tagRl;
  }

  public abstract void setIndusturytagItem(@Nullable IndusturyTag industurytagItem);
}
