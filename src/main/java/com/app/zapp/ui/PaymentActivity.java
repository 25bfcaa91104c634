/*
 * Shows a receipt screen for the invoice held by the shared FrontEngine instance, which must be
 * set before this activity starts. onCreate binds the views, then picks the status from the
 * invoice's payment if there is one, or from the invoice itself. It fills in an icon, colours,
 * amount, merchant, the current time and a payment type label. The back key and the cancel button
 * reset the shared cart and invoice and return to MainActivity. The pay button only clears the
 * shared invoice.
 */
package com.app.zapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.ItemCart;
import com.app.zapp.models.Payment;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class PaymentActivity extends BaseActivity implements
        View.OnClickListener
{
    /**
     * Filled by PaymentActivity_ViewBinding during ButterKnife.bind, which assigns these fields
     * directly, so they cannot be private.
     */
    @BindView(R.id.payment_pay_btn)
    Button payBtn;

    @BindView(R.id.payment_cancel_btn)
    Button cancelBtn;

    @BindView(R.id.payment_logo)
    ImageView logo;

    @BindView(R.id.payment_date)
    TextView date;

    @BindView(R.id.payment_payment_txt)
    TextView paymentTxt;

    @BindView(R.id.payment_detail_txt)
    TextView summaryTxt;

    @BindView(R.id.payment_payment_status)
    TextView payStatus;

    @BindView(R.id.payment_payment_status_txt)
    TextView payStatusTxt;

    @BindView(R.id.payment_payment_type)
    TextView payType;

    @BindView(R.id.payment_payment_type_txt)
    TextView payTypeTxt;

    @BindView(R.id.payment_amount)
    TextView amount;

    @BindView(R.id.payment_amount_txt)
    TextView amountTxt;

    @BindView(R.id.payment_mercchant_name)
    TextView merchantName;

    @BindView(R.id.payment_merchant_name_txt)
    TextView merchantNameTxt;

    @BindView(R.id.payment_merchant_id)
    TextView merchantId;

    @BindView(R.id.payment_merchant_id_txt)
    TextView merchantIdTxt;

    @BindView(R.id.payment_thanks_txt)
    TextView thanksTxt;

    /**
     * No integer digit is required and two decimals always are, so 7 becomes "7.00", 0.5 becomes
     * ".50" and 1234.5 becomes "1234.50".
     */
    public final DecimalFormat decimalFormat = new DecimalFormat("##.00");

    /**
     * Replaced in onCreate by the payment or invoice status before any view is set from it.
     */
    public String status = "success";

    /**
     * Local reference taken in onCreate; it still points at the invoice after
     * FrontEngine.setInvoice(null) runs.
     */
    public Invoice invoice;

    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        int keyCode = event.getKeyCode();
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                // Back discards the cart and invoice like cancel does, but leaves
                // FrontEngine.cardQueryParams unchanged.
                FrontEngine.ourInstance.itemCart = new ItemCart();
                FrontEngine.ourInstance.setInvoice(null);
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP finishes this activity and any others above an existing MainActivity
                // instead of stacking a new one on top.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,
                                          R.anim.slide_out_right);
                // Returning true consumes the back key, so the default finish() in super never
                // runs for it.
                return true;
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            // Only the shared invoice is cleared; the cart stays and the screen stays open.
            case R.id.payment_pay_btn:
                FrontEngine.ourInstance.setInvoice(null);
                break;

            case R.id.payment_cancel_btn:
                FrontEngine.ourInstance.setInvoice(null);
                FrontEngine.ourInstance.itemCart = new ItemCart();
                // Cancel also empties the card query parameters, so the next flow starts with no
                // stale card data.
                FrontEngine.cardQueryParams = new HashMap<>();
                Intent intent = new Intent(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_left,
                                          R.anim.slide_out_right);
                break;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_summary);

        // Must come after setContentView, because each required view lookup fails if the id is not
        // in the inflated layout yet.
        ButterKnife.bind(this);

        // Precondition: FrontEngine.ourInstance.invoice must be non-null, or the reads of payment,
        // amount and merchant below throw.
        invoice = FrontEngine.ourInstance.invoice;

        String queryId = "";
        queryId = getIntent().getExtras() != null ?
                getIntent().getStringExtra("query_id") : queryId;

        actionBar(
                false,
                R.mipmap.previous_arrow_icon,
                0);

        Payment payment = invoice.payment;

        // A payment's status takes priority; the invoice's own status is used only when no payment
        // is attached.
        if (payment != null)
        {
            status = payment.status;
        }
        else
        {
            status = invoice.status;
        }

        // A null status throws here. A value other than these three leaves the logo, status text
        // and colours as the layout defines them.
        if (status.equals("success"))
        {
            logo.setImageResource(R.mipmap.success_alert_icon);
            payStatus.setText(getString(R.string.success_));
            paymentTxt.setText(getString(R.string.payment_success));
            paymentTxt.
                    setTextColor(getResources().getColor(R.color.colorGreen));
            payStatus.
                    setTextColor(getResources().getColor(R.color.colorGreen));
        }
        else if (status.equals("failed"))
        {
            logo.setImageResource(R.mipmap.failed_alert_icon);
            payStatus.setText(getString(R.string.failed_));
            paymentTxt.setText(getString(R.string.payment_failed));
            paymentTxt.setTextColor(getResources().getColor(R.color.colorRed));
            payStatus.setTextColor(getResources().getColor(R.color.colorRed));
        }
        else if (status.equals("pending"))
        {
            logo.setImageResource(R.mipmap.pending_alert_icon);
            payStatus.setText(getString(R.string.pending));
            paymentTxt.setText(getString(R.string.payment_pending));
            // Pending uses the same red colour as failed; only success turns green.
            paymentTxt.setTextColor(getResources().getColor(R.color.colorRed));
            payStatus.setTextColor(getResources().getColor(R.color.colorRed));
        }

        payBtn.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);

        merchantIdTxt.setText(getString(R.string.merchantid));

        double subTotal = invoice.subTotalAmount;
        // Example: currency "X" and subTotal 7 give "X 7.00".
        amount.setText(invoice.currency + " " + decimalFormat.format(subTotal));
        merchantId.setText(invoice.merchant.id);
        merchantName.setText(invoice.merchant.name);

        // The displayed date is the device time when the screen opens, not a time taken from the
        // invoice.
        Date theDate = Calendar.getInstance().getTime();
        SimpleDateFormat UNI_DATE_FORMAT = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        String originalDate = UNI_DATE_FORMAT.format(theDate);
        // The current time is sent as yyyy-MM-dd HH:mm:ss text together with a target pattern
        // whose quoted part adds the literal prefix "Date: ".
        String displayDate = helper.dateFormat(originalDate,
                                               "yyyy-MM-dd HH:mm:ss",
                                               "'Date: 'MM/dd/yy HH:mm:ss");
        date.setText(displayDate);

        String invoiceType = invoice.invoiceType;
        // Switching on a null string throws. Any type not listed below is shown unchanged.
        switch (invoiceType)
        {
            // Both wallet-style types map to the same "Wallet" label.
            case "pay_by_ppqr":
                invoiceType = "Wallet";
                break;
            case "pay_via_wallet":
                invoiceType = "Wallet";
                break;
            case "pay_via_cash":
                invoiceType = "Cash";
                break;
            case "topup_voucher":
                invoiceType = "TopUP";
                break;
        }
        payType.setText(invoiceType);
    }
}
