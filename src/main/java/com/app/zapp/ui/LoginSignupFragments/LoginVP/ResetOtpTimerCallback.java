/*
 * Handles the reply to resending the temporary password from resendForgotPwdOTP. A success tells
 * the view to restart its timer for the phone number. Failures go to showUsernameError with server
 * text or the generic network-error string. The exceptions are statuses of 500 and above, 408 or
 * 4, which open the maintenance dialog instead. resendForgotPwdOTP shows no progress itself, so
 * the hideProgress calls here close a progress indicator opened by the screen.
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

final class ResetOtpTimerCallback implements Callback<Object> {
    private final LoginPresenterImpl loginPresenterImpl;
    /**
     * The phone number from resendForgotPwdOTP, returned unchanged to resetforgotPwdOtpTimer.
     */
    private final String userQueryId;
    private String message = "";

    ResetOtpTimerCallback(LoginPresenterImpl loginPresenterImpl, String userQueryId) {
        this.loginPresenterImpl = loginPresenterImpl;
        this.userQueryId = userQueryId;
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

                    loginPresenterImpl.loginView.hideProgress();
                    loginPresenterImpl.loginView.resetforgotPwdOtpTimer(userQueryId);

                } catch (JSONException ex) {
                    ex.printStackTrace();
                    loginPresenterImpl.loginView.hideProgress();
                    message = loginPresenterImpl.context.getString(R.string.alert_network_error);
                    // Failures use the username-error channel, the same one that reports an empty
                    // phone number in passInfoToLogin.
                    loginPresenterImpl.loginView.showUsernameError(message);
                    loginPresenterImpl.loginView.hideProgress();
                }
            } else {
                loginPresenterImpl.loginView.hideProgress();
                message = loginPresenterImpl.context.getString(R.string.alert_network_error);
                loginPresenterImpl.loginView.showUsernameError(message);
                loginPresenterImpl.loginView.hideProgress();
            }
        } else {
            loginPresenterImpl.loginView.hideProgress();
            message = loginPresenterImpl.context.getString(R.string.alert_network_error);
            // For example, 503 shows the maintenance dialog without any error callback, while 422
            // falls through to the error-body parsing below.
            int code = response.raw().code();
            if (code >= 500 || code == 4 || code == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(loginPresenterImpl.context);
            } else {
                // Parse errors do not report on their own; control always reaches the single
                // showUsernameError below, which shows whatever text was set by then.
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        JSONObject object = new JSONObject(errorBody.string());
                        if (object.has("error")) {
                            try {
                                // {"error":{"message":"Too many tries"}} gives the inner text,
                                // while a plain {"error":"..."} string makes getJSONObject throw,
                                // and the string itself is used.
                                String resString = object.getJSONObject("error").getString("message");
                                message = resString;
                            } catch (JSONException e) {
                                message = object.getString("error");
                                e.printStackTrace();
                            }
                        } else if (object.has("message")) {
                            message = object.getString("message");
                        }
                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
                // Also reached when there is no error body, in which case the generic text is
                // shown.
                loginPresenterImpl.loginView.showUsernameError(message);
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // No HTTP response was received, so the generic string goes to the username-error channel.
        loginPresenterImpl.loginView.hideProgress();
        message = loginPresenterImpl.context.getString(R.string.alert_network_error);
        loginPresenterImpl.loginView.showUsernameError(message);
    }
}
