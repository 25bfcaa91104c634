/*
 * An abstract data-binding class for the profile layout. It exposes that layout's text fields,
 * images, rows and button as public final fields. It also declares one bindable variable holding
 * the FragmentProfile that owns the layout. A generated subclass implements setFragment and
 * applies that variable to the views, and inflate builds the binding through ViewDataBinding.
 */
package com.app.zapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentProfile;

public abstract class FragmentProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView code;

  @NonNull
  public final TextView dobEt;

  @NonNull
  public final RelativeLayout dobLl;

  @NonNull
  public final EditText fullnameText;

  @NonNull
  public final RelativeLayout mainRl;

  @NonNull
  public final TextView nameDrawer;

  @NonNull
  public final EditText passwordEt;

  @NonNull
  public final RelativeLayout passwordLl;

  @NonNull
  public final ImageView scanQrImg;

  @NonNull
  public final LinearLayout walletQrImageLl;

  @NonNull
  public final TextView wuserDetAddPhotoTxt;

  @NonNull
  public final ImageView wuserDetIcon;

  @NonNull
  public final Button wuserDetNextBtn;

  @NonNull
  public final EditText wuserEmailTxt;

  @NonNull
  public final ImageView wuserMobileFlagCode;

  @NonNull
  public final EditText wuserMobileTxt;

  @NonNull
  public final TextView wuserWalletIdTxt;

  /**
   * The bindable layout variable, readable by binding expressions. A subclass assigns it through
   * setFragment, and it stays null until that is called.
   */
  @Bindable
  public FragmentProfile mFragment;

  public FragmentProfileBinding(Object _bindingComponent, View _root,
      TextView code, TextView dobEt, RelativeLayout dobLl, EditText fullnameText,
      RelativeLayout mainRl, TextView nameDrawer, EditText passwordEt, RelativeLayout passwordLl,
      ImageView scanQrImg, LinearLayout walletQrImageLl, TextView wuserDetAddPhotoTxt,
      ImageView wuserDetIcon, Button wuserDetNextBtn, EditText wuserEmailTxt,
      ImageView wuserMobileFlagCode, EditText wuserMobileTxt, TextView wuserWalletIdTxt) {
    // Zero observable fields are tracked at the base level, even though the layout declares a
    // variable.
    super(_bindingComponent, _root, 0);
    this.code = code;
    this.dobEt = dobEt;
    this.dobLl = dobLl;
    this.fullnameText = fullnameText;
    this.mainRl = mainRl;
    this.nameDrawer = nameDrawer;
    this.passwordEt = passwordEt;
    this.passwordLl = passwordLl;
    this.scanQrImg = scanQrImg;
    this.walletQrImageLl = walletQrImageLl;
    this.wuserDetAddPhotoTxt = wuserDetAddPhotoTxt;
    this.wuserDetIcon = wuserDetIcon;
    this.wuserDetNextBtn = wuserDetNextBtn;
    this.wuserEmailTxt = wuserEmailTxt;
    this.wuserMobileFlagCode = wuserMobileFlagCode;
    this.wuserMobileTxt = wuserMobileTxt;
    this.wuserWalletIdTxt = wuserWalletIdTxt;
  }

  /**
   * Implemented by the generated subclass, which stores the fragment and schedules a rebind. A
   * null fragment is allowed.
   */
  public abstract void setFragment(@Nullable FragmentProfile fragment);

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the fragment_profile layout with the default component. The returned object is the
    // concrete subclass, so setFragment can be called on it right away.
    return ViewDataBinding.<FragmentProfileBinding>inflateInternal(inflater, R.layout.fragment_profile, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
