/*
 * Handles the answer to the sign-up update request and, when it succeeds, starts the presenter's
 * login request with the phone and password kept from the caller. The shared preferences are
 * passed through to that login call. Failures go to signUpError with a message read from the error
 * body or the network error text. The exceptions are codes of 500 or more, 408 and code 4, which
 * open the maintenance dialog instead.
 */
package com.app.zapp.ui.LoginSignUpVP;

import android.content.SharedPreferences;

import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpUpdateCallback implements Callback<Object> {
    public final String password;
    public final String phone;
    public final SharedPreferences pref;
    public final LoginSignUpPresenterImpl presenter;
    public String message;

    /**
     * Argument order matters: str is kept as the phone and str2 as the password, and
     * loginRetrofitApi receives them in that order.
     */
    public SignUpUpdateCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl, String str, String str2, SharedPreferences sharedPreferences) {
        phone = str;
        password = str2;
        pref = sharedPreferences;
        presenter = loginSignUpPresenterImpl;
        message = "";
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    JSONObject jsonRootObject = new JSONObject(presenter.gson.toJson(obj));
                    if (jsonRootObject.has("message")) {
                        message = jsonRootObject.getString("message");
                    }
                    // Success does not hide the progress indicator; the flow goes straight into
                    // the login request with the same phone and password. The optional "message"
                    // from the body is only stored in the field.
                    presenter.loginRetrofitApi(phone, password, Boolean.valueOf(false), Boolean.valueOf(true), pref);
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.loginSignUpView.hideProgress();
                    message = presenter.context.getString(R.string.alert_network_error);
                    presenter.loginSignUpView.signUpError(message);
                }
            } else {
                presenter.loginSignUpView.hideProgress();
                message = presenter.context.getString(R.string.alert_network_error);
                presenter.loginSignUpView.signUpError(message);
            }
        } else {
            // Progress is hidden for every non-2xx code, including those that only open the
            // maintenance dialog.
            presenter.loginSignUpView.hideProgress();
            message = presenter.context.getString(R.string.alert_network_error);
            int statusCode = response.raw().code();
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
            } else {
                ResponseBody raw = response.errorBody();
                if (raw != null) {
                    try {
                        JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                        // Message lookup order is an "error" object's "message", then "error" as a
                        // string, then a top-level "message". Example: {"message":"Email already
                        // taken"} has no "error" key, so that text is passed to signUpError.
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
                        presenter.loginSignUpView.signUpError(message);
                    } catch (JSONException e3) {
                        // A body that is not JSON, or a stream that cannot be read, still reports
                        // the network error text.
                        e3.printStackTrace();
                        presenter.loginSignUpView.signUpError(message);
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        presenter.loginSignUpView.signUpError(message);
                    }
                } else {
                    presenter.loginSignUpView.signUpError(message);
                }
            }
        }
    }

    /**
     * Retrofit calls this when no HTTP response arrives, and the network error text is reported
     * through signUpError.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.signUpError(message);
    }
}
