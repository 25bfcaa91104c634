/*
 * Handles the Retrofit reply to a request to resend the forgot-password OTP. A successful body
 * hides progress and restarts the view's OTP countdown through resetforgotPwdOtpTimer. Errors go
 * to signUpPhoneNumberError with the network-error text or a message taken from the error body.
 * Server-side statuses open the maintenance dialog and return early.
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

public final class ForgotPasswordResendOtpCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;
    public String message;

    public ForgotPasswordResendOtpCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl, String phone) {
        presenter = loginSignUpPresenterImpl;
        message = "";
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // The body is typed Object, so it is turned into JSON text with Gson and
                    // parsed again with org.json.
                    JSONObject jsonRootObject = new JSONObject(presenter.gson.toJson(obj));
                    if (jsonRootObject.has("message")) {
                        message = jsonRootObject.getString("message");
                    }
                    presenter.loginSignUpView.hideProgress();
                    // The countdown restarts only after the body parses as a JSON object; a body
                    // that does not parse takes the error branch below.
                    presenter.loginSignUpView.resetforgotPwdOtpTimer();
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.loginSignUpView.hideProgress();
                    message = presenter.context.getString(R.string.alert_network_error);
                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                    presenter.loginSignUpView.hideProgress();
                }
            } else {
                presenter.loginSignUpView.hideProgress();
                message = presenter.context.getString(R.string.alert_network_error);
                presenter.loginSignUpView.signUpPhoneNumberError(message);
                presenter.loginSignUpView.hideProgress();
            }
        } else {
            presenter.loginSignUpView.hideProgress();
            // Set in advance so the error branches below have text, even when the error body
            // yields no message.
            message = presenter.context.getString(R.string.alert_network_error);
            int statusCode = response.raw().code();
            // For example, a 500 or a 408 reply shows the maintenance dialog and returns, so no
            // error text reaches the view.
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
                return;
            }
            ResponseBody raw = response.errorBody();
            if (raw != null) {
                try {
                    // raw.string() reads the error body as text; a body that is not a JSON object
                    // throws JSONException, and the preset text is kept.
                    JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                    if (orderErrorJsonObject.has("error")) {
                        try {
                            // error is tried first as an object holding message; if error is a
                            // plain string such as {"error":"x"}, the catch reads x directly.
                            message = orderErrorJsonObject.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            try {
                                message = orderErrorJsonObject.getString("error");
                                e.printStackTrace();
                            } catch (JSONException e2) {
                                message = orderErrorJsonObject.getString("error");
                                e2.printStackTrace();
                            }
                        }
                    } else if (orderErrorJsonObject.has("message")) {
                        // With no error key, a top-level message is used; with neither key, the
                        // network-error text is left as it is.
                        message = orderErrorJsonObject.getString("message");
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                } catch (IOException e4) {
                    e4.printStackTrace();
                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                }
            }
            // Reached whether or not an error body was present; the view gets the extracted
            // message or the preset network-error text.
            presenter.loginSignUpView.signUpPhoneNumberError(message);
        }
    }

    /**
     * Retrofit calls this when the request fails without an HTTP response; the view gets only the
     * generic network-error text.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.signUpPhoneNumberError(message);
    }
}
