/*
 * Handles the reply to a request that sends an OTP. A reply that succeeds and parses hides the
 * progress indicator and asks the MainActivity held by the fragment's weak reference to open OTP
 * verification, passing "ProfileScreen" and the password given at construction. An error status
 * below 500, other than 4 and 408, shows a message taken from the error body, or the generic
 * network-error string if none is found. Any other error status opens the maintenance dialog
 * instead. Context, Gson and the view all come from the shared ProfilePresenterImpl.
 */
package com.app.zapp.ui.profileVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentProfile;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class OtpCallback implements Callback<Object> {
    /**
     * Starts empty and is always overwritten, by the fallback string or a server message, before
     * it reaches the view.
     */
    private String message;
    private ProfilePresenterImpl presenter;
    /**
     * Carried unchanged to the OTP verification screen.
     */
    private String password;

    OtpCallback(ProfilePresenterImpl presenterImpl, String password) {
        message = "";
        presenter = presenterImpl;
        this.password = password;
    }


    @Override
    public void onFailure(Call<Object> call, Throwable th) {

        ((FragmentProfile) presenter.profileView).hideProgress();
        // A transport failure with no HTTP response always shows the generic network-error string.
        this.message = presenter.context.getString(R.string.alert_network_error);
        ((FragmentProfile) presenter.profileView).onErrorResponse(this.message);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> paramResponse) {
        if (paramResponse.isSuccessful()) {
            Object body = paramResponse.body();
            if (body != null) {
                try {
                    // The body arrives as a Gson-built Object, so it is turned back into JSON text
                    // for org.json to read.
                    String element = presenter.gson.toJson(body);
                    JSONObject jo = new JSONObject(element);
                    if (jo.has("message")) {
                        message = jo.getString("message");
                    }
                    ((FragmentProfile) presenter.profileView).hideProgress();
                    ((MainActivity) ((FragmentProfile) presenter.profileView).weakReference.get()).openFragmentOtpVerification("ProfileScreen", password);
                } catch (JSONException e) {
                    // A body that is not a JSON object hides progress and shows the fallback
                    // instead of navigating.
                    e.printStackTrace();
                    ((FragmentProfile) presenter.profileView).hideProgress();
                    message = presenter.context.getString(R.string.alert_network_error);
                    ((FragmentProfile) presenter.profileView).onErrorResponse(message);
                }
            } else {
                ((FragmentProfile) presenter.profileView).hideProgress();
                message = presenter.context.getString(R.string.alert_network_error);
                ((FragmentProfile) presenter.profileView).onErrorResponse(message);
            }
        } else {

            ((FragmentProfile) presenter.profileView).hideProgress();
            // raw().code() is the HTTP status that chooses the branch below.
            int cd = paramResponse.raw().code();
            Context context = presenter.context;
            message = context.getString(R.string.alert_network_error);
            // Example: 401 or 422 go on to error-body parsing, while 408, 500 or 503 skip it and
            // open the maintenance dialog.
            if (cd < 500 && cd != 4 && cd != 408) {
                ResponseBody errorBody = paramResponse.errorBody();
                if (errorBody != null) {
                    try {
                        // OkHttp lets a response body be read only once, so the text is parsed
                        // straight from this single string() call.
                        JSONObject jObjError = new JSONObject(errorBody.string());
                        if (jObjError.has("error")) {
                            try {
                                // Expects {"error":{"message":...}}. When "error" is a plain
                                // string, getJSONObject throws and the inner catch uses that
                                // string, so {"error":"Invalid"} yields "Invalid".
                                message = jObjError.getJSONObject("error").getString("message");
                            } catch (final JSONException e) {
                                message = jObjError.getString("error");
                                e.printStackTrace();
                            }
                        } else if (jObjError.has("message")) {
                            message = jObjError.getString("message");
                        }
                    } catch (final JSONException e) {
                        // A body that cannot be read or parsed keeps the fallback message, which
                        // is still shown below.
                        e.printStackTrace();
                    } catch (final IOException e) {
                        e.printStackTrace();
                    }

                }

                ((FragmentProfile) presenter.profileView).onErrorResponse(message);

            } else {
                // On this path the view gets no onErrorResponse; progress was already hidden
                // above.
                FrontEngine.showMaintenanceDialog(context);
            }
        }
    }
}
