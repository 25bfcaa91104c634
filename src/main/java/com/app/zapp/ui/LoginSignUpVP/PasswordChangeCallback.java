/*
 * Handles the answer to a password change request and reports success or failure to the sign-up
 * view. A 2xx body that converts to a JSON object leads to changePwdSuccess. Anything else leads
 * to changePwdFailure, with a message taken from the error body when one can be read and the
 * network error text otherwise. Unlike the sign-up callbacks, no status code opens the maintenance
 * dialog: every non-2xx code, 5xx included, goes through error body parsing.
 */
package com.app.zapp.ui.LoginSignUpVP;

import com.app.zapp.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PasswordChangeCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;
    public String message;

    public PasswordChangeCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl) {
        presenter = loginSignUpPresenterImpl;
        message = "";
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // Gson turns the decoded body back into JSON text for org.json, and a body
                    // that is not a JSON object throws and is reported as a failure. The "message"
                    // key is optional here and is only kept in the field.
                    JSONObject jsonRootObject = new JSONObject(presenter.gson.toJson(obj));
                    if (jsonRootObject.has("message")) {
                        message = jsonRootObject.getString("message");
                    }
                    presenter.loginSignUpView.hideProgress();
                    presenter.loginSignUpView.changePwdSuccess();
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.loginSignUpView.hideProgress();
                    message = presenter.context.getString(R.string.alert_network_error);
                    presenter.loginSignUpView.changePwdFailure(message);
                }
            } else {
                presenter.loginSignUpView.hideProgress();
                message = presenter.context.getString(R.string.alert_network_error);
                presenter.loginSignUpView.changePwdFailure(message);
            }
        } else {
            // Progress is hidden before the error body is read, so each failure branch below only
            // has to report the message.
            presenter.loginSignUpView.hideProgress();
            message = presenter.context.getString(R.string.alert_network_error);
            ResponseBody raw = response.errorBody();
            if (raw != null) {
                try {
                    JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                    // The nested form {"error":{"message":...}} is tried first, then "error" as a
                    // plain string, then a top-level "message". Example: {"error":"Invalid
                    // password"} fails the object read, so "Invalid password" becomes the message.
                    if (orderErrorJsonObject.has("error")) {
                        try {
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
                        message = orderErrorJsonObject.getString("message");
                    }
                    presenter.loginSignUpView.changePwdFailure(message);
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    presenter.loginSignUpView.changePwdFailure(message);
                } catch (IOException e4) {
                    e4.printStackTrace();
                    presenter.loginSignUpView.changePwdFailure(message);
                }
            } else {
                presenter.loginSignUpView.changePwdFailure(message);
            }
        }
    }

    /**
     * A request that fails without an HTTP response reports the network error text through
     * changePwdFailure.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.changePwdFailure(message);
    }
}
