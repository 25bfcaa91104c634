/*
 * Handles a reply whose success body carries a "user" object. The user's fields are copied into
 * the shared FrontEngine.ourInstance.user, and then a resendOTP call is chained with the user's
 * queryId, which OtpCallback handles with the same password. The progress indicator stays visible
 * across the chained call, because OtpCallback hides it. A success without "user", a null body or
 * bad JSON shows a message. An error status 419 opens an alert whose confirm logs the user out
 * through ResendOtpDialogListener; any other error status shows the parsed or fallback message.
 */
package com.app.zapp.ui.profileVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentProfile;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ResendOtpCallback implements Callback<Object> {
    /**
     * Package-visible so that ResendOtpDialogListener can reach the context for logout.
     */
    final ProfilePresenterImpl presenter;
    /**
     * Only forwarded to OtpCallback.
     */
    private final String password;

    public ResendOtpCallback(ProfilePresenterImpl presenterImpl, String password) {
        this.presenter = presenterImpl;
        this.password = password;
    }


    @Override
    public void onResponse(Call<Object> call, Response<Object> paramResponse) {
        // Fallback text, replaced by the server's "message" when present. Example: the body
        // {"message":"Saved"} without "user" shows "Saved".
        String string2 = presenter.context.getString(R.string.alert_network_error);
        boolean isSuccessful = paramResponse.isSuccessful();
        if (isSuccessful) {
            Object body = paramResponse.body();
            // A successful response with a null body hides progress and shows the fallback
            // message.
            if (body != null) {
                // The deserialized body is turned back into JSON text so org.json can inspect
                // keys.
                String element = presenter.gson.toJson(body);
                try {
                    JSONObject jo = new JSONObject(element);
                    if (jo.has("message")) {
                        string2 = jo.getString("message");
                    }
                    if (jo.has("avatar")) {
                        jo.getString("avatar");
                    }
                    // Only a "user" object continues the chain. Progress is deliberately not
                    // hidden here, since the next request is still running.
                    if (jo.has("user")) {
                        JSONObject objUser = jo.getJSONObject("user");
                        if (objUser.has("full_name")) {
                            String stringElement = objUser.getString("full_name");
                            // Each field is overwritten only when its key is present, so absent
                            // keys keep the values stored earlier.
                            FrontEngine.ourInstance.user.fullName = stringElement;
                        }
                        if (objUser.has("email")) {
                            String stringElement = objUser.getString("email");
                            FrontEngine.ourInstance.user.userEmail = stringElement;
                        }
                        if (objUser.has("dob")) {
                            String stringElement = objUser.getString("dob");
                            FrontEngine.ourInstance.user.dob = stringElement;
                        }
                        if (objUser.has("nickname")) {
                            String stringElement = objUser.getString("nickname");
                            FrontEngine.ourInstance.user.nickname = stringElement;
                        }
                        if (objUser.has("avatar")) {
                            objUser.getString("avatar");
                        }
                        if (objUser.has("profile_pic")) {
                            String stringElement = objUser.getString("profile_pic");
                            FrontEngine.ourInstance.user.userProfilePic = stringElement;
                        }
                        if (objUser.has("mobile_number")) {
                            String stringElement = objUser.getString("mobile_number");
                            FrontEngine.ourInstance.user.userMobileNumber = stringElement;
                        }
                        // queryId is not among the fields updated above, so it is the token stored
                        // before this reply.
                        String token = FrontEngine.ourInstance.user.queryId;
                        String passwordNew = this.password;
                        // The true flag here differs from the false used for the profile update.
                        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(presenter.context, true);
                        // Handing the password to OtpCallback lets the verification screen receive
                        // it.
                        presenter.apiService.resendOTP(headers, token).enqueue(new OtpCallback(presenter, passwordNew));
                    } else {
                        ((FragmentProfile) presenter.profileView).hideProgress();
                        ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                    }
                } catch (final JSONException e) {
                    // Fields copied before the parse error remain in the shared user.
                    e.printStackTrace();
                    ((FragmentProfile) presenter.profileView).hideProgress();
                    ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                }
            } else {
                ((FragmentProfile) presenter.profileView).hideProgress();
                ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
            }
        } else {
            // On an error status, progress is hidden before the body is parsed.
            ProfileView txt = presenter.profileView;
            ((FragmentProfile) txt).hideProgress();
            ResponseBody errorBody = paramResponse.errorBody();
            if (errorBody != null) {
                try {
                    // The 419 check below runs only when the error body parses. An unreadable 419
                    // body just shows the fallback.
                    JSONObject jObjError = new JSONObject(errorBody.string());
                    if (jObjError.has("error")) {
                        // If "error" is not an object, getJSONObject throws and the outer catch
                        // shows the fallback message.
                        string2 = jObjError.getJSONObject("error").getString("message");
                    } else if (jObjError.has("message")) {
                        string2 = jObjError.getString("message");
                    }
                    // 419: alert that logs the user out on confirm
                    if (paramResponse.raw().code() == 419) {
                        // The alert's title comes from resources, and its text is the parsed
                        // server message. The confirm listener is attached before show().
                        final String ok = presenter.context.getString(R.string.ok);
                        String alert = presenter.context.getString(R.string.alert);
                        CustomDialog dialogMaintenance = new CustomDialog(presenter.context, 0, ok, "", alert, string2);
                        dialogMaintenance.mConfirmClickListener = new ResendOtpDialogListener(this);
                        dialogMaintenance.show();

                    } else {
                        ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                    }
                } catch (final JSONException e) {
                    // Parse and read failures both still report the current message.
                    e.printStackTrace();
                    ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                } catch (final IOException e) {
                    e.printStackTrace();
                    ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                }

            } else {
                ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {
        ((FragmentProfile) presenter.profileView).hideProgress();
        ProfileView txt = presenter.profileView;
        // A transport failure always shows the generic network-error string.
        String string = presenter.context.getResources().getString(R.string.alert_network_error);

        ((FragmentProfile) txt).onErrorResponse(string);
    }
}
