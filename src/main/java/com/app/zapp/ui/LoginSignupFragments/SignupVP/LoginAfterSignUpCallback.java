/*
 * Handles the reply to the request that completes sign-up. A successful reply with a body starts a
 * login with the phone and password captured at construction. Any other outcome hides the progress
 * indicator and reports a sign-up error through the presenter's view. Server-side status codes
 * open the maintenance dialog instead. The presenter's public gson, context and signUpView fields
 * are shared with this callback and read on every path.
 */
package com.app.zapp.ui.LoginSignupFragments.SignupVP;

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

public final class LoginAfterSignUpCallback implements Callback<Object> {
    /**
     * Starts as an empty string and is set to the localized network-error text on each failure
     * path before any server-supplied message can replace it.
     */
    private String message = "";
    private final SignUpPresenterImpl presenter;
    private final String phone;
    private final String password;
    private final SharedPreferences preferences;

    public LoginAfterSignUpCallback(SharedPreferences pref, SignUpPresenterImpl presenterImpl, String phone, String password) {
        presenter = presenterImpl;
        this.phone = phone;
        this.password = password;
        preferences = pref;
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // The body arrives as a generic Gson-built object, so it is written back to
                    // JSON text and reparsed with org.json. A parse failure drops to the catch
                    // below and reports the network error.
                    String s = presenter.gson.toJson(response.body());
                    JSONObject jObject = null;
                    jObject = new JSONObject(s);
                    if (jObject.has("message"))
                        this.message = jObject.getString("message");

                    // Progress is not hidden here, because login shows its own progress and
                    // reports success or failure through the same view.
                    presenter.login(phone, password, preferences);
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.signUpView.hideProgress();
                    this.message = presenter.context.getString(R.string.alert_network_error);
                    presenter.signUpView.signUpError(this.message);
                }
            } else {
                presenter.signUpView.hideProgress();
                this.message = presenter.context.getString(R.string.alert_network_error);
                presenter.signUpView.signUpError(this.message);
            }
        } else {
            presenter.signUpView.hideProgress();
            this.message = presenter.context.getString(R.string.alert_network_error);
            int responseCode = response.raw().code();
            // Codes of 500 and above, 4 and 408 open the maintenance dialog, and no sign-up error
            // is reported for them.
            if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                FrontEngine.showMaintenanceDialog(presenter.context);
            } else {
                ResponseBody okHttpresponseBody = response.errorBody();
                JSONObject jObjError = null;
                if (okHttpresponseBody != null) {
                    try {
                        jObjError = new JSONObject(okHttpresponseBody.string());

                        // "error" may be an object holding "message" or a plain string, so
                        // {"error":{"message":"Taken"}} and {"error":"Taken"} both show "Taken".
                        // Without either key and without a top-level "message", the network-error
                        // text set above is shown.
                        if (jObjError.has("error")) {
                            try {
                                this.message = jObjError.getJSONObject("error").getString("message");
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
                        presenter.signUpView.signUpError(this.message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        presenter.signUpView.signUpError(this.message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        presenter.signUpView.signUpError(this.message);
                    }
                } else {
                    presenter.signUpView.signUpError(this.message);
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        presenter.signUpView.hideProgress();
        this.message = presenter.context.getString(R.string.alert_network_error);
        presenter.signUpView.signUpError(this.message);
    }
}
