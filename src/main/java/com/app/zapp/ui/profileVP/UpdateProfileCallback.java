/*
 * Handles the profile-update reply. On success it copies any returned user fields into the shared
 * FrontEngine.ourInstance.user, hides progress, and hands that same shared user to the view's
 * onSuccessResponse. A null body or bad JSON hides progress and shows the fallback message. An
 * error status 419 opens an alert whose confirm logs the user out through
 * UpdateProfileDialogListener. Any other error status shows a message parsed from the error body,
 * or the fallback.
 */
package com.app.zapp.ui.profileVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.User;
import com.app.zapp.ui.fragments.FragmentProfile;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class UpdateProfileCallback implements Callback<Object> {
    /**
     * Package-visible so that UpdateProfileDialogListener can reach the context.
     */
    final ProfilePresenterImpl presenter;

    UpdateProfileCallback(ProfilePresenterImpl presenterImpl) {
        this.presenter = presenterImpl;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable th) {

        ((FragmentProfile) presenter.profileView).hideProgress();
        ProfileView txt = presenter.profileView;
        // A transport failure always shows the generic network-error string.
        String string = presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentProfile) txt).onErrorResponse(string);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> paramResponse) {
        Context context = this.presenter.context;
        // Fallback text, replaced by any server "message" before the view sees it.
        String string2 = context.getString(R.string.alert_network_error);
        boolean isSuccessful = paramResponse.isSuccessful();
        if (isSuccessful) {
            Object body = paramResponse.body();
            // A null body on success hides progress and shows the fallback message.
            if (body != null) {
                // The deserialized body is turned back into JSON text so org.json can read it.
                String element = presenter.gson.toJson(body);
                try {
                    JSONObject jo = new JSONObject(element);
                    if (jo.has("message")) {
                        string2 = jo.getString("message");
                    }
                    if (jo.has("avatar")) {
                        jo.getString("avatar");
                    }
                    // Without a "user" key the reply still counts as success, and the view gets
                    // the user unchanged.
                    if (jo.has("user")) {
                        JSONObject objUser = jo.getJSONObject("user");
                        // Each field changes only when its key is present, so absent keys keep the
                        // earlier values.
                        if (objUser.has("full_name")) {
                            String stringElement = objUser.getString("full_name");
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
                    }
                    ((FragmentProfile) presenter.profileView).hideProgress();
                    // This is the shared instance itself, so the view sees the same object other
                    // screens read.
                    User user = FrontEngine.ourInstance.user;
                    ((FragmentProfile) presenter.profileView).onSuccessResponse(user);
                } catch (final JSONException e) {
                    // Fields copied before the parse error stay in the shared user, yet the view
                    // is told of an error.
                    e.printStackTrace();
                    ((FragmentProfile) presenter.profileView).hideProgress();
                    ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                }
            } else {
                ((FragmentProfile) presenter.profileView).hideProgress();
                ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
            }
        } else {

            ((FragmentProfile) presenter.profileView).hideProgress();
            // Progress is hidden before the error body is parsed.
            ResponseBody errorBody = paramResponse.errorBody();
            if (errorBody != null) {
                try {
                    // The 419 dialog below appears only when this body parses as JSON.
                    JSONObject jObjError = new JSONObject(errorBody.string());
                    if (jObjError.has("error")) {
                        // If "error" is not an object, getJSONObject throws and the catch shows
                        // the fallback.
                        string2 = jObjError.getJSONObject("error").getString("message");
                    } else if (jObjError.has("message")) {
                        string2 = jObjError.getString("message");
                    }
                    // 419: alert that logs the user out on confirm
                    if (paramResponse.raw().code() == 419) {
                        // The alert text is the parsed server message, and the confirm listener is
                        // attached before show().
                        final String ok = presenter.context.getString(R.string.ok);
                        String alert = presenter.context.getString(R.string.alert);
                        CustomDialog dialogMaintenance = new CustomDialog(presenter.context, 0, ok, "", alert, string2);
                        dialogMaintenance.mConfirmClickListener = new UpdateProfileDialogListener(this);
                        dialogMaintenance.show();
                    } else {
                        ((FragmentProfile) presenter.profileView).onErrorResponse(string2);
                    }
                } catch (final JSONException e) {
                    // Read and parse failures both still report the current message to the view.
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
}
