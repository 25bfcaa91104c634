/*
 * Handles the Retrofit result of a place-order request for the delivery presenter and turns the
 * server's JSON into view callbacks. On success it re-serializes the body with the presenter's
 * Gson, stores any invoice and payment in the FrontEngine singleton, logs the placed-order events
 * and reports success with the card hash's query_id or an empty string. On failure it first
 * dismisses the fragment's dialogPOD, then takes a message from the error body and routes to
 * logout, a card-check redirect, card cleanup, an invoice-viewing alert or a plain error. The view
 * must be a FragmentPlaceOrder and the context a MainActivity, since both are cast directly.
 */
package com.app.zapp.ui.deliveryVP;

import android.app.Dialog;
import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Payment;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Typed as Callback<Object>, so the body arrives as Gson's generic structure and is turned back
 * into JSON before it is read.
 */
public final class PlaceOrderCallback implements Callback<Object> {

    public final DeliveryPresenterImpl presenter;
    /**
     * Card payment parameters sent with the order; when null, success reports an empty query id.
     * It is also passed back to the view when the CSC/CVV must be entered again.
     */
    public final HashMap cardPaymentHash;
    /**
     * message, status, url and code are filled from the error body in onResponse and decide which
     * branch handles the failure.
     */
    public String message;
    public String status;
    public String url;
    public String code;
    /**
     * Set from an order_placement flag in the error body; when true the failure is shown as an
     * alert whose button opens the placed order's invoice.
     */
    public boolean orderPlacement;

    public PlaceOrderCallback(DeliveryPresenterImpl paramDeliveryPresenterImpl, HashMap paramHashMap) {
        this.presenter = paramDeliveryPresenterImpl;
        this.cardPaymentHash = paramHashMap;

        // url starts empty rather than null, so a redirect code with no url still hands the view a
        // non-null string.
        url = "";
        orderPlacement = false;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // A transport failure, with no HTTP response at all, closes the pending dialog and shows
        // the generic network-error text.
        Dialog dialog = ((FragmentPlaceOrder) this.presenter.deliveryView).dialogPOD;
        if (dialog != null) {
            dialog.dismiss();
        }
        message = this.presenter.context.getResources().getString(R.string.alert_network_error);
        presenter.deliveryView.onResponseErrorPlaceOrder(message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                try {
                    // Converting to a string lets org.json test for optional keys with has().
                    String objectResponse = presenter.gson.toJson(object);
                    JSONObject jsonObject = new JSONObject(objectResponse);
                    if (jsonObject.has("invoice")) {
                        JSONObject invoice = jsonObject.getJSONObject("invoice");
                        Invoice invoiceObject = new Invoice(invoice);
                        FrontEngine.getInstance().setInvoice(invoiceObject);
                    }
                    ((MainActivity)presenter.context).logAnalyticEvent("CartOrderPlaced");
                    ((MainActivity)presenter.context).logFbEvent("CartOrderPlaced");
                    if (jsonObject.has("payment")) {
                        JSONObject payment = jsonObject.getJSONObject("payment");
                        Payment paymentObject = new Payment(payment);
                        // The payment is attached to whatever invoice FrontEngine holds; when this
                        // response also carried an invoice, that is the one stored just above.
                        FrontEngine.getInstance().getInvoice().payment = paymentObject;

                    }
                    // The query_id comes from the request's card hash, not from the response.
                    if (cardPaymentHash != null) {
                        String queryId = (String) cardPaymentHash.get("query_id");
                        presenter.deliveryView.onResponseSuccessPlaceOrder(queryId);
                    } else {
                        presenter.deliveryView.onResponseSuccessPlaceOrder("");
                    }

                } catch (JSONException e) {

                    // A success body that is not valid JSON is treated like a network error.
                    e.printStackTrace();
                    Dialog dialog = ((FragmentPlaceOrder) this.presenter.deliveryView).dialogPOD;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    message = presenter.context.getResources().getString(R.string.alert_network_error);
                    presenter.deliveryView.onResponseErrorPlaceOrder(message);
                }
            } else {
                // A successful status with a null body is also reported as a network error.
                Dialog dialog = ((FragmentPlaceOrder) presenter.deliveryView).dialogPOD;
                if (dialog != null) {
                    dialog.dismiss();
                }
                message = presenter.context.getResources().getString(R.string.alert_network_error);
                presenter.deliveryView.onResponseErrorPlaceOrder(message);
            }
        } else {

            DeliveryView deliveryView=presenter.deliveryView;
            // Both variables refer to the same view and are used interchangeably below.
            DeliveryView deliveryView1=presenter.deliveryView;
            Dialog dialog = ((FragmentPlaceOrder) deliveryView).dialogPOD;
            if (dialog != null) {
                dialog.dismiss();
            }
            Context context=presenter.context;
            // This default text stays unless the error body supplies a message.
            message = context.getResources().getString(R.string.alert_network_error);
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    // An IOException while reading, or text that is not JSON, falls to the catches
                    // at the end, which report the default message.
                    String str = errorBody.string();
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("error")) {
                        try {
                            // Handles the form
                            // {"error":{"message":"Declined","order_placement":true}}, which gives
                            // message "Declined" and orderPlacement true.
                            JSONObject object = jSONObject.getJSONObject("error");
                            if (object.has("message")) {
                                message = object.getString("message");
                            }
                            if (object.has("order_placement")) {
                                orderPlacement=object.getBoolean("order_placement");
                            }
                        } catch (JSONException exception) {
                            try {
                                // If error is a plain string, it becomes the message; if even that
                                // read fails, the current message is reported and the 419,
                                // redirect and card checks are skipped.
                                message = jSONObject.getString("error");
                               exception.printStackTrace();
                            } catch (JSONException exception1) {

                                exception1.printStackTrace();
                                deliveryView1.onResponseErrorPlaceOrder(message);
                                return;
                            }
                        }

                    } else if (jSONObject.has("message")) {

                        // Handles the top-level form {"message":"...","order_placement":false},
                        // used when there is no error key.
                        message = jSONObject.getString("message");
                        if (jSONObject.has("order_placement")) {
                            orderPlacement = jSONObject.getBoolean("order_placement");
                        }
                    }
                    // This is the raw HTTP status, separate from the body's own status field.
                    int statusCode = response.raw().code();
                    // code and url are read only when the body also has a status.
                    if (jSONObject.has("status")) {
                        status = jSONObject.getString("status");
                        if (jSONObject.has("code")) {
                            code=jSONObject.getString("code");
                        }
                        if (jSONObject.has("url")) {
                            url=jSONObject.getString("url");
                        }
                    }
                    // A 419 status stops all other handling: the alert's OK button dismisses it
                    // and logs the user out.
                    if (statusCode == 419) {
                        CustomDialog dialog1 = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);
                        dialog1.mConfirmClickListener = dialog2 -> {
                            dialog2.dismiss();
                            Utils.logoutUser(presenter.context);
                        };
                        dialog1.show();
                        return;
                    }
                    // A redirect code with status "action_required" opens the card check; any
                    // other code goes on to the error handling below.
                    if (code!=null) {
                        if (code.equals("3DS_REDIRECT") && status.equals("action_required")) {
                            deliveryView1.threeDsecurePaymentDialogOpen(url, "3dPayment");
                            return;
                        }
                        if (code.equals("CVV_REDIRECT") && status.equals("action_required")) {
                            deliveryView1.threeDsecurePaymentDialogOpen(url, "cvvRedirect");
                            return;
                        }

                    }
                    // These exact server texts select card cleanup: the first has the view delete
                    // the card, the second passes the card hash and message so the view can clear
                    // the session and ask for the card or CSC/CVV again.
                    if (message.equals("Your card details can not be validated or missing information. Please try adding your card again.")) {
                        deliveryView1.deleteCardMissingDetails();
                        return;
                    }
                    if (message.equals("Your card details can not be validated or missing information. Please try adding your card or CSC/CVV again.")) {
                        deliveryView1.clearSessionIdView(cardPaymentHash,message);
                        return;
                    }
                    // With the first sample error body above, this shows "Declined" with a View
                    // button instead of a plain error.
                    if (orderPlacement) {
                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.view), "", context.getString(R.string.alert), message);
                        customDialog.mConfirmClickListener = dialog3 -> {
                            // Nothing is fetched when FrontEngine holds no invoice.
                            Invoice invoice = FrontEngine.getInstance().getInvoice();
                            if (invoice != null) {
                                deliveryView.showLoader();
                                HashMap hashMap = FrontEngine.getInstance().getHeaders(presenter.context, true);
                                String queryId = invoice.queryId;
                                // The stored invoice's queryId selects which invoice to load; the
                                // loader is shown before the request is queued.
                                presenter.apiService.fetchInvoice(hashMap, queryId).enqueue(new PlacedOrderInvoiceCallback(presenter));
                            }
                        };
                        customDialog.show();
                        return;
                    }
                    // Any failure not caught by an earlier branch ends here as a plain error with
                    // the chosen message.
                    deliveryView1.onResponseErrorPlaceOrder(message);

                } catch (IOException ex) {
                    ex.printStackTrace();
                    deliveryView1.onResponseErrorPlaceOrder(message);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    deliveryView1.onResponseErrorPlaceOrder(message);
                }
            }

        }
    }
}
