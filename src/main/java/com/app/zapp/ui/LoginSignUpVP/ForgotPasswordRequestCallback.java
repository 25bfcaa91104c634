/*
 * Handles the Retrofit reply to a forgot-password request and reports the outcome to the
 * presenter's view. A successful body is written back to JSON with the presenter's Gson and
 * reparsed, and message and login_id are read from it. The phone and login id then go to
 * forgotPwdSuccess. Other outcomes hide progress and call forgotPwdFailure with the network-error
 * text or a message from the error body. Server-side statuses open the maintenance dialog instead.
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

public final class ForgotPasswordRequestCallback implements Callback<Object> {
    public final String phone;
    public final LoginSignUpPresenterImpl presenter;
    /**
     * Filled from the reply; when login_id is absent, forgotPwdSuccess gets the value set in the
     * constructor.
     */
    public String loginId;
    public String message;

    public ForgotPasswordRequestCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl, String str) {
        phone = str;
        presenter = loginSignUpPresenterImpl;
        message = "";
        loginId = "";
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // The body is typed Object, so it is turned into JSON text with Gson and read
                    // again with org.json to look up keys.
                    JSONObject jsonRootObject = new JSONObject(presenter.gson.toJson(obj));
                    if (jsonRootObject.has("message")) {
                        message = jsonRootObject.getString("message");
                    }
                    if (jsonRootObject.has("login_id")) {
                        loginId = jsonRootObject.getString("login_id");
                    }
                    // On success the view is told the result before progress is hidden, which is
                    // the opposite order to the failure paths.
                    presenter.loginSignUpView.forgotPwdSuccess(phone, loginId);
                    presenter.loginSignUpView.hideProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.loginSignUpView.hideProgress();
                    // A body that does not parse as a JSON object lands here and is reported as a
                    // network error.
                    message = presenter.context.getString(R.string.alert_network_error);
                    presenter.loginSignUpView.forgotPwdFailure(message);
                }
            } else {
                presenter.loginSignUpView.hideProgress();
                message = presenter.context.getString(R.string.alert_network_error);
                presenter.loginSignUpView.forgotPwdFailure(message);
            }
        } else {
            presenter.loginSignUpView.hideProgress();
            // Set in advance so each later failure branch has text, even when the error body gives
            // none.
            message = presenter.context.getString(R.string.alert_network_error);
            int statusCode = response.raw().code();
            // For example, a 503 or a 408 reply shows the maintenance dialog, and forgotPwdFailure
            // is not called.
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
            } else {
                ResponseBody raw = response.errorBody();
                if (raw != null) {
                    try {
                        // raw.string() reads the whole error body; text that is not a JSON object
                        // throws JSONException, and the preset message is sent.
                        JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                        if (orderErrorJsonObject.has("error")) {
                            try {
                                // error is first read as an object holding message, so
                                // {"error":{"message":"x"}} gives x; when error is a plain string,
                                // as in {"error":"x"}, the catch reads it directly.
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
                            // Without an error key, a top-level message is used; with neither key,
                            // the network-error text stays.
                            message = orderErrorJsonObject.getString("message");
                        }
                        presenter.loginSignUpView.forgotPwdFailure(message);
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        presenter.loginSignUpView.forgotPwdFailure(message);
                    } catch (IOException e4) {
                        // Reading the error body can fail with IOException, and the preset
                        // network-error message is then reported.
                        e4.printStackTrace();
                        presenter.loginSignUpView.forgotPwdFailure(message);
                    }
                } else {
                    presenter.loginSignUpView.forgotPwdFailure(message);
                }
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response arrives or the call fails, so the view only ever
     * gets the generic network-error text here.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.forgotPwdFailure(message);
    }
}
