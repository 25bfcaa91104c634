/*
 * Holds four views of the amount layout (a text label, an input field and two buttons) as final
 * fields; the generated subclass passes them in from its mapped view array in the constructor's
 * parameter order.
 */
package com.app.zapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityAmountBinding extends ViewDataBinding {
  @NonNull
  public final Button pinVerCancelBtn;

  @NonNull
  public final EditText pinVerNameInput;

  @NonNull
  public final TextView pinVerNameTxt;

  @NonNull
  public final Button pinVerNextBtn;

  public ActivityAmountBinding(Object _bindingComponent, View _root,
      Button pinVerCancelBtn, EditText pinVerNameInput, TextView pinVerNameTxt,
      Button pinVerNextBtn) {
    // The 0 is the count of observable local fields given to ViewDataBinding; this layout tracks
    // none.
    super(_bindingComponent, _root, 0);
    this.pinVerCancelBtn = pinVerCancelBtn;
    this.pinVerNameInput = pinVerNameInput;
    this.pinVerNameTxt = pinVerNameTxt;
    this.pinVerNextBtn = pinVerNextBtn;
  }
}
