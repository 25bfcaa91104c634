/*
 * Declares the non-null view handles of an address row and the bindable AddressModel that drives
 * it; subclasses implement setListviewItem to store the model and schedule a rebind. The parent
 * gets zero observable fields, so edits made inside the model reach the row only when a rebind is
 * requested again, for instance by another setListviewItem call.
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

import com.app.zapp.models.AddressModel;

public abstract class AddressBottomSheetListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView addressDetail;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView addressName;

  @NonNull
  public final ImageView addressSelect;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout mainContainer;

  /**
   * Last value passed to setListviewItem; it may be null, which leaves the row's bound texts and
   * tags null.
   */
  @Bindable
  public AddressModel mListviewItem;

  public AddressBottomSheetListItemBinding(Object _bindingComponent, View _root,
      TextView addressDetail, ImageView addressIcon, TextView addressName,
      ImageView addressSelect, ImageView deleteIcon, ImageView editIcon,
      LinearLayout mainContainer) {
    super(_bindingComponent, _root, 0);
    this.addressDetail = addressDetail;
    this.addressIcon = addressIcon;
    this.addressName = addressName;
    this.addressSelect = addressSelect;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.mainContainer = mainContainer;
  }

  public abstract void setListviewItem(@Nullable AddressModel listviewItem);
}
