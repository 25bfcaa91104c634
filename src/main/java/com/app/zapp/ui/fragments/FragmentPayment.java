/*
 * Shows the checkout payment screen: the breakdown of the order total, a choice between cash on
 * delivery and the Zapp wallet, and the call that pays the invoice. onCreate keeps a weak
 * reference to the host MainActivity and builds the presenter. onCreateView fills the amounts from
 * the FrontEngine invoice and the "MODEL" Delivery argument. The click handlers track one selected
 * option, and paymentBtn passes it to the presenter. The presenter reports back through
 * onResponseError or onResponseSucces, and both make the toolbar back button clickable again.
 */
package com.app.zapp.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Channel;
import com.app.zapp.models.Delivery;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.Base.BaseFragment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.paymentVP.PaymentPresenterImpl;
import com.app.zapp.ui.paymentVP.PaymentView;
import com.app.zapp.utils.FrontEngine;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Acts as the PaymentView for PaymentPresenterImpl, so the presenter drives the progress and
 * result UI through the public methods below.
 */
public class FragmentPayment extends BaseFragment implements PaymentView {

    @BindView(R.id.cash_on_delivery_ll)
    LinearLayout cashOnDeliveryLL;

    /**
     * Read from FrontEngine in onCreateView and used only to compute the displayed totals.
     */
    public Invoice invoice = null;
    @BindView(R.id.credit_debit_ll)
    LinearLayout creditDebitCardLL;
    @BindView(R.id.zapp_wallet_ll)
    LinearLayout zapWalletLL;
    @BindView(R.id.jazz_cash_ll)
    LinearLayout jazzCash;
    @BindView(R.id.easy_paisa_ll)
    LinearLayout easyPaisa;
    @BindView(R.id.carrier_billing_ll)
    LinearLayout carrierBilling;
    @BindView(R.id.change_tip_btn)
    TextView changeTipBtn;
    @BindView(R.id.driver_tip_amount)
    TextView driverTipAmount;
    @BindView(R.id.store_total_amount)
    TextView storeTotalAmount;
    @BindView(R.id.service_fee_amount)
    TextView serviceFeeAmount;
    @BindView(R.id.total_amount)
    TextView totalAmount;
    @BindView(R.id.continue_to_payment)
    Button continuePayBtn;

    @BindView(R.id.view_progress)
    View alphaView;
    @BindView(R.id.rv_progress)
    RelativeLayout progressRl;
    @BindView(R.id.progress_bar_process)
    ProgressBar progressBar;
    @BindView(R.id.progress_done)
    ImageView progressDone;
    @BindView(R.id.status_txt)
    TextView progressTxt;
    @BindView(R.id.driver_tip_ll)
    LinearLayout driverTipLinearLayout;
    @BindView(R.id.service_fee_ll)
    LinearLayout serviceFeeLinearLayout;
    @BindView(R.id.driver_tip_hint_ll)
    LinearLayout driverTipHintLL;

    /**
     * Holds the activity captured in onCreate; every cast to MainActivity below assumes the
     * fragment is hosted by MainActivity.
     */
    public WeakReference<Context> contextWeakReference;
    public View rootView;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that builds the
     * fragment; onResponseSucces uses it to delay navigation.
     */
    private Handler handler = new Handler();
    public PaymentPresenterImpl paymentPresenter;
    public Delivery delivery = null;
    // 0 = nothing selected, 1 = cash on delivery, 2 = Zapp wallet
    public int paymentOptionSelected = 0;
    /**
     * The two flags mirror paymentOptionSelected: at most one is true, and both are false when the
     * option is 0.
     */
    public Boolean isCashOnDeliverySelected = false;
    public Boolean isZappWalletSelected = false;


    /**
     * Toggles cash on delivery and clears any wallet choice first. Example: option 2, tap → option
     * 1 with the cash row and the primary button highlighted; tap again → option 0 with a gray
     * button.
     */
    @OnClick(R.id.cash_on_delivery_ll)
    public void OnCashDelivery() {
        isZappWalletSelected = false;
        zapWalletLL.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.color.colorTextPrimary));

        if (isCashOnDeliverySelected) {
            paymentOptionSelected = 0;
            isCashOnDeliverySelected = false;
            cashOnDeliveryLL.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.color.colorTextPrimary));
            continuePayBtn.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.drawable.rectangle_gradient_gray));

        } else {
            paymentOptionSelected = 1;
            isCashOnDeliverySelected = true;
            cashOnDeliveryLL.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.drawable.rect_primary_payment_hover));
            continuePayBtn.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.drawable.rectangle_gradient_primary));

        }
    }

    /**
     * Like the Jazz Cash, Easy Paisa and carrier billing handlers, this only calls
     * helper.toastMessage and never changes paymentOptionSelected, so these rows cannot enable
     * payment.
     */
    @OnClick(R.id.credit_debit_ll)
    public void setCreditDebitCardLL() {
        helper.toastMessage(contextWeakReference.get());

    }

    /**
     * Mirror of OnCashDelivery for the wallet row: it clears cash, then toggles between options 2
     * and 0.
     */
    @OnClick(R.id.zapp_wallet_ll)
    public void setZapWalletLL() {
        isCashOnDeliverySelected = false;
        cashOnDeliveryLL.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.color.colorTextPrimary));
        if (isZappWalletSelected) {
            paymentOptionSelected = 0;
            isZappWalletSelected = false;
            zapWalletLL.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.color.colorTextPrimary));
            continuePayBtn.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.drawable.rectangle_gradient_gray));

        } else {
            paymentOptionSelected = 2;
            isZappWalletSelected = true;
            zapWalletLL.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.drawable.rect_primary_payment_hover));
            continuePayBtn.setBackground(ContextCompat.getDrawable(contextWeakReference.get(), R.drawable.rectangle_gradient_primary));

        }
    }

    @OnClick(R.id.jazz_cash_ll)
    public void setJazzCash() {
        helper.toastMessage(contextWeakReference.get());
    }

    @OnClick(R.id.easy_paisa_ll)
    public void setEasyPaisa() {
        helper.toastMessage(contextWeakReference.get());
    }

    @OnClick(R.id.carrier_billing_ll)
    public void setCarrierBilling() {
        helper.toastMessage(contextWeakReference.get());
    }

    /**
     * With option 0 the tap is ignored, which matches the gray button drawn for that state.
     */
    @OnClick(R.id.continue_to_payment)
    public void paymentBtn() {
        if (paymentOptionSelected == 0) {
            return;
        } else {
            ((MainActivity) contextWeakReference.get()).actionbarLeftBtn.setClickable(false);
            // The back button was disabled just above. It is enabled again in onResponseError,
            // onResponseSucces or when there are no channels. Option 2 pays with the
            // "Channel_Ewallet" channel and option 1 with "Channel_Cash". Both use the invoice
            // from FrontEngine, not the invoice field.
            HashMap<String, Channel> channels = FrontEngine.getInstance().user.channels;
            // A null channel map means no payment request is sent, so the back button is
            // re-enabled here instead of in a presenter callback.
            if (channels != null) {
                if (paymentOptionSelected == 2)
                    paymentPresenter.cashInvoicePayment(FrontEngine.getInstance().getInvoice().queryId, channels.get("Channel_Ewallet").queryID);
                else if (paymentOptionSelected == 1)
                    paymentPresenter.payByCash(FrontEngine.getInstance().getInvoice().queryId, channels.get("Channel_Cash").queryID);
            } else {
                ((MainActivity) contextWeakReference.get()).actionbarLeftBtn.setClickable(true);
                new CustomDialog(contextWeakReference.get(), 0, contextWeakReference.get().getString(R.string.ok),
                        "", contextWeakReference.get().getString(R.string.alert),
                        contextWeakReference.get().getString(R.string.channels_list_emptied)).show();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses getActivity() here, so the reference exists before onCreateView and every click
        // handler can rely on it.
        contextWeakReference = new WeakReference<>(getActivity());
        ((MainActivity) contextWeakReference.get()).toolbarTitleVisibility(getString(R.string.payment));
        // The presenter gets this fragment as its view, so the callbacks below come back to this
        // instance.
        paymentPresenter = new PaymentPresenterImpl(this, contextWeakReference.get());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_payment, container, false);
        // Binding must come before any use of the annotated views below, or they are still null.
        ButterKnife.bind(this, rootView);
        // The same invoice object paymentBtn reads later through FrontEngine.
        invoice = FrontEngine.getInstance().getInvoice();


        if (getArguments().containsKey("MODEL"))
            delivery = (Delivery) getArguments().getSerializable("MODEL");

        progressRl.setVisibility(View.GONE);
        // Driver tip, its hint and the service fee rows appear only for the "delivery" checkout
        // type; any other value hides all three.
        if (delivery.checkOutType.equals("delivery")) {
            driverTipLinearLayout.setVisibility(View.VISIBLE);
            driverTipHintLL.setVisibility(View.VISIBLE);
            serviceFeeLinearLayout.setVisibility(View.VISIBLE);
        } else {
            driverTipLinearLayout.setVisibility(View.GONE);
            serviceFeeLinearLayout.setVisibility(View.GONE);
            driverTipHintLL.setVisibility(View.GONE);
        }


        double total;
        // The delivery total is first paybleAmount plus tip. It is replaced by subtotal + tip +
        // service fee when the config map is present. Example: subtotal 500, tip 50, fee "30" →
        // 580.
        if (delivery.checkOutType.equals("delivery")) {
            storeTotalAmount.setText(FrontEngine.getDecimalFormat().format(invoice.subTotalAmount));
            // The tip goes through String.valueOf then Double.valueOf, so its text form must parse
            // as a number or NumberFormatException is thrown.
            total = invoice.paybleAmount + Double.valueOf(String.valueOf(delivery.driverTip));
            if (FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap() != null) {
                String serviceFeeAmountString = ((GlobalSysConfiguration) FrontEngine.getInstance().user.getGlobalSysConfigurationWeakHashMap()
                        .get("service_fee")).value;
                // The fee is shown as the raw config string, not through the decimal format used
                // for the other amounts.
                serviceFeeAmount.setText(serviceFeeAmountString);
                total = invoice.subTotalAmount + Double.valueOf(String.valueOf(delivery.driverTip)) + Double.valueOf(serviceFeeAmountString);
            }
            driverTipAmount.setText(String.valueOf(delivery.driverTip));
        } else {
            storeTotalAmount.setText(FrontEngine.getDecimalFormat().format(invoice.subTotalAmount));
            // Non-delivery orders show the subtotal unchanged as the total.
            total = invoice.subTotalAmount;
        }
        totalAmount.setText(FrontEngine.getDecimalFormat().format(total));
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Shows the overlay with the spinner and the "confirming order" text.
     */
    public void showProgress() {
        progressRl.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        progressTxt.setText(getString(R.string.confirming_order));
    }

    /**
     * Hides the overlay along with both the spinner and the done icon.
     */
    public void hideProgress() {
        progressRl.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        progressDone.setVisibility(View.GONE);
    }

    /**
     * Re-enables the back button that paymentBtn disabled, then shows the message in a dialog.
     */
    public void onResponseError(String msg) {
        ((MainActivity) contextWeakReference.get()).actionbarLeftBtn.setClickable(true);
        new CustomDialog(contextWeakReference.get(), getString(R.string.ok), "", "", msg).show();

    }

    /**
     * Swaps the spinner for the done icon inside the same overlay, so the confirmation stays
     * visible during the delay below.
     */
    public void onResponseSucces() {
        progressRl.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressDone.setVisibility(View.VISIBLE);
        progressTxt.setText(getString(R.string.order_confirmed));
        // Moves on one second later, so the done icon shows first.
        handler.postDelayed(() -> {
            ((MainActivity) contextWeakReference.get()).actionbarLeftBtn.setClickable(true);
            // Opens OrderSummaryActivity with a slide-in-right / slide-out-left transition.
            startActivity(new Intent(contextWeakReference.get(), OrderSummaryActivity.class));
            ((Activity) contextWeakReference.get()).overridePendingTransition(R.anim.slide_in_right,
                    R.anim.slide_out_left);
        }, 1000);
    }


    /**
     * Hides the cart quantity on each resume, not only on first display.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((MainActivity) contextWeakReference.get()).cartQuantityInvisible();
    }
}
