/*
 * Handles the resend-OTP reply that OrderProfileUpdateCallback requests. A parsed success body
 * hides the keyboard and opens the OTP verification screen with the tag "OrderScreen" and the
 * stored password. Every other outcome hides the loader and reports an error, except some status
 * codes, which show FrontEngine's maintenance dialog instead. Loader and error calls go through
 * the DeliveryView interface, while navigation casts the view to FragmentPlaceOrder and its
 * activity to MainActivity.
 */
package com.app.zapp.ui.deliveryVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderResendOtpCallback implements Callback<Object> {
    public final DeliveryPresenterImpl presenter;
    /**
     * Forwarded unchanged to openFragmentOtpVerification.
     */
    public final String password;
    public String message;

    public OrderResendOtpCallback(DeliveryPresenterImpl paramDeliveryPresenterImpl, String password) {
        this.presenter = paramDeliveryPresenterImpl;
        this.password = password;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        presenter.deliveryView.hideLoader();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.deliveryView.onResponseError(message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                try {
                    String objectResponse = presenter.gson.toJson(object);
                    JSONObject jsonObject = new JSONObject(objectResponse);
                    // The message is stored, but navigation below goes ahead whether or not the
                    // body had one.
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    presenter.deliveryView.hideLoader();
                    FragmentPlaceOrder order = (FragmentPlaceOrder) presenter.deliveryView;
                    // The activity held by the fragment's weak reference is used twice: to hide
                    // the keyboard for the password field and, cast to MainActivity, to open the
                    // verification screen.
                    order.helper.hideKeyboard(order.weakReference.get(), order.binding.passwordEt);
                    ((MainActivity) order.weakReference.get()).openFragmentOtpVerification("OrderScreen", password);
                } catch (JSONException e) {
                 e.printStackTrace();
                    presenter.deliveryView.hideLoader();
                    message = presenter.context.getString(R.string.alert_network_error);
                    presenter.deliveryView.onResponseError(message);
                }
            } else {
                // A 2xx reply with no body is reported as a network error.
                presenter.deliveryView.hideLoader();

                message = presenter.context.getString(R.string.alert_network_error);
                presenter.deliveryView.onResponseError(message);

            }
        } else {
            presenter.deliveryView.hideLoader();
            Context context=presenter.context;
            message = context.getString(R.string.alert_network_error);
            int statusCode = response.raw().code();
            // Codes 500 and above, 408 and 4 skip the error-body parse and show the maintenance
            // dialog without calling onResponseError; a 503 stops here, while a 404 goes on to the
            // parse.
            if (statusCode >= 500 || statusCode == 4 || statusCode==408) {
                FrontEngine.getInstance().showMaintenanceDialog(context);
                return;
            }
            DeliveryView deliveryView=presenter.deliveryView;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    String str = errorBody.string();
                    JSONObject jSONObject = new JSONObject(str);
                    if (jSONObject.has("error")) {
                        try {
                            // Nested catches try error.message first, then "error" as a plain
                            // string; if both fail, the generic text set above remains.
                            message = jSONObject.getJSONObject("error").getString("message");
                        } catch (JSONException exception) {
                            try {
                                message= jSONObject.getString("error");
                                exception.printStackTrace();
                            } catch (JSONException exception1) {

                                exception1.printStackTrace();
                                // The error is reported once, by the unconditional call after
                                // the try.
                            }
                        }

                    } else if (jSONObject.has("message")) {
                        message = jSONObject.getString("message");
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }
            // Runs for every non-2xx code not sent to the maintenance dialog, whether or not the
            // error body parsed.
            deliveryView.onResponseError(message);
        }
    }
}
