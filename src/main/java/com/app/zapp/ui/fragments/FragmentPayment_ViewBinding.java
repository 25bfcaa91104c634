/*
 * Wires FragmentPayment's ButterKnife-annotated fields and click handlers to the views in an
 * inflated layout. The constructor looks up each required view by id, casts it to the field's type
 * and assigns it to the target. For the six clickable ids it also installs a debounced listener
 * that forwards to the matching handler. It must run after inflation, and FragmentPayment triggers
 * it through ButterKnife.bind(this, rootView).
 */
package com.app.zapp.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zapp.R;

/**
 * Implements Unbinder, so the object ButterKnife.bind returns is this binding.
 */
public class FragmentPayment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if an id is missing from source or the view has the wrong class, and the
   * quoted string names the field or method in that error.
   */
  @UiThread
  public FragmentPayment_ViewBinding(FragmentPayment target, View source) {
    View view;
    // One local view is reused so the same view receives both the field assignment and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.cash_on_delivery_ll, "field 'cashOnDeliveryLL' and method 'OnCashDelivery'");
    target.cashOnDeliveryLL = Utils.castView(view, R.id.cash_on_delivery_ll, "field 'cashOnDeliveryLL'", LinearLayout.class);
    // DebouncingOnClickListener drops repeat clicks that arrive before it re-enables itself, so a
    // quick double tap calls OnCashDelivery once instead of toggling twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCashDelivery();
      }
    });
    view = Utils.findRequiredView(source, R.id.credit_debit_ll, "field 'creditDebitCardLL' and method 'setCreditDebitCardLL'");
    target.creditDebitCardLL = Utils.castView(view, R.id.credit_debit_ll, "field 'creditDebitCardLL'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCreditDebitCardLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.zapp_wallet_ll, "field 'zapWalletLL' and method 'setZapWalletLL'");
    target.zapWalletLL = Utils.castView(view, R.id.zapp_wallet_ll, "field 'zapWalletLL'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setZapWalletLL();
      }
    });
    view = Utils.findRequiredView(source, R.id.jazz_cash_ll, "field 'jazzCash' and method 'setJazzCash'");
    target.jazzCash = Utils.castView(view, R.id.jazz_cash_ll, "field 'jazzCash'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setJazzCash();
      }
    });
    view = Utils.findRequiredView(source, R.id.easy_paisa_ll, "field 'easyPaisa' and method 'setEasyPaisa'");
    target.easyPaisa = Utils.castView(view, R.id.easy_paisa_ll, "field 'easyPaisa'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setEasyPaisa();
      }
    });
    view = Utils.findRequiredView(source, R.id.carrier_billing_ll, "field 'carrierBilling' and method 'setCarrierBilling'");
    target.carrierBilling = Utils.castView(view, R.id.carrier_billing_ll, "field 'carrierBilling'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCarrierBilling();
      }
    });
    // These views are bound as fields only, with no click listener, so tapping the change-tip text
    // does nothing here.
    target.changeTipBtn = Utils.castView(Utils.findRequiredView(source, R.id.change_tip_btn, "field 'changeTipBtn'"), R.id.change_tip_btn, "field 'changeTipBtn'", TextView.class);
    target.driverTipAmount = Utils.castView(Utils.findRequiredView(source, R.id.driver_tip_amount, "field 'driverTipAmount'"), R.id.driver_tip_amount, "field 'driverTipAmount'", TextView.class);
    target.storeTotalAmount = Utils.castView(Utils.findRequiredView(source, R.id.store_total_amount, "field 'storeTotalAmount'"), R.id.store_total_amount, "field 'storeTotalAmount'", TextView.class);
    target.serviceFeeAmount = Utils.castView(Utils.findRequiredView(source, R.id.service_fee_amount, "field 'serviceFeeAmount'"), R.id.service_fee_amount, "field 'serviceFeeAmount'", TextView.class);
    target.totalAmount = Utils.castView(Utils.findRequiredView(source, R.id.total_amount, "field 'totalAmount'"), R.id.total_amount, "field 'totalAmount'", TextView.class);
    // The continue button forwards to paymentBtn through the same debounced listener, which limits
    // duplicate payment requests from rapid taps.
    view = Utils.findRequiredView(source, R.id.continue_to_payment, "field 'continuePayBtn' and method 'paymentBtn'");
    target.continuePayBtn = Utils.castView(view, R.id.continue_to_payment, "field 'continuePayBtn'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paymentBtn();
      }
    });
    // Assigned without castView because the field's declared type is plain View.
    target.alphaView = Utils.findRequiredView(source, R.id.view_progress, "field 'alphaView'");
    target.progressRl = Utils.castView(Utils.findRequiredView(source, R.id.rv_progress, "field 'progressRl'"), R.id.rv_progress, "field 'progressRl'", RelativeLayout.class);
    target.progressBar = Utils.castView(Utils.findRequiredView(source, R.id.progress_bar_process, "field 'progressBar'"), R.id.progress_bar_process, "field 'progressBar'", ProgressBar.class);
    target.progressDone = Utils.castView(Utils.findRequiredView(source, R.id.progress_done, "field 'progressDone'"), R.id.progress_done, "field 'progressDone'", ImageView.class);
    target.progressTxt = Utils.castView(Utils.findRequiredView(source, R.id.status_txt, "field 'progressTxt'"), R.id.status_txt, "field 'progressTxt'", TextView.class);
    target.driverTipLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.driver_tip_ll, "field 'driverTipLinearLayout'"), R.id.driver_tip_ll, "field 'driverTipLinearLayout'", LinearLayout.class);
    target.serviceFeeLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.service_fee_ll, "field 'serviceFeeLinearLayout'"), R.id.service_fee_ll, "field 'serviceFeeLinearLayout'", LinearLayout.class);
    target.driverTipHintLL = Utils.castView(Utils.findRequiredView(source, R.id.driver_tip_hint_ll, "field 'driverTipHintLL'"), R.id.driver_tip_hint_ll, "field 'driverTipHintLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
