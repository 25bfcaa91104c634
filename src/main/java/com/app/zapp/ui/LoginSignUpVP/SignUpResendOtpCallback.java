/*
 * Handles the answer to an OTP resend request during mobile sign-up. It keeps the user query id
 * and a type chosen by the caller; MobileSignUpCallback creates it with type 0 after a 400 answer.
 * On success, the view gets the query id again, two analytics events are logged, and the type
 * picks between opening the OTP screen and restarting the resend timer. Codes of 500 or more, 408
 * and code 4 open the maintenance dialog, and other failures end in signUpPhoneNumberError with a
 * message from the error body or the network error text.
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

public final class SignUpResendOtpCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;
    /**
     * The query id the resend was requested for; it is handed back to the view on success.
     */
    public final String userQueryID;
    public final int type;
    public String message;

    public SignUpResendOtpCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl, String userQueryID, int type) {
        presenter = loginSignUpPresenterImpl;
        this.userQueryID = userQueryID;
        this.type = type;
        message = "";
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // The body only has to be a JSON object. Its optional "message" is stored in
                    // the field only.
                    JSONObject jsonRootObject = new JSONObject(presenter.gson.toJson(obj));
                    if (jsonRootObject.has("message")) {
                        message = jsonRootObject.getString("message");
                    }
                    presenter.loginSignUpView.hideProgress();
                    // The query id is re-sent because this call can come directly from the 400
                    // path in MobileSignUpCallback.
                    presenter.loginSignUpView.setUserQueryID(userQueryID);
                    // The same event name goes to both logAnalyticEvent and logFbEvent, after the
                    // query id is set and before the screen changes.
                    presenter.loginSignUpView.logAnalyticEvent("SignupOTPResendRequest");
                    presenter.loginSignUpView.logFbEvent("SignupOTPResendRequest");
                    // Type 0 opens the OTP screen, any other type restarts its resend timer
                    if (type == 0) {
                        presenter.loginSignUpView.showOTPScreen();
                    } else {
                        presenter.loginSignUpView.resetResentOtpTimer();
                    }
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
            // Progress is hidden first, so the early return for maintenance codes leaves no
            // indicator running.
            presenter.loginSignUpView.hideProgress();
            message = presenter.context.getString(R.string.alert_network_error);
            int statusCode = response.raw().code();
            // Status 408, codes of 500 or more and code 4 stop after the maintenance dialog,
            // without reading the error body or reporting an error.
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
                return;
            }
            ResponseBody errResponse = response.errorBody();
            if (errResponse != null) {
                try {
                    JSONObject orderErrorJsonObject = new JSONObject(errResponse.string());
                    // A nested {"error":{"message":...}} is preferred, then "error" as a plain
                    // string, then a top-level "message". With none of these, the network error
                    // text stays.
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
                } catch (JSONException e3) {
                    e3.printStackTrace();
                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                } catch (IOException e4) {
                    e4.printStackTrace();
                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                }
            }
            // Reached after the error body is parsed or when there is none, so every non-2xx code
            // that is not a maintenance code ends here.
            presenter.loginSignUpView.signUpPhoneNumberError(message);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.signUpPhoneNumberError(message);
    }
}
