/*
 * Handles the answer to an email verification request, using the view's separate email progress
 * indicator. A 2xx body must be a JSON object containing a "message" key to count as success.
 * Otherwise, and for failed requests, the view gets onErrorEmailVerify, which takes no message
 * text. Codes of 500 or more, 408 and code 4 open the maintenance dialog instead of the error
 * callback.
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

public final class VerifyEmailCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;

    public VerifyEmailCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl) {
        presenter = loginSignUpPresenterImpl;
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // getString throws JSONException when "message" is missing, so a 2xx body
                    // without it is handled as an error.
                    new JSONObject(presenter.gson.toJson(obj)).getString("message");
                    presenter.loginSignUpView.hideEmailVerifyProgress();
                    presenter.loginSignUpView.onSuccessEmailVerify();
                } catch (JSONException e) {
                    presenter.loginSignUpView.hideEmailVerifyProgress();
                    presenter.context.getString(R.string.alert_network_error);
                    presenter.loginSignUpView.onErrorEmailVerify();
                }
            } else {
                presenter.loginSignUpView.hideEmailVerifyProgress();
                presenter.context.getString(R.string.alert_network_error);
                presenter.loginSignUpView.onErrorEmailVerify();
            }
        } else {
            // The email progress indicator is hidden before the status is checked, so the
            // maintenance path also clears it.
            presenter.loginSignUpView.hideEmailVerifyProgress();
            int statusCode = response.raw().code();
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
            } else {
                presenter.context.getString(R.string.alert_network_error);
                ResponseBody raw = response.errorBody();
                if (raw != null) {
                    try {
                        // A non-JSON or unreadable error body is caught below and also ends in
                        // onErrorEmailVerify.
                        JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                        if (orderErrorJsonObject.has("error")) {
                            orderErrorJsonObject.getString("error");
                        } else if (orderErrorJsonObject.has("message")) {
                            orderErrorJsonObject.getString("message");
                        }
                    } catch (JSONException e2) {
                        e2.printStackTrace();
                        presenter.loginSignUpView.onErrorEmailVerify();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                        presenter.loginSignUpView.onErrorEmailVerify();
                    }
                }
                presenter.loginSignUpView.onErrorEmailVerify();
            }
        }
    }

    /**
     * No HTTP response arrived, so the email progress is cleared and the error callback runs.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideEmailVerifyProgress();
        presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.onErrorEmailVerify();
    }
}
