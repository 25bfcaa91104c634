/*
 * Handles the answer to the mobile sign-up request and moves the sign-up view to its next step. A
 * success body must hold a "user" object, whose query id is passed to the view before the OTP
 * screen opens. For a 400 error body, the account status and number status are read, and that pair
 * decides the next step: request a new OTP through SignUpResendOtpCallback, go straight to the OTP
 * success handler, call existPhoneNoAuthorization, or report an error. Codes of 500 or more, 408
 * and code 4 open the maintenance dialog, and other failures go to signUpPhoneNumberError.
 */
package com.app.zapp.ui.LoginSignUpVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.models.User;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MobileSignUpCallback implements Callback<Object> {
    public final LoginSignUpPresenterImpl presenter;
    public String message;
    public String mobNoStatus;
    public String userQueryID;
    public String userStatus;

    public MobileSignUpCallback(LoginSignUpPresenterImpl loginSignUpPresenterImpl, String phone) {
        presenter = loginSignUpPresenterImpl;
        // The fields start as empty strings, not null, because a switch on a null String throws
        // NullPointerException. With "", a 400 body that omits these keys falls through to the
        // default error branch instead.
        message = "";
        userStatus = "";
        userQueryID = "";
        mobNoStatus = "";
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object obj = response.body();
            if (obj != null) {
                try {
                    // The body arrives as a Gson-decoded Object, so it is serialized back to JSON
                    // text and reparsed with org.json. A body without a "user" object throws
                    // JSONException and ends in the network error branch.
                    JSONObject jsonObject = new JSONObject(presenter.gson.toJson(obj)).getJSONObject("user");
                    User user = new User(jsonObject);
                    presenter.loginSignUpView.hideProgress();
                    presenter.loginSignUpView.setUserQueryID(user.getQueryId());
                    presenter.loginSignUpView.showOTPScreen();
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
            // The network error text is the fallback message, and it is replaced only when the
            // error body yields one.
            message = presenter.context.getString(R.string.alert_network_error);
            int statusCode = response.raw().code();
            // Status 408, any status of 500 or more, and code 4 only open the maintenance dialog,
            // and the error body is not read.
            if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(presenter.context);
            } else {
                ResponseBody raw = response.errorBody();
                if (raw != null) {
                    try {
                        // Reading the error body can raise IOException if the stream fails, or
                        // JSONException if the text is not JSON; both report the fallback message.
                        JSONObject orderErrorJsonObject = new JSONObject(raw.string());
                        if (orderErrorJsonObject.has("error")) {
                            try {
                                JSONObject jsonObject2 = orderErrorJsonObject.getJSONObject("error");
                                message = jsonObject2.getString("message");
                                // The status fields are taken only from a 400 response, because
                                // only that code is dispatched on below.
                                if (statusCode == 400) {
                                    if (jsonObject2.has("user_status")) {
                                        userStatus = jsonObject2.getString("user_status");
                                    }
                                    if (jsonObject2.has("user_query_id")) {
                                        userQueryID = jsonObject2.getString("user_query_id");
                                    }
                                    if (jsonObject2.has("mobile_number_status")) {
                                        mobNoStatus = jsonObject2.getString("mobile_number_status");
                                    }
                                }
                            } catch (JSONException e) {
                                // Reached when "error" is a plain string rather than an object;
                                // that string then becomes the message.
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
                        // Example: a 400 body
                        // {"error":{"message":"...","user_status":"pending","user_query_id":"q1","mobile_number_status":"mobile_number_otp_sent"}}
                        // leads to a resend request for q1, while user_status "active" with
                        // "mobile_number_verified" leads to existPhoneNoAuthorization.
                        if (statusCode == 400) {
                            switch (userStatus) {
                                case "pending":
                                    switch (mobNoStatus) {
                                        case "mobile_number_not_verified":
                                        case "mobile_number_otp_sent":
                                        case "mobile_number_otp_send_failure":
                                            // Number not verified yet: request a new OTP
                                            final String userQueryID2 = userQueryID;
                                            // getHeaders takes a Context, so the view object must
                                            // also be a Context or this cast throws
                                            // ClassCastException. Progress is left showing here;
                                            // SignUpResendOtpCallback hides it when the resend
                                            // answers, and type 0 makes it open the OTP screen.
                                            HashMap<String, String> headersMap = FrontEngine.getInstance().getHeaders((Context) presenter.loginSignUpView, true);
                                            presenter.apiService.resendOTP(headersMap, userQueryID2).enqueue(new SignUpResendOtpCallback(presenter, userQueryID2, 0));
                                            break;
                                        // A number that is already verified skips the OTP step:
                                        // the query id is stored and the view goes straight to its
                                        // OTP success handler.
                                        case "mobile_number_verified":
                                            presenter.loginSignUpView.hideProgress();
                                            presenter.loginSignUpView.setUserQueryID(userQueryID);
                                            presenter.loginSignUpView.signUpOtpPhoneSuccess();
                                            break;
                                        // Unknown number statuses on a pending account pass the
                                        // query id to the view along with the message.
                                        default:
                                            presenter.loginSignUpView.hideProgress();
                                            presenter.loginSignUpView.signUpPhoneNumberError(message, userQueryID);
                                            break;
                                    }
                                    break;
                                // An active account with a verified number goes to
                                // existPhoneNoAuthorization, and any other number status on an
                                // active account is reported as an error.
                                case "active":
                                    presenter.loginSignUpView.hideProgress();
                                    if (mobNoStatus.equals("mobile_number_verified")) {
                                        presenter.loginSignUpView.existPhoneNoAuthorization();
                                    } else {
                                        presenter.loginSignUpView.signUpPhoneNumberError(message);
                                    }
                                    break;
                                default:
                                    presenter.loginSignUpView.hideProgress();
                                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                                    break;
                            }
                        } else {
                            presenter.loginSignUpView.hideProgress();
                            presenter.loginSignUpView.signUpPhoneNumberError(message);
                        }
                    } catch (JSONException e3) {
                        e3.printStackTrace();
                        presenter.loginSignUpView.hideProgress();
                        presenter.loginSignUpView.signUpPhoneNumberError(message);
                    } catch (IOException e4) {
                        e4.printStackTrace();
                        presenter.loginSignUpView.hideProgress();
                        presenter.loginSignUpView.signUpPhoneNumberError(message);
                    }
                } else {
                    presenter.loginSignUpView.hideProgress();
                    presenter.loginSignUpView.signUpPhoneNumberError(message);
                }
            }
        }
    }

    /**
     * Retrofit calls this when the request fails without an HTTP response, such as on a connection
     * error, so there is no server message and the network error text is used.
     */
    public void onFailure(Call<Object> call, Throwable err) {
        presenter.loginSignUpView.hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        presenter.loginSignUpView.signUpPhoneNumberError(message);
    }
}
