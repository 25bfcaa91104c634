/*
 * Binds each annotated field of ChangePasswordActivity to its view by id and wires click listeners
 * for the four clickable views. Utils.findRequiredView throws when an id is missing, and
 * Utils.castView throws when a view has the wrong type; in both cases the quoted field description
 * goes into the error message, so a layout mismatch fails at bind time. Each clickable view is
 * looked up once into a local, so the same instance is cast into the field and given its listener.
 */
package com.app.zapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zapp.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target, View source) {
    // The description names both the field and the handler method, so an error about a missing
    // main_ll points to both.
    View mainView = Utils.findRequiredView(source, R.id.main_ll, "field 'mainRL' and method 'closeKeyboard'");
    target.mainRL = Utils.castView(mainView, R.id.main_ll, "field 'mainRL'", RelativeLayout.class);
    // The listener is built around target, so it acts on the activity being bound.
    mainView.setOnClickListener(new CloseKeyboardClickListener(target));
    // Views without a click handler are found and cast in a single expression, with no local kept.
    target.passwordVerificationRl = Utils.castView(Utils.findRequiredView(source, R.id.password_verify_rl, "field 'passwordVerificationRl'"), R.id.password_verify_rl, "field 'passwordVerificationRl'", RelativeLayout.class);
    target.currentPwdll = Utils.castView(Utils.findRequiredView(source, R.id.current_pwd_ll, "field 'currentPwdll'"), R.id.current_pwd_ll, "field 'currentPwdll'", LinearLayout.class);
    target.newPwdll = Utils.castView(Utils.findRequiredView(source, R.id.new_pwd_ll, "field 'newPwdll'"), R.id.new_pwd_ll, "field 'newPwdll'", LinearLayout.class);
    View verifyView = Utils.findRequiredView(source, R.id.proceed_verify, "field 'proceedVerify' and method 'verifyCurrentPassword'");
    target.proceedVerify = Utils.castView(verifyView, R.id.proceed_verify, "field 'proceedVerify'", Button.class);
    verifyView.setOnClickListener(new VerifyCurrentPasswordClickListener(target));
    View changeView = Utils.findRequiredView(source, R.id.proceed_change, "field 'proceedChange' and method 'changePassword'");
    target.proceedChange = Utils.castView(changeView, R.id.proceed_change, "field 'proceedChange'", Button.class);
    changeView.setOnClickListener(new ChangePasswordClickListener(target));
    target.zappLogo = Utils.castView(Utils.findRequiredView(source, R.id.zapp_logo, "field 'zappLogo'"), R.id.zapp_logo, "field 'zappLogo'", ImageView.class);
    // cancel_otp_screen is cast as a TextView, yet it still gets a click listener like the
    // buttons.
    View cancelView = Utils.findRequiredView(source, R.id.cancel_otp_screen, "field 'cancelOtpmenu' and method 'setCancelOtpScreen'");
    target.cancelOtpmenu = Utils.castView(cancelView, R.id.cancel_otp_screen, "field 'cancelOtpmenu'", TextView.class);
    cancelView.setOnClickListener(new CancelOtpScreenClickListener(target));
    target.passwordLabel = Utils.castView(Utils.findRequiredView(source, R.id.password_label, "field 'passwordLabel'"), R.id.password_label, "field 'passwordLabel'", TextView.class);
    target.otpEditText = Utils.castView(Utils.findRequiredView(source, R.id.otp_edit_text, "field 'otpEditText'"), R.id.otp_edit_text, "field 'otpEditText'", EditText.class);
    target.newPasswordOtp = Utils.castView(Utils.findRequiredView(source, R.id.otp_new_pwd_text, "field 'newPasswordOtp'"), R.id.otp_new_pwd_text, "field 'newPasswordOtp'", EditText.class);
  }

  /**
   * Does nothing: the fields and listeners set in the constructor stay in place after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
