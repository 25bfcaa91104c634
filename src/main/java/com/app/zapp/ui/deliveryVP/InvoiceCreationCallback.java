/*
 * Reads an invoice from the server's reply and stores it in the shared FrontEngine instance. When
 * an invoice is present, the callback immediately enqueues a checkout request, and
 * CheckoutCallback handles that reply. Checkout receives the invoice's queryId together with
 * headers built from the presenter's context. Failed statuses build a message from the error body,
 * and a 419 status shows a dialog whose InvoiceCreationLogoutListener reaches back through this
 * callback's presenter. No branch here hides a loader.
 */
package com.app.zapp.ui.deliveryVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the invoice, then chains straight into checkout. A network failure or an error status
 * other than 419 reaches the view's onResponseError; 419 shows the logout dialog.
 */
public final class InvoiceCreationCallback implements Callback<Object> {
    /**
     * Read by InvoiceCreationLogoutListener to get the context used for logging out.
     */
    public final DeliveryPresenterImpl presenter;
    /**
     * Holds the text picked by the latest branch; it reaches the user only from onFailure and the
     * error-status branch, through either the dialog or onResponseError.
     */
    public String message;

    public InvoiceCreationCallback(DeliveryPresenterImpl deliveryPresenterImpl) {
        this.presenter = deliveryPresenterImpl;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
        this.presenter.deliveryView.onResponseError(this.message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                try {
                    // Gson turns the untyped body back into JSON text so that org.json can look up
                    // the "invoice" key.
                    String json = deliveryPresenterImpl.gson.toJson(body);
                    JSONObject jsonObject = new JSONObject(json);
                    Invoice invoice;
                    if (jsonObject.has("invoice")) {
                        JSONObject invoiceObject = jsonObject.getJSONObject("invoice");
                        invoice = new Invoice(invoiceObject);
                        // The invoice is stored globally before checkout is enqueued, so it stays
                        // set in FrontEngine whatever the checkout reply turns out to be.
                        FrontEngine.ourInstance.setInvoice(invoice);
                    } else {
                        // A response without "invoice" records the generic message and stops here.
                        invoice = null;
                        this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
                        return;
                    }
                    // Continue with checkout for the fetched invoice
                    HashMap headers = FrontEngine.ourInstance.getHeaders(deliveryPresenterImpl.context, true);
                    String queryId = invoice.queryId;
                    deliveryPresenterImpl.apiService.checkout(headers, queryId)
                            .enqueue(new CheckoutCallback(this.presenter, invoice));
                } catch (JSONException e) {
                    e.printStackTrace();
                    this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
                }
                return;
            }
            // A 2xx reply with no body only sets the message, and nothing is enqueued.
            this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
            return;
        }
        Context context = deliveryPresenterImpl.context;
        // Default text, kept when the error body is missing, unreadable or has neither "error" nor
        // "message".
        this.message = context.getResources().getString(R.string.alert_network_error);
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                String string2 = errorBody.string();
                JSONObject errorObject = new JSONObject(string2);
                if (errorObject.has("error")) {
                    try {
                        // For {"error":{"message":"Expired"}} the message is "Expired"; for
                        // {"error":"Expired"} this call throws and the string itself is used.
                        this.message = errorObject.getJSONObject("error").getString("message");
                    } catch (JSONException e2) {
                        this.message = errorObject.getString("error");
                        e2.printStackTrace();
                    }
                } else if (errorObject.has("message")) {
                    this.message = errorObject.getString("message");
                }
                // 419: confirming the dialog logs the user out
                if (response.raw().code() == 419) {
                    CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok), "",
                            context.getString(R.string.alert), this.message);
                    dialog.mConfirmClickListener = new InvoiceCreationLogoutListener(this);
                    dialog.show();
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
        }
        // Checked outside the try so that non-419 errors are reported even when the error body was
        // null or failed to parse.
        if (response.raw().code() != 419) {
            deliveryPresenterImpl.deliveryView.onResponseError(this.message);
        }
    }
}
