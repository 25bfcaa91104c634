/*
 * Handles the answer to mobile OTP verification during sign-up. A 2xx body whose JSON has a
 * "message" key hides progress and calls signUpOtpPhoneSuccess, the same handler
 * MobileSignUpCallback uses for an already verified number. Other outcomes call signUpOtpError
 * with a message from the error body or the network error text. The exceptions are codes of 500 or
 * more, 408 and code 4, which open the maintenance dialog.
 */
package com.app.zapp.ui.LoginSignUpVP;

import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VerifyMobileOtpCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;
    public String message;

    public VerifyMobileOtpCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl) {
        presenter = loginSignUpPresenterImpl;
        message = "";
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // A missing "message" key throws JSONException, which turns a 2xx answer into
                    // an OTP error with the network error text.
                    message = new JSONObject(presenter.gson.toJson(obj)).getString("message");
                    presenter.loginSignUpView.hideProgress();
                    presenter.loginSignUpView.signUpOtpPhoneSuccess();
                } catch (JSONException e) {
                    presenter.loginSignUpView.hideProgress();
                    message = presenter.context.getString(R.string.alert_network_error);
                    presenter.loginSignUpView.signUpOtpError(message);
                }
            } else {
                presenter.loginSignUpView.hideProgress();
                message = presenter.context.getString(R.string.alert_network_error);
                presenter.loginSignUpView.signUpOtpError(message);
            }
        } else {
            presenter.loginSignUpView.hideProgress();
            int statusCode = response.raw().code();
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
            } else {
                // The network error text is the default, and the error body can replace it.
                message = presenter.context.getString(R.string.alert_network_error);
                ResponseBody raw = response.errorBody();
                if (raw != null) {
                    try {
                        JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                        // Here "error" is read as a single value rather than as an object holding
                        // "message". A top-level "message" is used only when "error" is absent.
                        if (orderErrorJsonObject.has("error")) {
                            message = orderErrorJsonObject.getString("error");
                        } else if (orderErrorJsonObject.has("message")) {
                            message = orderErrorJsonObject.getString("message");
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        presenter.loginSignUpView.signUpOtpError(message);
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        presenter.loginSignUpView.signUpOtpError(message);
                    }
                }
                // Reached whether or not an error body exists, so every non-maintenance failure
                // status reports through signUpOtpError.
                presenter.loginSignUpView.signUpOtpError(message);
            }
        }
    }

    /**
     * A request that fails without an HTTP response reports the network error text through
     * signUpOtpError.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.signUpOtpError(message);
    }
}
