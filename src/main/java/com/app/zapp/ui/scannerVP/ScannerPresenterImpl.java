/*
 * Handles what happens after a code is scanned. It checks for a network, then either tops up the
 * wallet with the code as a voucher or fetches the invoice the code names. A fetched invoice is
 * shown in a summary dialog, and confirming it pays the invoice from the wallet. All requests go
 * through one Retrofit service, and results are reported to the scanner screen, which the
 * callbacks cast to ScannerActivity for progress, errors and navigation. Parsed wallet, invoice
 * and payment data is written into the shared FrontEngine singleton. Payment can only start from a
 * dialog built from a fetched invoice, so the lookup always comes first.
 */
package com.app.zapp.ui.scannerVP;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.adapters.ReceiptListAdapter;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.models.Payment;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.PaymentActivity;
import com.app.zapp.ui.ScannerActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the state shared by the network check, the invoice lookup, the payment call and
 * WalletTopUpCallback, which reads these public fields directly.
 */
public final class ScannerPresenterImpl {

    /**
     * Typed as ScannerView, but fetchInvoice, the dialog and WalletTopUpCallback cast it to
     * ScannerActivity, so those paths need the activity itself here.
     */
    public final ScannerView scannerView;
    /**
     * Used only to turn a Retrofit body typed as Object back into JSON text for org.json. Pretty
     * printing adds whitespace but does not change the parsed values.
     */
    public Gson gson = null;
    public final APIService apiService;
    /**
     * Used for system services, resources, headers and dialogs. The top-up alert in
     * confirmationDilaog casts it to Activity, so it must be one on that path.
     */
    public final Context context;

    public ScannerPresenterImpl(ScannerView scannerView, Context context) {
        this.scannerView = scannerView;
        this.context = context;

        // Built once per presenter against the base URL configured in FrontEngine.
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Acts on a scanned code once a network is available: "ScanQR_PayByWallet" looks up the
     * invoice to pay, any other type tops the wallet up with the code as a voucher.
     */
    public void checkInternet(String type, String code) {
        // The active network is checked first. If there is none, or it is not connected, only the
        // network error is shown and no request is sent.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            scannerView.onResponseError(context.getResources().getString(R.string.alert_network_error));
        } else if (type.equals("ScanQR_PayByWallet")) {
            fetchInvoice(code);
        } else {
            // The top-up branch shows progress here, while the invoice branch shows its own
            // progress dialog inside fetchInvoice.
            scannerView.showProgress();
            JsonObject requestBody = new JsonObject();
            // The scanned code is sent unchanged as the voucher_code field of the request body.
            requestBody.addProperty("voucher_code", code);
            HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
            // The top-up targets the user's current walletModel, which must be set before a
            // voucher is scanned.
            String walletQueryId = FrontEngine.ourInstance.user.walletModel.queryId;
            // WalletTopUpCallback handles the reply. It updates the stored wallet and reports back
            // through this presenter's view.
            apiService.topUpByVoucher(requestBody, headers, walletQueryId).enqueue(new WalletTopUpCallback(this));
        }
    }

    /**
     * Looks up the invoice for a scanned code and, if one comes back, opens the summary dialog.
     * Progress is shown before the call and hidden in every outcome, and each failure path reports
     * one message through onResponseError.
     */
    public void fetchInvoice(String code) {
        ((ScannerActivity) scannerView).helper.AlertProgressDialogue(((ScannerActivity) scannerView).weakReference.get(), "show");
        HashMap<String, String> map = FrontEngine.ourInstance.getHeaders(context, true);

        // Retrofit on Android delivers these callbacks on the main thread, so they can change
        // views and open dialogs directly.
        apiService.fetchInvoiceByCode(map, code).enqueue(new Callback<Object>() {

            // Text to show the user. It starts empty, and each failure path sets it before
            // reporting it.
            String message = "";
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()){
                    if (response.body() != null){
                        try {

                            // The body arrives as generic Gson maps and lists, so it is serialised
                            // back to a string and parsed again with org.json.
                            String json_string = gson.toJson(response.body());
                            JSONObject jsonObject = new JSONObject(json_string);
                            // If the payload has no "invoice" key, invoice stays null and an
                            // error is reported instead of opening the summary dialog.
                            Invoice invoice = null;
                            if (jsonObject.has("invoice")) {
                                JSONObject invoice_json = jsonObject.getJSONObject("invoice");
                                invoice = new Invoice(invoice_json);
                            }
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }

                            ((ScannerActivity) scannerView).hideProgress();

                            // The dialog is built with the presenter's context, which must be an
                            // Activity for the top-up alert inside it.
                            if (invoice != null) {
                                confirmationDilaog(context, invoice);
                            } else {
                                message = context.getResources().getString(R.string.alert_network_error);
                                ((ScannerActivity) scannerView).onResponseError(message);
                            }

                        } catch (JSONException e) {
                            // Any JSONException raised while parsing the body, including one from
                            // building the Invoice, ends in the generic network error.
                            e.printStackTrace();
                            ((ScannerActivity) scannerView).hideProgress();
                            message = context.getResources().getString(R.string.alert_network_error);
                            ((ScannerActivity) scannerView).onResponseError(message);
                        }
                    }
                    else {
                        ((ScannerActivity) scannerView).hideProgress();
                        // A successful status with an empty body is treated like a network error.
                        message = context.getResources().getString(R.string.alert_network_error);
                        ((ScannerActivity) scannerView).onResponseError(message);
                    }
                }
                else {
                    ((ScannerActivity) scannerView).hideProgress();
                    // Default text for a failed status, kept when the error body is absent,
                    // unreadable or has neither an error nor a message key.
                    message = context.getResources().getString(R.string.alert_network_error);

                    if (response.errorBody() != null) {

                        try {
                            // The error body is read once as a string. A read failure lands in the
                            // IOException branch and keeps the default text.
                            JSONObject jsonObjErr = new JSONObject(response.errorBody().string());
                            // Two error shapes are accepted. With {"error": {"message": "m"}} the
                            // inner "m" is used. With {"error": "m"}, getJSONObject throws, and
                            // the catch takes the string value "m" instead.
                            if (jsonObjErr.has("error")) {
                                try {
                                    JSONObject error = jsonObjErr.getJSONObject("error");
                                    message = error.getString("message");
                                } catch (JSONException e) {
                                    message = jsonObjErr.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (jsonObjErr.has("message")) {
                                message = jsonObjErr.getString("message");
                            }
                        } catch (JSONException e) {
                            // An error body that is not a JSON object keeps the generic text.
                            message = context.getResources().getString(R.string.alert_network_error);
                            e.printStackTrace();
                        } catch (IOException e) {
                            message = context.getResources().getString(R.string.alert_network_error);
                            e.printStackTrace();
                        }
                    }
                    // Statuses 401 and 406 always show the invalid-QR text, replacing any message
                    // taken from the body. For example, a 406 whose body carries a message still
                    // shows please_scan_valid_qr_code.
                    if (response.raw().code() == 401 || response.raw().code() == 406) {
                        message = context.getResources().getString(R.string.please_scan_valid_qr_code);
                    }
                    ((ScannerActivity) scannerView).onResponseError(message);
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ((ScannerActivity) scannerView).hideProgress();
                // A transport failure, where no HTTP response arrived, reports the generic network
                // error.
                message = context.getResources().getString(R.string.alert_network_error);
                ((ScannerActivity) scannerView).onResponseError(message);
            }
        });
    }

    /**
     * Builds a new full-screen summary of the invoice from the receipt layout, with a
     * proceed-payment button and a close button. Closing leaves the scanner screen. Proceeding
     * either pays from the wallet or, when there is no positive balance, shows a top-up alert.
     */
    public void confirmationDilaog(final Context context, Invoice invoice) {
        // The dialog cannot be dismissed by back or an outside touch, so only the close button or
        // the top-up alert's OK button dismisses it.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Light_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.receipt_dialog);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer, holding the fee, subtotal, discount and date rows, is inflated separately
        // and attached under the item rows later on.
        View footerView = inflater.inflate(R.layout.receipt_dialog_footer_view, null, false);

        ListView cartDetailsList = dialog.findViewById(R.id.cart_details_list);
        Button closeBtn = (Button) dialog.findViewById(R.id.close_btn);
        Button doneBtn = dialog.findViewById(R.id.done_btn);
        TextView titleTxt = (TextView) dialog.findViewById(R.id.receipt_title);
        // This view carries the invoice detail label and the status text in this dialog.
        TextView serviceFeeDesc = (TextView) dialog.findViewById(R.id.driver_tip_hint);
        TextView serviceFeeAmount = (TextView) footerView.findViewById(R.id.service_fee_amount);
        TextView deliveryFeeAmount = (TextView) footerView.findViewById(R.id.delivery_fee_amount);
        TextView storeTotalAmount = (TextView) footerView.findViewById(R.id.store_total_amount);
        TextView discountAmount = (TextView) footerView.findViewById(R.id.discount_amount);
        TextView totalAmount = (TextView) dialog.findViewById(R.id.total_amount);
        TextView serviceFeeAmountCurrency = footerView.findViewById(R.id.service_fee_amount_currency);
        TextView deliveryFeeTxt = (TextView) footerView.findViewById(R.id.delivery_fee_txt);
        TextView serviceFeeTxt = (TextView) footerView.findViewById(R.id.servive_fee_txt);
        TextView deliveryFeeAmountCurrency = footerView.findViewById(R.id.delivery_fee_amount_currency);
        TextView storeTotalAmountCurrency = footerView.findViewById(R.id.store_total_amount_currency);
        TextView discountAmountCurrency = footerView.findViewById(R.id.discount_amount_currency);
        TextView totalAmountCurrency = dialog.findViewById(R.id.total_amount_currency);
        TextView paid_on_date = footerView.findViewById(R.id.paid_on_date);

        // The receipt layout is reused here: the done button becomes proceed-payment and is made
        // visible, and the title becomes summary.
        doneBtn.setText(context.getResources().getString(R.string.proceed_payment));
        titleTxt.setText(context.getResources().getString(R.string.summary));
        doneBtn.setVisibility(View.VISIBLE);

        // Currency labels are set only when the invoice has a non-empty currency; otherwise the
        // layout's own text stays. invoice.currency must not be null here.
        if (!invoice.currency.isEmpty()){
            serviceFeeAmountCurrency.setText(invoice.currency);
            deliveryFeeAmountCurrency.setText(invoice.currency);
            storeTotalAmountCurrency.setText(invoice.currency);
            discountAmountCurrency.setText(invoice.currency);
            totalAmountCurrency.setText(invoice.currency);
        }

        // hiding fields
        serviceFeeAmount.setVisibility(View.GONE);
        // Service and delivery fee rows are hidden for invoices. Of the amounts, only the store
        // total and the payable total are filled below.
        serviceFeeAmountCurrency.setVisibility(View.GONE);
        deliveryFeeAmount.setVisibility(View.GONE);
        deliveryFeeAmountCurrency.setVisibility(View.GONE);
        deliveryFeeTxt.setVisibility(View.GONE);
        serviceFeeTxt.setVisibility(View.GONE);

        // The creation date is converted from year-month-day form to day, short month name, year,
        // and shown after the creation time.
        String dateFormatted = new Helper().dateFormat(invoice.createdDate, "yyyy-MM-dd", "dd MMM, yyyy");
        paid_on_date.setText(invoice.createdTime + " " + dateFormatted);

        // Both amounts use FrontEngine's shared decimal format. The subtotal goes to the store
        // total row and the payable amount to the total row.
        storeTotalAmount.setText(FrontEngine.decimalFormat.format(invoice.subTotalAmount));
        totalAmount.setText(FrontEngine.decimalFormat.format(invoice.paybleAmount));

        // Default status text: underscores become spaces and the whole string is upper-cased. For
        // example, order_dispatched shows as ORDER DISPATCHED under the invoice detail label.
        String status = invoice.status.replace("_", " ").toUpperCase();
        serviceFeeDesc.setText(context.getResources().getString(R.string.invoice_detail) + "\n\n" + status);

        // The status sets only the colour, and for order_pending the text. Pending is orange with
        // its localised string, dispatched and confirmed are green, and cancelled is red. Any
        // other status keeps the default colour and the upper-cased text.
        switch (invoice.status) {

            case "order_pending":
                serviceFeeDesc.setText(context.getResources().getString(R.string.invoice_detail) + "\n\n" + context.getResources().getString(R.string.order_pending));
                serviceFeeDesc.setTextColor(ContextCompat.getColor(context, R.color.colorOrange));

                break;

            case "order_dispatched":
                serviceFeeDesc.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                break;

            case "order_confirmed":
                serviceFeeDesc.setTextColor(ContextCompat.getColor(context, R.color.colorGreen));
                break;

            case "order_cancelled":
                serviceFeeDesc.setTextColor(ContextCompat.getColor(context, R.color.colorRed));

                break;

            default:
                break;
        }

        // LinkedHashMap keeps insertion order, so rows appear in the order the Invoice stored its
        // items.
        LinkedHashMap<String ,InvoiceItem> paymentItems = invoice.invoiceItems;
        // With no items the list gets no adapter.
        if (paymentItems.size() == 0){
            cartDetailsList.setAdapter(null);
        }
        else {
            // The map's values are copied into a new list for the adapter.
            BaseAdapter adapterModel = new ReceiptListAdapter(context, new ArrayList<>(paymentItems.values()));
            // adding this cart item model in adapter to display in list view
            adapterModel.notifyDataSetChanged();
            cartDetailsList.setAdapter(adapterModel);
        }
        cartDetailsList.addFooterView(footerView);

        // Close dismisses the dialog, clears the activity's isScanned flag and then leaves the
        // scanner screen through onBackPressed.
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                ((ScannerActivity)scannerView).isScanned = false;
                ((ScannerActivity)scannerView).onBackPressed();
            }
        });

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the first wallet in the user's list decides whether to pay. An empty list
                // counts as a zero balance, and a balance of exactly zero goes to the top-up
                // alert.
                double walletAmount = FrontEngine.ourInstance.user.getWalletList().size() > 0 ?
                        FrontEngine.ourInstance.user.getWalletList().get(0).amount : 0;

                 // Only the sign of the balance is checked here. For example, 0.01 proceeds to the
                 // payment request whatever the invoice total.
                 if (walletAmount > 0.00){
                    HttpResponses httpResponses = HttpResponses.getInstance();

                    String invoice_query_id = invoice.queryId;
                    // The payment names the invoice by its query id and the channel by the query
                    // id of the user's Channel_Ppqr entry, which must exist in the user's channel
                    // map.
                    String channel_query_id = FrontEngine.ourInstance.user.channels.get("Channel_Ppqr").queryID;

                    JsonObject jsonObject = httpResponses.payInvoiceIntent(invoice_query_id, channel_query_id);
                    ((ScannerActivity)scannerView).helper.AlertProgressDialogue(((ScannerActivity)scannerView).weakReference.get(), "show");

                    // The outer field context is used here because the method parameter of the
                    // same name shadows it.
                    HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(ScannerPresenterImpl.this.context,true);

                    // On success the reply updates FrontEngine's invoice, payment and wallet and
                    // then opens PaymentActivity. Every failure hides progress and reports through
                    // onResponsePaymentError instead of onResponseError.
                    apiService.payByWallet(jsonObject, headers).enqueue(new Callback<Object>() {

                        String message = "";
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response.isSuccessful()){
                                if (response.body() != null){
                                    try {

                                        String json_string = gson.toJson(response.body());
                                        JSONObject jsonObject = new JSONObject(json_string);

                                        if (jsonObject.has("invoice")) {
                                            JSONObject invoice_json = jsonObject.getJSONObject("invoice");
                                            Invoice invoice = new Invoice(invoice_json);
                                            FrontEngine.ourInstance.setInvoice(invoice);
                                        }
                                        // The payment is attached to FrontEngine's current
                                        // invoice, so the invoice from the same reply has to be
                                        // stored first, as the step above does.
                                        if (jsonObject.has("payment")) {
                                            JSONObject payment_json = jsonObject.getJSONObject("payment");
                                            Payment payment = new Payment(payment_json);
                                            FrontEngine.ourInstance.invoice.payment = payment;
                                        }
                                        if (jsonObject.has("ewallet_profile")) {
                                            JSONObject ewallet_json = jsonObject.getJSONObject("ewallet_profile");
                                            WalletModel walletModel = new WalletModel(ewallet_json);
                                            String walletQueryId = walletModel.queryId;

                                            // The returned wallet also becomes the user's current
                                            // walletModel, the one that voucher top-ups target.
                                            FrontEngine.ourInstance.user.walletModel = walletModel;
                                            // walletQueryID and the wallet list are kept aligned
                                            // by index. A known id replaces the wallet at its
                                            // index, and a new id is appended to both lists. For
                                            // example, with ids [A, B], a reply for B replaces
                                            // wallet 1.
                                            if (FrontEngine.ourInstance.user.walletQueryID.contains(walletQueryId)){
                                                int walletIndex = FrontEngine.ourInstance.user.walletQueryID.indexOf(walletQueryId);
                                                FrontEngine.ourInstance.user.getWalletList().set(walletIndex,walletModel);
                                            }
                                            else {
                                                FrontEngine.ourInstance.user.getWalletList().add(walletModel);
                                                FrontEngine.ourInstance.user.walletQueryID.add(walletQueryId);
                                            }
                                        }
                                        if (jsonObject.has("message")) {
                                            message = jsonObject.getString("message");
                                        }

                                        ((ScannerActivity)scannerView).hideProgress();
                                        // PaymentActivity opens whenever FrontEngine holds an
                                        // invoice after this reply, whether it was set by this
                                        // reply or earlier.
                                        Invoice invoice = FrontEngine.ourInstance.invoice;
                                        ((ScannerActivity) scannerView).isScanned = false;
                                        if (invoice != null) {
                                            Intent intent = new Intent(((ScannerActivity) scannerView), PaymentActivity.class);

                                            // CLEAR_TOP closes the activities above an existing
                                            // PaymentActivity in the task before it is shown.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            ((ScannerActivity) scannerView).startActivity(intent);
                                            ((ScannerActivity) scannerView).overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        ((ScannerActivity)scannerView).hideProgress();
                                        // A JSONException while reading the success body gives the
                                        // generic error through the payment error callback.
                                        message = ScannerPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                                        ((ScannerActivity)scannerView).onResponsePaymentError(message);
                                    }
                                }
                                else {
                                    ((ScannerActivity)scannerView).hideProgress();
                                    message = ScannerPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                                    ((ScannerActivity)scannerView).onResponsePaymentError(message);
                                }
                            }
                            else {
                                ((ScannerActivity)scannerView).hideProgress();
                                // Error-body parsing works as in fetchInvoice, except that 401 and
                                // 406 get no special text here.
                                message = ScannerPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);

                                if (response.errorBody() != null) {

                                    try {
                                        JSONObject jsonObjErr = new JSONObject(response.errorBody().string());
                                        if (jsonObjErr.has("error")) {
                                            try {
                                                JSONObject error = jsonObjErr.getJSONObject("error");
                                                message = error.getString("message");
                                            } catch (JSONException e) {
                                                message = jsonObjErr.getString("error");
                                                e.printStackTrace();
                                            }
                                        } else if (jsonObjErr.has("message")) {
                                            message = jsonObjErr.getString("message");
                                        }
                                        // Status 419 shows a blocking alert whose OK button logs
                                        // the user out, in place of the error. Otherwise the error
                                        // is reported once, by the call after this block.
                                        if (response.raw().code() == 419){
                                            CustomDialog customDialog  = new CustomDialog(ScannerPresenterImpl.this.context, 0, ScannerPresenterImpl.this.context.getString(R.string.ok),"", ScannerPresenterImpl.this.context.getString(R.string.alert), message);
                                            customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                                @Override
                                                public void onClick(CustomDialog alertDialog) {
                                                    alertDialog.dismiss();
                                                    Utils.logoutUser(ScannerPresenterImpl.this.context);
                                                }
                                            };
                                            customDialog.show();
                                            return;
                                        }
                                    } catch (JSONException e) {
                                        // An error body that is not a JSON object, or that cannot
                                        // be read, keeps the generic text.
                                        message = ScannerPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                                        e.printStackTrace();
                                    } catch (IOException e) {
                                        message = ScannerPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                                        e.printStackTrace();
                                    }
                                }
                                ((ScannerActivity)scannerView).onResponsePaymentError(message);
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            ((ScannerActivity)scannerView).hideProgress();
                            // A transport failure reports the generic network error through the
                            // payment error callback.
                            message = ScannerPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                            ((ScannerActivity)scannerView).onResponsePaymentError(message);
                        }
                    });
                }
                else {
                    // With no positive balance an alert asks for a top-up. Its OK button closes
                    // the alert and the summary, then leaves the screen, which requires the
                    // context argument to be an Activity.
                    String alert_text = context.getResources().getString(R.string.unable_to_process_payment_topup_your_Account);
                    CustomDialog customDialog = new CustomDialog(context, context.getResources().getString(R.string.ok),"","", alert_text);
                    customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                        @Override
                        public void onClick(CustomDialog alertDialog) {
                            alertDialog.dismiss();
                            if (dialog != null) dialog.dismiss();

                            ((Activity)context).onBackPressed();
                        }
                    };
                    customDialog.show();
                }
            }
        });

        // Shown only after every view, listener and the footer is in place.
        dialog.show();
    }

}
