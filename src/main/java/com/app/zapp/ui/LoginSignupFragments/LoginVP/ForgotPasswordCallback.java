/*
 * Handles the reply to the forgot-password request from requestForgotPwdOTP. A success reads an
 * optional login_id from the body and passes it, with the phone number, to forgotPwdSuccess.
 * Failures call forgotPwdFailure with the server's error text, or else with the generic
 * network-error string. HTTP statuses of 500 and above, 408 or 4 open FrontEngine's maintenance
 * dialog instead, and no failure callback is made for them.
 */
package com.app.zapp.ui.LoginSignupFragments.LoginVP;

import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class ForgotPasswordCallback implements Callback<Object> {
    private final LoginPresenterImpl loginPresenterImpl;
    /**
     * The number the request was made for, handed back unchanged to forgotPwdSuccess.
     */
    private final String phone;
    private String message = "";
    /**
     * Stays empty when the body has no login_id key, so forgotPwdSuccess can then receive an empty
     * id.
     */
    private String loginId = "";

    public ForgotPasswordCallback(LoginPresenterImpl loginPresenterImpl, String phone) {
        this.loginPresenterImpl = loginPresenterImpl;
        this.phone = phone;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                try {
                    // The untyped body is written back to JSON text with the presenter's Gson so
                    // that org.json can read its keys.
                    String json = loginPresenterImpl.gson.toJson(object);
                    JSONObject obj = new JSONObject(json);

                    if (obj.has("message")) {
                        message = obj.getString("message");
                    }

                    if (obj.has("login_id")) {
                        loginId = obj.getString("login_id");
                    }

                    // On this path the success callback runs before hideProgress, the reverse of
                    // the order used in the other callbacks.
                    loginPresenterImpl.loginView.forgotPwdSuccess(phone, loginId);
                    loginPresenterImpl.loginView.hideProgress();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    loginPresenterImpl.loginView.hideProgress();
                    message = loginPresenterImpl.context.getString(R.string.alert_network_error);
                    loginPresenterImpl.loginView.forgotPwdFailure(message);
                }
            } else {
                loginPresenterImpl.loginView.hideProgress();
                message = loginPresenterImpl.context.getString(R.string.alert_network_error);
                loginPresenterImpl.loginView.forgotPwdFailure(message);
            }
        } else {
            loginPresenterImpl.loginView.hideProgress();
            message = loginPresenterImpl.context.getString(R.string.alert_network_error);
            // raw().code() is the HTTP status. For example, 503 or 408 shows the maintenance
            // dialog and only hides progress, while 404 falls through and its error body is
            // parsed.
            int code = response.raw().code();
            if (code >= 500 || code == 4 || code == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(loginPresenterImpl.context);
            } else {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        JSONObject object = new JSONObject(errorBody.string());
                        if (object.has("error")) {
                            // A nested {"error":{"message":...}} gives the inner text; a plain
                            // {"error":"..."} string makes getJSONObject throw, and that string is
                            // used instead.
                            try {
                                String resString = object.getJSONObject("error").getString("message");
                                message = resString;
                            } catch (JSONException e) {
                                message = object.getString("error");
                                e.printStackTrace();
                            }
                        } else if (object.has("message")) {
                            message = object.getString("message");
                        }
                        loginPresenterImpl.loginView.forgotPwdFailure(message);
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        loginPresenterImpl.loginView.forgotPwdFailure(message);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                        loginPresenterImpl.loginView.forgotPwdFailure(message);
                    }
                } else {
                    loginPresenterImpl.loginView.forgotPwdFailure(message);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // No HTTP response was received, so there is no server text to show and the generic string
        // is used.
        loginPresenterImpl.loginView.hideProgress();
        message = loginPresenterImpl.context.getString(R.string.alert_network_error);
        loginPresenterImpl.loginView.forgotPwdFailure(message);
    }
}
