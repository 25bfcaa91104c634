/*
 * Binds the views of a PIN reset screen to fields of ResetPinActivity and routes their events to
 * its methods. The constructor looks up each view by id under the given source view, casts it to
 * its field's type and assigns it. A missing id or a view of the wrong type therefore fails during
 * construction, not on first use. Four views also get click listeners that call back into the
 * activity, and the two PIN inputs get text watchers that forward each edited text. The source
 * must already hold the inflated layout when the constructor runs.
 */
package com.app.zapp.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;
import com.app.zapp.utils.OtpEditText.OtpEditText;

public class ResetPinActivity_ViewBinding implements Unbinder {
  @UiThread
  public ResetPinActivity_ViewBinding(final ResetPinActivity target, View source) {
    // The looked-up view is kept in the local view so it can be both assigned to mainRL and given
    // a listener. That local is reused for each later view that also has a handler. The message
    // names both the field and the method, so a failed lookup shows what depends on that id.
    View view = Utils.findRequiredView(source, R.id.main_ll, "field 'mainRL' and method 'closeKeyboard'");
    target.mainRL = Utils.castView(view, R.id.main_ll, "field 'mainRL'", RelativeLayout.class);
    // The debouncing listener drops a repeated click that arrives before the first one has
    // finished. A quick double tap therefore runs closeKeyboard once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        // The tapped view is passed on as it is.
        target.closeKeyboard(v);
      }
    });
    target.passwordVerificationRl = Utils.castView(Utils.findRequiredView(source, R.id.password_verify_rl, "field 'passwordVerificationRl'"), R.id.password_verify_rl, "field 'passwordVerificationRl'", RelativeLayout.class);
    target.resetPinRl = Utils.castView(Utils.findRequiredView(source, R.id.pin_verification_rl, "field 'resetPinRl'"), R.id.pin_verification_rl, "field 'resetPinRl'", RelativeLayout.class);
    target.zappLogo = Utils.castView(Utils.findRequiredView(source, R.id.zapp_logo, "field 'zappLogo'"), R.id.zapp_logo, "field 'zappLogo'", ImageView.class);
    // The six digit views are bound one per id, in order from 1 to 6. They are only assigned here
    // and get no listeners.
    target.digit1 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit1, "field 'digit1'"), R.id.otp_verify_digit1, "field 'digit1'", TextView.class);
    target.digit2 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit2, "field 'digit2'"), R.id.otp_verify_digit2, "field 'digit2'", TextView.class);
    target.digit3 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit3, "field 'digit3'"), R.id.otp_verify_digit3, "field 'digit3'", TextView.class);
    target.digit4 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit4, "field 'digit4'"), R.id.otp_verify_digit4, "field 'digit4'", TextView.class);
    target.digit5 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit5, "field 'digit5'"), R.id.otp_verify_digit5, "field 'digit5'", TextView.class);
    target.digit6 = Utils.castView(Utils.findRequiredView(source, R.id.otp_verify_digit6, "field 'digit6'"), R.id.otp_verify_digit6, "field 'digit6'", TextView.class);
    // The local view now holds the cancel view, so the next listener attaches to it and not to
    // mainRL.
    view = Utils.findRequiredView(source, R.id.cancel_otp_screen, "field 'cancelOtpmenu' and method 'setCancelOtpScreen'");
    target.cancelOtpmenu = Utils.castView(view, R.id.cancel_otp_screen, "field 'cancelOtpmenu'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.setCancelOtpScreen();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_pin_verification, "field 'cancelEnterPinTxt' and method 'setCancelPinScreen'");
    target.cancelEnterPinTxt = Utils.castView(view, R.id.cancel_pin_verification, "field 'cancelEnterPinTxt'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.setCancelPinScreen();
      }
    });
    target.titleResetPin = Utils.castView(Utils.findRequiredView(source, R.id.title_resetpin, "field 'titleResetPin'"), R.id.title_resetpin, "field 'titleResetPin'", TextView.class);
    // Each PIN field gets its own watcher, which calls a different checker method.
    view = Utils.findRequiredView(source, R.id.enter_pin_et, "field 'enterPinEt' and method 'checkValidlengthPin'");
    target.enterPinEt = Utils.castView(view, R.id.enter_pin_et, "field 'enterPinEt'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence params, int i, int i1, int i2) {
      }

      @Override
      public final void onTextChanged(CharSequence params, int i, int i1, int i2) {
      }

      @Override
      public final void afterTextChanged(Editable params) {
        // params is the field's current text. For example, typing a fourth digit calls
        // checkValidlengthPin with a four-character Editable.
        target.checkValidlengthPin(params);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_enter_pin_et, "field 'reEnterPinEt' and method 'checkValidlengthReEnterPin'");
    target.reEnterPinEt = Utils.castView(view, R.id.re_enter_pin_et, "field 'reEnterPinEt'", EditText.class);
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public final void beforeTextChanged(CharSequence params, int i, int i1, int i2) {
      }

      @Override
      public final void onTextChanged(CharSequence params, int i, int i1, int i2) {
      }

      @Override
      public final void afterTextChanged(Editable params) {
        // This works the same way for the confirmation field: each edit to reEnterPinEt sends its
        // whole current text to checkValidlengthReEnterPin.
        target.checkValidlengthReEnterPin(params);
      }
    });
    // statusEnterPin and statusReEnterPin are only assigned here. Nothing in this binding changes
    // their state.
    target.statusEnterPin = Utils.castView(Utils.findRequiredView(source, R.id.enter_pin_next_btn, "field 'statusEnterPin'"), R.id.enter_pin_next_btn, "field 'statusEnterPin'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.proceed_pin_setup, "field 'proceedPinSetup' and method 'setupPinBtn'");
    target.proceedPinSetup = Utils.castView(view, R.id.proceed_pin_setup, "field 'proceedPinSetup'", ImageView.class);
    // Only proceedPinSetup triggers setupPinBtn. The two status images beside the PIN fields have
    // no click handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.setupPinBtn();
      }
    });
    target.statusReEnterPin = Utils.castView(Utils.findRequiredView(source, R.id.re_enter_pin_next_btn, "field 'statusReEnterPin'"), R.id.re_enter_pin_next_btn, "field 'statusReEnterPin'", ImageView.class);
    // The cast checks against the app's OtpEditText class, so the layout must use that exact type
    // for this id.
    target.otpEditText = Utils.castView(Utils.findRequiredView(source, R.id.otp_edit_text, "field 'otpEditText'"), R.id.otp_edit_text, "field 'otpEditText'", OtpEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
