/*
 * Handles the reply to a profile update made while placing an order. When the reply carries a user
 * object, its fields are copied into the shared FrontEngine user and a resend-OTP request is
 * chained. The password given at construction is not sent here; it goes to OrderResendOtpCallback,
 * which forwards it to the OTP verification screen. Error statuses hide the loader and report a
 * message from the error body, except 419, which shows a dialog confirmed through
 * OrderProfileUpdateLogoutListener. The success path with a user returns without hiding the
 * loader, so the loader stays up while the next request runs.
 */
package com.app.zapp.ui.deliveryVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentPlaceOrder;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderProfileUpdateCallback implements Callback<Object> {
    /**
     * Kept only to hand on to OrderResendOtpCallback; this class reads it nowhere else.
     */
    public final String password;
    public final DeliveryPresenterImpl presenter;

    public OrderProfileUpdateCallback(DeliveryPresenterImpl presenter, String str) {
        this.presenter = presenter;
        this.password = str;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        Context context = deliveryPresenterImpl.context;
        // Default message; a branch overwrites it only when the reply supplies its own text.
        String network_error = deliveryPresenterImpl.context.getString(R.string.alert_network_error);
        if (!response.isSuccessful()) {
            ((FragmentPlaceOrder) this.presenter.deliveryView).hideLoader();
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    JSONObject jSONObject = new JSONObject(errorBody.string());
                    if (jSONObject.has("error")) {
                        // With no inner catch here, an "error" value that is not an object with
                        // "message", such as {"error":"Bad"}, throws, and the outer catch reports
                        // the generic text.
                        network_error = jSONObject.getJSONObject("error").getString("message");
                    } else if (jSONObject.has("message")) {
                        network_error = jSONObject.getString("message");
                    }
                    // Status 419 is reported in a dialog
                    if (response.raw().code() == 419) {
                        String ok = context.getString(R.string.ok);
                        CustomDialog customDialog = new CustomDialog(context, 0, ok, "", context.getString(R.string.alert), network_error);
                        customDialog.mConfirmClickListener = new OrderProfileUpdateLogoutListener(this);
                        customDialog.show();
                    } else {
                        ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(network_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(network_error);
                } catch (IOException e2) {
                    e2.printStackTrace();
                    ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(network_error);
                }
            } else {
                ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(network_error);
            }
        } else if (response.body() != null) {
            try {
                // Gson re-serializes the untyped body so that its keys can be read with org.json.
                JSONObject jSONObject2 = new JSONObject(this.presenter.gson.toJson(response.body()));
                if (jSONObject2.has("message")) {
                    network_error = jSONObject2.getString("message");
                }
                if (jSONObject2.has("avatar")) {
                    jSONObject2.getString("avatar");
                }
                // Only keys present in "user" overwrite the cached fields; absent keys leave the
                // previous values in place.
                if (jSONObject2.has("user")) {
                    JSONObject jSONObject3 = jSONObject2.getJSONObject("user");
                    if (jSONObject3.has("full_name")) {
                        FrontEngine.ourInstance.user.fullName = jSONObject3.getString("full_name");
                    }
                    if (jSONObject3.has("email")) {
                        FrontEngine.ourInstance.user.userEmail = jSONObject3.getString("email");
                    }
                    if (jSONObject3.has("dob")) {
                        FrontEngine.ourInstance.user.dob = jSONObject3.getString("dob");
                    }
                    if (jSONObject3.has("nickname")) {
                        FrontEngine.ourInstance.user.nickname = jSONObject3.getString("nickname");
                    }
                    if (jSONObject3.has("avatar")) {
                        jSONObject3.getString("avatar");
                    }
                    if (jSONObject3.has("profile_pic")) {
                        FrontEngine.ourInstance.user.userProfilePic = jSONObject3.getString("profile_pic");
                    }
                    if (jSONObject3.has("mobile_number")) {
                        FrontEngine.ourInstance.user.userMobileNumber = jSONObject3.getString("mobile_number");
                    }
                    // The OTP is requested for the cached user's queryId, which this reply does
                    // not change; the presenter and the password travel on to the next callback.
                    this.presenter.apiService.resendOTP(FrontEngine.ourInstance.getHeaders(context, true), FrontEngine.ourInstance.user.queryId).enqueue(new OrderResendOtpCallback(this.presenter, this.password));
                    return;
                }
                ((FragmentPlaceOrder) this.presenter.deliveryView).hideLoader();
                ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(network_error);
            } catch (JSONException e3) {
                e3.printStackTrace();
                ((FragmentPlaceOrder) this.presenter.deliveryView).hideLoader();
                ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(network_error);
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        // Transport failures hide the loader and report the localized network-error text.
        DeliveryPresenterImpl deliveryPresenterImpl = this.presenter;
        ((FragmentPlaceOrder) deliveryPresenterImpl.deliveryView).hideLoader();
        ((FragmentPlaceOrder) this.presenter.deliveryView).onResponseError(this.presenter.context.getResources().getString(R.string.alert_network_error));
    }
}
