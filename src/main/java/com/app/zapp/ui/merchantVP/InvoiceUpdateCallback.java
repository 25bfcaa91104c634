/*
 * Handles the reply to an invoice update for the merchant-home presenter. A successful body with
 * an "invoice" object replaces the shared invoice in FrontEngine. Every other outcome only records
 * text in the message field, which this class does not pass to any view. For a non-success reply
 * the text comes from the error body, and status 419 also shows it in a dialog whose confirm logs
 * the user out.
 */
package com.app.zapp.ui.merchantVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class InvoiceUpdateCallback implements Callback<Object> {

    public final MerchantHomePresenter presenter;
    /**
     * Starts empty and keeps the last error text set by either callback.
     */
    public String message;

    public InvoiceUpdateCallback(MerchantHomePresenter presenter) {
        this.presenter = presenter;
        message = "";
    }

    public void onFailure(Call<Object> call, Throwable th) {
        message = presenter.context.getResources().getString(R.string.alert_network_error);
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String json = presenter.gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json);
                    // A body without an "invoice" key leaves the stored invoice and the message
                    // unchanged.
                    if (jsonObject.has("invoice")) {
                        Invoice invoice = new Invoice(jsonObject.getJSONObject("invoice"));
                        FrontEngine.ourInstance.setInvoice(invoice);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    message = presenter.context.getResources().getString(R.string.alert_network_error);
                }
            } else {
                message = presenter.context.getResources().getString(R.string.alert_network_error);
            }
            return;
        }
        final Context context = presenter.context;
        // Default text, kept when the error body is missing, unparseable or has neither "error"
        // nor "message".
        message = context.getResources().getString(R.string.alert_network_error);
        JSONObject jsonObject2;
        try {
            if (response.errorBody() != null) {
                jsonObject2 = new JSONObject(response.errorBody().string());
                if (jsonObject2.has("error")) {
                    try {
                        // A plain-string "error" makes getJSONObject throw, so the catch takes the
                        // string itself; for example, {"error":"Closed"} gives "Closed".
                        message = jsonObject2.getJSONObject("error").getString("message");
                    } catch (JSONException e2) {
                        message = jsonObject2.getString("error");
                        e2.printStackTrace();
                    }
                } else {
                    if (jsonObject2.has("message")) {
                        message = jsonObject2.getString("message");
                    }
                }
                if (response.raw().code() == 419) {
                    final CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                            "", context.getString(R.string.alert), message);
                    customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                        // Confirming closes the dialog and logs out with the presenter's context
                        // captured above.
                        public void onClick(CustomDialog customDialog) {
                            customDialog.dismiss();
                            Utils.logoutUser(context);
                        }
                    };
                    customDialog.show();
                }
            }
        } catch (JSONException e3) {
            // Parse or read failures are only printed, leaving the default text.
            e3.printStackTrace();
        } catch (IOException e4) {
            e4.printStackTrace();
        }
    }
}
