/*
 * Handles the reply to a cash-payment request on the payment fragment. Every path first hides the
 * fragment's progress, then reports success through onResponseSucces or an error text through
 * onResponseError. A successful body may carry a "payment" and, alongside it, an "invoice", and
 * both are stored in FrontEngine. HTTP 419 replies instead show an alert whose confirm handler,
 * CashPaymentLogoutListener, logs the user out.
 */
package com.app.zapp.ui.paymentVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Payment;
import com.app.zapp.ui.fragments.FragmentPayment;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CashPaymentCallback implements Callback<Object> {
    public final PaymentPresenterImpl presenter;

    public CashPaymentCallback(final PaymentPresenterImpl presenter) {
        this.presenter = presenter;
    }

    /**
     * Called when the call fails without a usable reply; the user sees the generic network-error
     * text.
     */
    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        ((FragmentPayment) this.presenter.PaymentView).hideProgress();
        final String string = this.presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentPayment) this.presenter.PaymentView).onResponseError(string);
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        if (response.isSuccessful()) {
            final Object body = response.body();
            if (body != null) {
                try {
                    final String json = this.presenter.gson.toJson(body);
                    final JSONObject jsonObject = new JSONObject(json);
                    // The invoice is read only when "payment" exists too. Success is reported even
                    // when neither key is present, as long as the body parses.
                    if (jsonObject.has("payment")) {
                        final JSONObject jsonObject2 = jsonObject.getJSONObject("payment");
                        final Payment payment = new Payment(jsonObject2);
                        if (jsonObject.has("invoice")) {
                            final Invoice invoice = new Invoice(jsonObject.getJSONObject("invoice"));
                            // setInvoice runs before the payment is attached through getInvoice(),
                            // so the attach targets whatever FrontEngine holds after this store.
                            FrontEngine.ourInstance.setInvoice(invoice);
                            FrontEngine.ourInstance.getInvoice().payment = payment;
                        }
                    }
                    ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                    ((FragmentPayment) this.presenter.PaymentView).onResponseSucces();
                }
                catch (JSONException ex) {
                    // A non-object "payment" or "invoice" lands here and is reported as the
                    // network-error text.
                    ex.printStackTrace();
                    ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                    final String string = this.presenter.context.getResources().getString(R.string.alert_network_error);
                    ((FragmentPayment) this.presenter.PaymentView).onResponseError(string);
                }
            }
            else {
                ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                final String string2 = this.presenter.context.getResources().getString(R.string.alert_network_error);
                ((FragmentPayment) this.presenter.PaymentView).onResponseError(string2);
            }
        }
        else {
            ((FragmentPayment) this.presenter.PaymentView).hideProgress();
            final Context context = this.presenter.context;
            // Default text, kept when the error body is null or cannot be read or parsed.
            String str = context.getResources().getString(R.string.alert_network_error);
            final PaymentView view = this.presenter.PaymentView;
            final ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    final JSONObject jsonObject2 = new JSONObject(errorBody.string());
                    // Resolution order: "error" as an object with "message"; if that throws,
                    // "error" read as a string; otherwise top-level "message". Example:
                    // {"error":"Card declined"} yields "Card declined", while
                    // {"error":{"message":"Expired"}} yields "Expired".
                    if (jsonObject2.has("error")) {
                        try {
                            str = jsonObject2.getJSONObject("error").getString("message");
                        }
                        catch (JSONException ex2) {
                            str = jsonObject2.getString("error");
                            ex2.printStackTrace();
                        }
                    }
                    else if (jsonObject2.has("message")) {
                        str = jsonObject2.getString("message");
                    }
                    // 419: confirm with the user, then log out
                    if (response.raw().code() == 419) {
                        // The 419 branch is reached only when the error body parsed as JSON;
                        // otherwise the catches below report the text as a normal error and no
                        // logout happens. For this status the dialog replaces onResponseError.
                        final CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), str);
                        customDialog.setOnConfirmClickListener(new CashPaymentLogoutListener(this));
                        customDialog.show();
                    }
                    else {
                        ((FragmentPayment) view).onResponseError(str);
                    }
                }
                catch (IOException ex3) {
                    // Read and parse failures still report str, which holds the text resolved
                    // before the failure, or the default.
                    ex3.printStackTrace();
                    ((FragmentPayment) view).onResponseError(str);
                }
                catch (JSONException ex4) {
                    ex4.printStackTrace();
                    ((FragmentPayment) view).onResponseError(str);
                }
            }
            else {
                ((FragmentPayment) view).onResponseError(str);
            }
        }
    }
}
