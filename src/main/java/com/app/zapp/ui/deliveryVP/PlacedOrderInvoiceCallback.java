/*
 * Handles the reply to an invoice fetch for an already placed order and shows problems in a
 * CustomDialog instead of the view's error callback. A parsed success body stores the invoice,
 * plus any payment, in the shared FrontEngine instance. It then passes the invoice, which may be
 * null, to onSuccessFetchInvoice. Every outcome hides the view's loader, and every failure builds
 * an alert dialog with a single OK button from the presenter's context.
 */
package com.app.zapp.ui.deliveryVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Payment;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PlacedOrderInvoiceCallback implements Callback<Object> {
    public final DeliveryPresenterImpl presenter;
    /**
     * Assigned only in onFailure; onResponse works with local strings instead.
     */
    public String message;

    public PlacedOrderInvoiceCallback(DeliveryPresenterImpl deliveryPresenterImpl) {
        this.presenter = deliveryPresenterImpl;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        ((FragmentPlaceOrder) deliveryPresenterImpl.deliveryView).hideLoader();
        Context context = deliveryPresenterImpl.context;
        this.message = context.getResources().getString(R.string.alert_network_error);
        // No confirm listener is assigned to this dialog, unlike the 419 dialogs elsewhere in this
        // package.
        new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), this.message)
                .show();
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        // Default text; on success it becomes the body's "message", and that is what the dialog
        // shows if parsing fails later.
        String string = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
        DeliveryView deliveryView = deliveryPresenterImpl.deliveryView;
        Context context = deliveryPresenterImpl.context;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                try {
                    String json = deliveryPresenterImpl.gson.toJson(body);
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("message")) {
                        string = jsonObject.getString("message");
                    }
                    Invoice invoice;
                    if (jsonObject.has("invoice")) {
                        JSONObject invoiceObject = jsonObject.getJSONObject("invoice");
                        invoice = new Invoice(invoiceObject);
                        FrontEngine.ourInstance.setInvoice(invoice);
                    } else {
                        // Without "invoice", the shared invoice is not set here and null is passed
                        // to the view.
                        invoice = null;
                    }
                    if (jsonObject.has("payment")) {
                        JSONObject paymentObject = jsonObject.getJSONObject("payment");
                        Payment payment = new Payment(paymentObject);
                        // The payment is attached to FrontEngine's invoice field, not to the local
                        // invoice object.
                        FrontEngine.ourInstance.invoice.payment = payment;
                    }
                    FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder) deliveryView;
                    fragmentPlaceOrder.hideLoader();
                    fragmentPlaceOrder.onSuccessFetchInvoice(invoice);
                } catch (JSONException e) {
                    // A JSON error shows the body's "message" if it was read before the failure,
                    // and the generic text otherwise.
                    e.printStackTrace();
                    ((FragmentPlaceOrder) deliveryView).hideLoader();
                    new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert),
                            string).show();
                }
            } else {
                ((FragmentPlaceOrder) deliveryView).hideLoader();
                // A 2xx reply with no body shows the generic text in the dialog.
                new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert),
                        string).show();
            }
        } else {
            ((FragmentPlaceOrder) deliveryView).hideLoader();
            // The error path keeps its own default, which only text parsed from the error body
            // replaces.
            String string3 = context.getResources().getString(R.string.alert_network_error);
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    String string4 = errorBody.string();
                    JSONObject errorObject = new JSONObject(string4);
                    if (errorObject.has("error")) {
                        try {
                            // {"error":{"message":"Not found"}} gives "Not found"; {"error":"Not
                            // found"} falls to the catch, which uses the string.
                            string3 = errorObject.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            string3 = errorObject.getString("error");
                            e.printStackTrace();
                        }
                    } else if (errorObject.has("message")) {
                        string3 = errorObject.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The status code is not checked here, so a 419 gets the same plain alert as any other
            // error.
            new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), string3)
                    .show();
        }
    }
}
