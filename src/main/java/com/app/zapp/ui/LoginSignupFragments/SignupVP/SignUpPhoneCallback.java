/*
 * Handles the reply to the phone-number registration request. A successful reply is turned into a
 * User and passed to the view. A 400 whose error object marks the user as pending, with one of
 * three OTP-related mobile statuses, calls presenter.resendOTP instead of reporting an error,
 * reusing the user query id from that error. Other failures hide progress and report a
 * phone-number error, and server-side codes open the maintenance dialog. The fields hold values
 * parsed from the error body so that the decision made after parsing can read them.
 */
package com.app.zapp.ui.LoginSignupFragments.SignupVP;

import com.app.zapp.R;
import com.app.zapp.models.User;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SignUpPhoneCallback implements Callback<Object> {
    /**
     * Each field starts empty, so a key absent from the error body sends the 400 handling below to
     * the plain error report rather than to the resend.
     */
    private String message = "";
    private String userStatus = "";
    private String userQueryID = "";
    private String mobNoStatus = "";
    private final SignUpPresenterImpl presenter;

    public SignUpPhoneCallback(SignUpPresenterImpl presenterImpl) {
        presenter = presenterImpl;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String s = presenter.gson.toJson(response.body());
                    JSONObject jObject = null;
                    jObject = new JSONObject(s);
                    // The body must contain a "user" object. Without it getJSONObject throws, and
                    // the catch reports the network error.
                    User userObj = new User(jObject.getJSONObject("user"));
                    presenter.signUpView.hideProgress();
                    presenter.signUpView.signUpPhoneSuccess(userObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.signUpView.hideProgress();
                    this.message = presenter.context.getString(R.string.alert_network_error);
                    presenter.signUpView.signUpPhoneNumberError(this.message);
                    presenter.signUpView.hideProgress();
                }
            } else {
                presenter.signUpView.hideProgress();
                this.message = presenter.context.getString(R.string.alert_network_error);
                presenter.signUpView.signUpPhoneNumberError(this.message);
                presenter.signUpView.hideProgress();
            }
        } else {
            this.message = presenter.context.getString(R.string.alert_network_error);
            int responseCode = response.raw().code();
            // Codes of 500 and above, 4 and 408 open the maintenance dialog, and no phone-number
            // error is reported for them.
            if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                FrontEngine.showMaintenanceDialog(presenter.context);
            } else {
                ResponseBody okHttpresponseBody = response.errorBody();
                JSONObject jObjError = null;
                if (okHttpresponseBody != null) {
                    try {
                        jObjError = new JSONObject(okHttpresponseBody.string());

                        // "error" is first read as an object with "message"; if that fails it is
                        // read as a plain string, and the status fields are then left empty.
                        if (jObjError.has("error")) {
                            try {
                                JSONObject errorObj = jObjError.getJSONObject("error");
                                this.message = errorObj.getString("message");
                                // The status fields are read only for a 400. For other codes they
                                // stay empty, and only the message is reported.
                                if (responseCode == 400) {
                                    if (errorObj.has("user_status"))
                                        this.userStatus = errorObj.getString("user_status");

                                    if (errorObj.has("user_query_id"))
                                        this.userQueryID = errorObj.getString("user_query_id");

                                    if (errorObj.has("mobile_number_status"))
                                        this.mobNoStatus = errorObj.getString("mobile_number_status");
                                }
                            } catch (JSONException e) {
                                try {
                                    this.message = jObjError.getString("error");
                                    e.printStackTrace();
                                } catch (JSONException ex) {
                                    this.message = jObjError.getString("error");
                                    ex.printStackTrace();
                                }
                            }
                        } else if (jObjError.has("message")) {
                            this.message = jObjError.getString("message");
                        }

                        // Example: a 400 with error
                        // {"message":"...","user_status":"pending","mobile_number_status":"mobile_number_otp_sent","user_query_id":"q1"}
                        // calls resendOTP(0, "q1"). A pending user with any other mobile status,
                        // or a user who is not pending, gets the error message instead.
                        if (responseCode == 400) {
                            if (userStatus.equals("pending")) {
                                switch (mobNoStatus) {
                                    case "mobile_number_not_verified":
                                    case "mobile_number_otp_sent":
                                    case "mobile_number_otp_send_failure":
                                        // Progress is left running because resendOTP shows it
                                        // again and reports its own outcome through
                                        // onSuccessRessendOtp or signUpPhoneNumberError.
                                        presenter.resendOTP(0, userQueryID);
                                        break;
                                    default:
                                        presenter.signUpView.hideProgress();
                                        presenter.signUpView.signUpPhoneNumberError(this.message);
                                        break;
                                }
                            } else {
                                presenter.signUpView.hideProgress();
                                presenter.signUpView.signUpPhoneNumberError(this.message);
                            }
                        } else {
                            presenter.signUpView.hideProgress();
                            presenter.signUpView.signUpPhoneNumberError(this.message);
                        }

                    } catch (JSONException e) {
                        // If the error body is not JSON or cannot be read, the message reported is
                        // the network-error text, or any message already parsed before the
                        // failure.
                        e.printStackTrace();
                        presenter.signUpView.hideProgress();
                        presenter.signUpView.signUpPhoneNumberError(this.message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        presenter.signUpView.hideProgress();
                        presenter.signUpView.signUpPhoneNumberError(this.message);
                    }
                } else {
                    presenter.signUpView.hideProgress();
                    presenter.signUpView.signUpPhoneNumberError(this.message);
                }
            }

        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        presenter.signUpView.hideProgress();
        this.message = presenter.context.getString(R.string.alert_network_error);
        presenter.signUpView.signUpPhoneNumberError(this.message);
    }
}
