/*
 * Declares the handles of a card row and the bindable CreditCard shown in it; subclasses implement
 * setCarditemLayoutList to store the card and schedule a rebind. inflate builds it from
 * R.layout.card_item_layout with DataBindingUtil's default component, and the zero passed upward
 * means changes made inside the card are not observed.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;
import com.app.zapp.models.CreditCard;

public abstract class CartAdapterBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cardDeleteicon;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final ImageView cardRadioIcon;

  @NonNull
  public final TextView cardTitle;

  /**
   * Last card given to setCarditemLayoutList; null leaves the number and title texts null on the
   * next rebind.
   */
  @Bindable
  public CreditCard mCarditemLayoutList;

  public CartAdapterBinding(Object _bindingComponent, View _root,
      ImageView cardDeleteicon, ImageView cardIcon, TextView cardNo, ImageView cardRadioIcon,
      TextView cardTitle) {
    super(_bindingComponent, _root, 0);
    this.cardDeleteicon = cardDeleteicon;
    this.cardIcon = cardIcon;
    this.cardNo = cardNo;
    this.cardRadioIcon = cardRadioIcon;
    this.cardTitle = cardTitle;
  }

  public abstract void setCarditemLayoutList(@Nullable CreditCard carditemLayoutList);

  @NonNull
  public static CartAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<CartAdapterBinding>inflateInternal(inflater, R.layout.card_item_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
