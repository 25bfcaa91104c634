/*
 * Handles the checkout reply for the delivery screen. A successful body is converted through the
 * presenter's Gson and parsed as a JSONObject. If that parse succeeds, the invoice given at
 * construction is stored on FragmentPlaceOrder, and the fragment's amount and address are
 * refreshed. Transport failures, empty bodies, JSON errors and error statuses are all reported
 * through deliveryView.onResponseError. For error statuses the text comes from the error body when
 * one can be read.
 */
package com.app.zapp.ui.deliveryVP;

import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckoutCallback implements Callback<Object> {
    public final DeliveryPresenterImpl presenter;
    /**
     * The invoice to apply to the fragment. It replaces the fragment's invoice only after a
     * successful reply whose body parses as JSON.
     */
    public final Invoice invoice;

    public CheckoutCallback(DeliveryPresenterImpl presenter, Invoice invoice) {
        this.presenter = presenter;
        this.invoice = invoice;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        // Transport failures have no server text, so the generic network-error string is used.
        String message = presenter.context.getResources().getString(R.string.alert_network_error);
        presenter.deliveryView.onResponseError(message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        if (response.isSuccessful()) {
            Object object= response.body();
            if (object!= null) {
                try {
                    String responseObj=presenter.gson.toJson(object);
                    // A JSONException here skips the invoice update and reports a network error
                    // instead.
                    JSONObject jsonObject = new JSONObject(responseObj);
                    if (jsonObject.has("message")) {
                        jsonObject.getString("message");
                    }
                    FragmentPlaceOrder order = (FragmentPlaceOrder) presenter.deliveryView;
                    order.invoice = invoice;
                    // Both refreshes run only on this path, after a successful reply with a body
                    // that parses.
                    order.updateAmount();
                    order.updateAddress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    String message = presenter.context.getResources().getString(R.string.alert_network_error);
                    presenter.deliveryView.onResponseError(message);
                }
            } else {
                String message = presenter.context.getResources().getString(R.string.alert_network_error);
                presenter.deliveryView.onResponseError(message);
            }

        } else {
            // The message starts as the network-error text, so a missing or unreadable error body
            // still yields a message.
            String message = presenter.context.getResources().getString(R.string.alert_network_error);
            DeliveryView deliveryView=presenter.deliveryView;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    String str = errorBody.string();
                    JSONObject jSONObject = new JSONObject(str);
                    // "error" wins over "message". A nested {"message":...} under "error" is tried
                    // before reading "error" as a plain string.
                    if (jSONObject.has("error")) {
                        try {
                            message = jSONObject.getJSONObject("error").getString("message");
                        } catch (JSONException exception) {
                            // If "error" is not a string, this throws to the outer JSONException
                            // catch, and the default message is reported once after the try.
                            message = jSONObject.getString("error");
                            exception.printStackTrace();
                        }

                    } else if (jSONObject.has("message")) {
                        message = jSONObject.getString("message");
                    }
                } catch (JSONException exception) {
                    exception.printStackTrace();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            // Runs after any catch above; the catches only log, so the error is reported once.
            deliveryView.onResponseError(message);
        }
    }
}
