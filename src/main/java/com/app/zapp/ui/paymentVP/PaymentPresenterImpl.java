/*
 * Starts invoice payments over Retrofit and builds the summary dialog that must be confirmed
 * before a wallet payment is sent. Every request is queued with enqueue, so each public method
 * returns at once, and the callback objects handle the replies. A wallet payment takes two round
 * trips: cashInvoicePayment fetches the invoice and hands the channel id to WalletInvoiceCallback,
 * then the dialog's proceed button posts payByWallet. A cash payment is a single payByCash post.
 * The presenter, the API service and the context are shared across these steps, and the view must
 * be a FragmentPayment because the code casts it to show progress.
 */
package com.app.zapp.ui.paymentVP;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.adapters.ReceiptListAdapter;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.fragments.FragmentPayment;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public final class PaymentPresenterImpl{
    /**
     * Built once in the constructor against FrontEngine.ApiUrl and reused for every request this
     * presenter sends.
     */
    public final APIService apiService ;
    public final PaymentView PaymentView ;
    public final Context context;
    /**
     * Assigned null first and then replaced in the constructor by a pretty-printing instance, so
     * it is non-null once construction ends.
     */
    public Gson gson;

    public final Helper helper;


    public PaymentPresenterImpl(PaymentView PaymentView, Context context) {
        this.helper = new Helper();
        this.gson = null;
        this.PaymentView = PaymentView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }
    /**
     * Wallet payment: fetches the invoice first; WalletInvoiceCallback then shows its summary, whose "proceed" pays
     * through channelQueryID.
     */
    public final void cashInvoicePayment(String invoiceQueryId, String channelQueryID) {
        ((FragmentPayment) PaymentView).showProgress();
        // Headers are rebuilt from the presenter's context for each request rather than cached.
        final HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The fetch result is not used here, and channelQueryID travels inside the callback so the
        // later wallet payment can use it.
        apiService.fetchInvoice(headers, invoiceQueryId).enqueue(new WalletInvoiceCallback(this, context, channelQueryID));
    }

    /**
     * Cash payment of the invoice through the cash channel; CashPaymentCallback stores the returned invoice and
     * payment.
     */
    public final void payByCash(String invoiceQueryId, String channelQueryID) {
        ((FragmentPayment) PaymentView).showProgress();
        // The request body is built from the invoice and channel ids, in the same way the wallet
        // payment builds its body in the dialog's done handler.
        final JsonObject jsonObject = HttpResponses.getInstance().payInvoiceIntent(invoiceQueryId, channelQueryID);
        final HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.payByCash(jsonObject, headers).enqueue(new CashPaymentCallback(this));
    }

    /**
     * Fills a full-screen receipt dialog with the invoice's fees, total, status and items, and
     * only the done button sends the payment. The context parameter hides the field of the same
     * name: views and resources use the parameter, while the request headers use the presenter's
     * field.
     */
    public final void confirmationDilaog(final Context context, final Invoice invoice, final String channelQueryID){
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        // The translucent status bar flag is applied only on KitKat and later, and older versions
        // keep the theme's default window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final Window window = dialog.getWindow();
            assert window != null;
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside touches do not close the dialog, so only the close and done
        // buttons can dismiss it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.receipt_dialog);
        final LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is inflated with no parent, so its fee views are looked up through footerView
        // rather than the dialog until it is attached as the list footer.
        final View footerView = layoutInflater.inflate(R.layout.receipt_dialog_footer_view, null, false);
        final ListView cardDetailsList = dialog.findViewById(R.id.cart_details_list);
        final Button close = dialog.findViewById(R.id.close_btn);
        final Button done = dialog.findViewById(R.id.done_btn);
        final TextView receiptTitle = dialog.findViewById(R.id.receipt_title);
        final TextView driverTipHint = dialog.findViewById(R.id.driver_tip_hint);
        final TextView sevice_fee_amount = footerView.findViewById(R.id.service_fee_amount);
        final TextView delivery_fee_amount = footerView.findViewById(R.id.delivery_fee_amount);
        final TextView store_total_amount = footerView.findViewById(R.id.store_total_amount);
        final TextView discount_amount = footerView.findViewById(R.id.discount_amount);
        final TextView total_amount = dialog.findViewById(R.id.total_amount);
        final TextView sevice_fee_amount_currency = footerView.findViewById(R.id.service_fee_amount_currency);
        final TextView delivery_fee_amount_currency = footerView.findViewById(R.id.delivery_fee_amount_currency);
        final TextView store_total_amount_currency = footerView.findViewById(R.id.store_total_amount_currency);
        final TextView discount_amount_currency = footerView.findViewById(R.id.discount_amount_currency);
        final TextView total_amount_currency = dialog.findViewById(R.id.total_amount_currency);
        final TextView paidOn_date = footerView.findViewById(R.id.paid_on_date);
        done.setText(context.getResources().getString(R.string.proceed_payment));
        receiptTitle.setText(context.getResources().getString(R.string.summary));
        done.setVisibility(View.VISIBLE);
        // If the currency is empty, the currency labels keep whatever text the layout gives them.
        if (!invoice.getCurrency().isEmpty()){
            sevice_fee_amount_currency.setText(invoice.getCurrency());
            delivery_fee_amount_currency.setText(invoice.getCurrency());
            store_total_amount_currency.setText(invoice.getCurrency());
            discount_amount_currency.setText(invoice.getCurrency());
            total_amount_currency.setText(invoice.getCurrency());
        }
        Helper helper = new Helper();
        String date = helper.dateFormat(invoice.getCreatedDate(), "yyyy-MM-dd", "dd MMM, yyyy");
        paidOn_date.setText(invoice.getCreatedTime()+ " " + date);
        store_total_amount.setText(FrontEngine.decimalFormat.format(invoice.getSubTotalAmount()));
        // The delivery fee row shows the driver tip.
        delivery_fee_amount.setText(invoice.getDriverTip() + "");
        // Worked example: a subtotal of 10 and a tip of 2 give 12 when no service fee is known.
        double orderTotal = Double.valueOf(invoice.getSubTotalAmount()) + Double.valueOf(invoice.getDriverTip());
        // If the configuration map is null, the service fee row keeps its layout text and the fee
        // is left out of the total.
        if(FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap() != null){
            String servieFee = ((GlobalSysConfiguration) FrontEngine.ourInstance.user.getGlobalSysConfigurationWeakHashMap().get("service_fee")).value;
            sevice_fee_amount.setText(servieFee);
            // Continuing the example, a service fee of 1.5 raises the total to 13.5.
            orderTotal = Double.valueOf(invoice.getSubTotalAmount()) + Double.valueOf(invoice.getDriverTip()) + Double.valueOf(servieFee);
        }
        total_amount.setText(FrontEngine.decimalFormat.format(orderTotal));
        // Worked example: "order_pending" becomes "ORDER PENDING". The pending case below then
        // replaces this line with a localized string.
        String status = invoice.getStatus().replace("_"," ").toUpperCase();
        driverTipHint.setText(context.getResources().getString(R.string.invoice_detail) + "\n\n" + status);
        // Confirmed and dispatched statuses are shown in green, pending in orange and cancelled in
        // red, and any other status keeps the default text color.
        switch (invoice.getStatus()) {
            case "order_confirmed":
                driverTipHint.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                break;
            case "order_dispatched":
                driverTipHint.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                break;
            case "order_pending":
                driverTipHint.setText(context.getResources().getString(R.string.invoice_detail) + "\n\n" +context.getResources().getString(R.string.order_pending));
                driverTipHint.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));
                break;
            case "order_cancelled":
                driverTipHint.setTextColor(ContextCompat.getColor(context, R.color.colorRed));
                break;
            default:
                break;
        }
        final LinkedHashMap itemsList = invoice.invoiceItems;
        // An empty item map leaves the list with no adapter, so only the footer's fee rows are
        // shown.
        if(itemsList.size() == 0){
            cardDetailsList.setAdapter(null);
        }else {
            // The item values are copied into a list in the map's insertion order.
            final ReceiptListAdapter adapter = new ReceiptListAdapter(context, new ArrayList<>(itemsList.values()));
            adapter.notifyDataSetChanged();
            cardDetailsList.setAdapter(adapter);
        }
        // The footer sits below the items and carries the fee, discount and date rows filled in
        // above.
        cardDetailsList.addFooterView(footerView);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request is sent, so a failed payment does not
                // reopen the summary.
                dialog.dismiss();
                Helper.toastMessage(context);
                final HttpResponses httpResponses = HttpResponses.getInstance();
                final String invoiceQueryId = invoice.getQueryId();
                // The body is built from the displayed invoice's query id and the channel id this
                // dialog was opened with.
                final JsonObject jsonObject = httpResponses.payInvoiceIntent(invoiceQueryId,channelQueryID);
                ((FragmentPayment) PaymentView).showProgress();
                // The headers use the presenter's own context, not the context passed to this
                // method.
                final HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(PaymentPresenterImpl.this.context, true);
                // WalletPaymentCallback handles the reply by refreshing the invoice and wallet,
                // then opening the order summary.
                apiService.payByWallet(jsonObject,headers).enqueue(new WalletPaymentCallback(PaymentPresenterImpl.this));
            }
        });
        // The dialog is shown only after all of its views and listeners are set up.
        dialog.show();
    }
}
