/*
 * Handles the reply to a wallet invoice request on the payment fragment. A successful body with an
 * "invoice" has it stored in FrontEngine and passed, with the channel query id given at
 * construction, to the presenter's confirmationDilaog. Every other outcome hides the fragment's
 * progress and shows a CustomDialog alert with a server message or the network-error text.
 */
package com.app.zapp.ui.paymentVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.fragments.FragmentPayment;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletInvoiceCallback implements Callback<Object> {
    public final PaymentPresenterImpl presenter;
    public final Context context;
    public final String channelQueryID;
    /**
     * Starts empty and is only written by onFailure; onResponse declares a local message that
     * shadows it.
     */
    public String message;

    public WalletInvoiceCallback(final PaymentPresenterImpl presenter, final Context context, final String channelQueryID) {
        this.presenter = presenter;
        this.context = context;
        this.channelQueryID = channelQueryID;
        this.message = "";
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        ((FragmentPayment) this.presenter.PaymentView).hideProgress();
        // Stores the network-error text in the field and shows it in an alert, without notifying
        // the fragment beyond hiding progress.
        this.message = this.context.getResources().getString(R.string.alert_network_error);
        new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), this.message).show();
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        // Local text for the success path: the network-error text, unless the body's "message" is
        // read before a failure. In {"message":"Low balance","invoice":7}, getJSONObject throws
        // and "Low balance" is shown.
        String message = this.context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            final Object body = response.body();
            if (body != null) {
                try {
                    // Gson re-serializes the untyped body so org.json can read its keys.
                    final String json = this.presenter.gson.toJson(body);
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // If the body has no "invoice", an error is shown instead of opening
                    // confirmationDilaog.
                    Invoice invoice = null;
                    if (jsonObject.has("invoice")) {
                        final JSONObject jsonObject2 = jsonObject.getJSONObject("invoice");
                        invoice = new Invoice(jsonObject2);
                        FrontEngine.ourInstance.setInvoice(invoice);
                    }
                    ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                    if (invoice != null) {
                        this.presenter.confirmationDilaog(this.context, invoice, this.channelQueryID);
                    }
                    else {
                        new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), this.context.getResources().getString(R.string.alert_network_error)).show();
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                    new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), message).show();
                }
            }
            else {
                ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                // A 2xx reply with a null body shows the network-error text, since message is not
                // reassigned on this path.
                new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), message).show();
            }
        }
        else {
            ((FragmentPayment) this.presenter.PaymentView).hideProgress();
            // For unsuccessful replies the text is resolved as nested "error" then "message", then
            // "error" as a string, then top-level "message", else the network-error default; HTTP
            // 419 gets no special handling here.
            String str = this.context.getResources().getString(R.string.alert_network_error);
            final ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    final JSONObject jsonObject3 = new JSONObject(errorBody.string());
                    if (jsonObject3.has("error")) {
                        try {
                            str = jsonObject3.getJSONObject("error").getString("message");
                        }
                        catch (JSONException ex2) {
                            str = jsonObject3.getString("error");
                            ex2.printStackTrace();
                        }
                    }
                    else if (jsonObject3.has("message")) {
                        str = jsonObject3.getString("message");
                    }
                }
                catch (JSONException ex3) {
                    ex3.printStackTrace();
                    new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), str).show();
                }
                catch (IOException ex4) {
                    ex4.printStackTrace();
                    new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), str).show();
                }
            }
            // Runs for every unsuccessful reply after the parsing attempt, including a null error
            // body, showing the resolved text.
            new CustomDialog(this.context, 0, this.context.getString(R.string.ok), "", this.context.getString(R.string.alert), str).show();
        }
    }
}
