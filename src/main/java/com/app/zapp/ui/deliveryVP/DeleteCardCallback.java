/*
 * Handles the server's reply to a card-deletion request on the place-order screen, reaching the
 * view, context and Gson instance through the presenter in every branch. A successful reply with a
 * body hides the view's loader and passes the query ID given at construction to
 * onDeleteCardSuccess. Every other outcome hides the loader and calls onResponseError. The error
 * text comes from the error body when that parses, and otherwise from the localized network-error
 * string. Each branch casts the presenter's deliveryView to FragmentPlaceOrder, so that view must
 * be a FragmentPlaceOrder or the cast throws.
 */
package com.app.zapp.ui.deliveryVP;

import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteCardCallback implements Callback<Object> {
    public final DeliveryPresenterImpl presenter;
    /**
     * Query ID passed unchanged to onDeleteCardSuccess when the deletion succeeds.
     */
    public final String val$queryID;
    /**
     * Starts empty and is overwritten by each branch before it is handed to onResponseError.
     */
    public String message;

    public DeleteCardCallback(DeliveryPresenterImpl deliveryPresenterImpl, String str) {
        this.presenter = deliveryPresenterImpl;
        this.val$queryID = str;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable th) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder) deliveryPresenterImpl.deliveryView;
        fragmentPlaceOrder.hideLoader();
        // Every transport failure, whatever the Throwable, reports the same localized
        // network-error text.
        this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
        fragmentPlaceOrder.onResponseError(this.message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        if (response.isSuccessful()) {
            Object body = response.body();
            if (body != null) {
                DeliveryView deliveryView = deliveryPresenterImpl.deliveryView;
                try {
                    // The body is an untyped Object, so Gson writes it back to JSON text and
                    // org.json parses that text to read its fields.
                    String json = deliveryPresenterImpl.gson.toJson(body);
                    JSONObject jsonObject = new JSONObject(json);
                    // A body without "message" still reaches the success call below; the value
                    // read here is not passed to the view.
                    if (jsonObject.has("message")) {
                        this.message = jsonObject.getString("message");
                    }
                    FragmentPlaceOrder fragmentPlaceOrder = (FragmentPlaceOrder) deliveryView;
                    fragmentPlaceOrder.hideLoader();
                    fragmentPlaceOrder.onDeleteCardSuccess(this.val$queryID);
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                    FragmentPlaceOrder fragmentPlaceOrder2 = (FragmentPlaceOrder) deliveryPresenterImpl.deliveryView;
                    fragmentPlaceOrder2.hideLoader();
                    this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
                    fragmentPlaceOrder2.onResponseError(this.message);
                    return;
                }
            }
            // A success status with a null body, such as an empty 204 reply, is reported the same
            // way as a network error.
            FragmentPlaceOrder fragmentPlaceOrder4 = (FragmentPlaceOrder) deliveryPresenterImpl.deliveryView;
            fragmentPlaceOrder4.hideLoader();
            this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
            fragmentPlaceOrder4.onResponseError(this.message);
            return;
        }
        FragmentPlaceOrder fragmentPlaceOrder6 = (FragmentPlaceOrder) deliveryPresenterImpl.deliveryView;
        fragmentPlaceOrder6.hideLoader();
        // The generic text is the default; the error-body parse below replaces it only when a
        // usable key is found.
        this.message = deliveryPresenterImpl.context.getResources().getString(R.string.alert_network_error);
        DeliveryView deliveryView4 = deliveryPresenterImpl.deliveryView;
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                String string5 = errorBody.string();
                JSONObject errorObject = new JSONObject(string5);
                // Tries error.message first; if "error" is a plain string, the inner catch uses
                // that string instead, so {"error":"Card not found"} gives "Card not found".
                if (errorObject.has("error")) {
                    try {
                        this.message = errorObject.getJSONObject("error").getString("message");
                    } catch (JSONException e3) {
                        this.message = errorObject.getString("error");
                        e3.printStackTrace();
                    }
                } else if (errorObject.has("message")) {
                    this.message = errorObject.getString("message");
                }
            } catch (JSONException e4) {
                e4.printStackTrace();
            } catch (IOException e5) {
                e5.printStackTrace();
            }
        }
        FragmentPlaceOrder fragmentPlaceOrder7 = (FragmentPlaceOrder) deliveryView4;
        // The loader was already hidden above, so this call is the last step on every non-2xx
        // path.
        fragmentPlaceOrder7.onResponseError(this.message);
    }
}
