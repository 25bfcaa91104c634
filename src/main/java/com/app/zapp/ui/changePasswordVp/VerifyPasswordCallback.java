/*
 * Handles a server reply for ChangePasswordActivity. A successful status with a body hides the
 * progress indicator and calls onSuccessVerified. A non-successful status hides the indicator and
 * passes onErrorVerifyPin a message. That message comes from the error body's "error" or "message"
 * string, or is the network-error text when neither is found.
 */
package com.app.zapp.ui.changePasswordVp;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.ui.ChangePasswordActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyPasswordCallback implements Callback<Object> {

    public final ChangePasswordImpl changePasswordImpl;

    public String message;

    public VerifyPasswordCallback(ChangePasswordImpl changePasswordImpl) {
        this.changePasswordImpl = changePasswordImpl;
        this.message = "";

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable error) {
        ((ChangePasswordActivity) changePasswordImpl.changePasswordView).hideProgress();
        // Transport failures take the same onErrorVerifyPin path, using the generic network-error
        // text.
        message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
        ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorVerifyPin(message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Unlike the password-change reply, success here needs both a 2xx status and a body.
        if (response.isSuccessful()) {

            if (response.body() != null) {
                ((ChangePasswordActivity) changePasswordImpl.changePasswordView).hideProgress();
                ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onSuccessVerified();
            }

        } else {
            ((ChangePasswordActivity) changePasswordImpl.changePasswordView).hideProgress();

            if (response.errorBody() != null) {
                try {

                    JSONObject jsonObject = new JSONObject(response.errorBody().string());
                    // "error" is preferred over "message" when both keys are present.
                    if (jsonObject.has("error")) {
                        message = jsonObject.getString("error");
                    } else if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                }
                catch (JSONException e) {
                    e.printStackTrace();
                    if (message.equals("")) {
                        message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
                    }
                    ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorVerifyPin(message);
                } catch (IOException r) {
                    r.printStackTrace();
                    if (message.equals("")) {
                        message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
                    }
                    ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorVerifyPin(message);
                }
            }

            // If the error body held neither key, message is still empty and becomes the
            // network-error text.
            if (message.equals("")) {
                message = ((Context) changePasswordImpl.changePasswordView).getString(R.string.alert_network_error);
            }
            ((ChangePasswordActivity) changePasswordImpl.changePasswordView).onErrorVerifyPin(message);
        }
    }
}
