/*
 * Submits the onboarding profile (date of birth, email and the full name already held in
 * FrontEngine's shared user) to the API as text/plain parts, keyed by that user's queryId. A
 * successful reply is re-serialized with Gson, parsed with org.json, and any user fields it
 * carries are copied onto the shared user before the fragment is told of success. Failures end in
 * an error message for the fragment, except status 419, which shows an alert whose OK button logs
 * the user out. Every callback casts the view to FragmentOnBoarding, so the view passed in must be
 * that fragment.
 */
package com.app.zapp.ui.onBoardVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentOnBoarding;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class onBoardPresenterImpl {
    public final onBoardView onBoardView;
    public final Context context;
    /**
     * Pretty-printing Gson built in the constructor; it only turns the untyped response body back
     * into JSON text.
     */
    public Gson gson = null;

    public final APIService apiService;

    /**
     * Builds the Retrofit service against FrontEngine.ApiUrl once, so every updateUser call reuses
     * it.
     */
    public onBoardPresenterImpl(onBoardView onBoardView, Context mContext) {
        this.onBoardView = onBoardView;
        this.context = mContext;
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Fires an asynchronous request and returns at once; the result arrives only through the
     * fragment callbacks. FrontEngine.ourInstance.user must already be set, since its fullName and
     * queryId are read here.
     */
    public final void updateUser(String dob, String email) {
        HashMap<String, RequestBody> map = new HashMap<>();
        // Each value is wrapped as a text/plain part so it travels as a plain form field under its
        // map key.
        RequestBody dob_map = RequestBody.create(MediaType.Companion.parse("text/plain"), dob);
        RequestBody full_name_map = RequestBody.create(MediaType.Companion.parse("text/plain"), FrontEngine.ourInstance.user.fullName);
        RequestBody email_map = RequestBody.create(MediaType.Companion.parse("text/plain"), email);

        map.put("full_name", full_name_map);
        map.put("email", email_map);
        map.put("dob", dob_map);


        String query_id = FrontEngine.ourInstance.user.queryId;
        // Retrofit on Android delivers these callbacks on the main thread, which lets onResponse
        // build and show a dialog directly.
        apiService.updateAvatar(FrontEngine.ourInstance.getHeaders(context, false), map, query_id).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Fallback text, replaced only by a server-supplied message; it is what the
                // fragment sees when no message can be read.
                String parseError = context.getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    Object profile = response.body();
                    if (profile != null) {//null check

                        // The body is typed as Object, so it is written back to JSON text to be
                        // walked with JSONObject.
                        String strResponse = gson.toJson(profile);
                        try {
                            JSONObject responseObject = new JSONObject(strResponse);
                            JSONObject responseUser;
                            // On success this message is used only if a later parse step throws.
                            if (responseObject.has("message")) {
                                parseError = responseObject.getString("message");
                            }
                            if (responseObject.has("avatar")) {
                                String avatar = responseObject.getString("avatar");
                            }
                            // Fields absent from the reply leave the shared user's existing values
                            // untouched; present ones overwrite them.
                            if (responseObject.has("user")) {
                                responseUser = responseObject.getJSONObject("user");
                                if (responseUser.has("full_name")) {
                                    FrontEngine.ourInstance.user.fullName = responseUser.getString("full_name");
                                }
                                if (responseUser.has("dob")) {
                                    FrontEngine.ourInstance.user.dob = responseUser.getString("dob");
                                }
                                if (responseUser.has("nickname")) {
                                    FrontEngine.ourInstance.user.nickname = responseUser.getString("nickname");
                                }
                                if (responseUser.has("email")) {
                                    FrontEngine.ourInstance.user.userEmail = responseUser.getString("email");
                                }
                                if (responseUser.has("avatar")) {
                                    String userAvatar = responseUser.getString("avatar");
                                }
                                if (responseUser.has("profile_pic")) {
                                    FrontEngine.ourInstance.user.userProfilePic = responseUser.getString("profile_pic");
                                }
                                if (responseUser.has("email")) {
                                    FrontEngine.ourInstance.user.userEmail = responseUser.getString("email");
                                }
                            }
                            ((FragmentOnBoarding) onBoardView).onSuccessResponse(FrontEngine.ourInstance.user);

                        } catch (JSONException e) {
                            // Reached when a key exists with the wrong type, for example a
                            // non-object user; the fragment then gets the server message if one
                            // was read, or the fallback.
                            e.printStackTrace();
                            ((FragmentOnBoarding) onBoardView).onErrorResponse(parseError);
                        }

                    }
                } else {
                    if (response.errorBody() != null) {
                        try {
                            // The error body is a stream and is read once here.
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            // A nested error object wins over a top-level message:
                            // {"error":{"message":"Bad dob"}} yields Bad dob. If that nested
                            // object lacks message, getString throws and the fallback is reported.
                            if (jObjError.has("error")) {
                                JSONObject errormsg = jObjError.getJSONObject("error");
                                parseError = errormsg.getString("message");

                            } else if (jObjError.has("message")) {
                                parseError = jObjError.getString("message");
                            }

                            // Status 419 takes a different route: the fragment gets no error
                            // callback, and the dialog's OK dismisses it, then logs out through
                            // Utils.
                            if (response.raw().code() == 419) {
                                String btn_labels = context.getString(R.string.ok);
                                String dialogTitles = context.getString(R.string.alert);
                                CustomDialog customDialog = new CustomDialog(context, 0, btn_labels, "", dialogTitles, parseError);
                                customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        Utils.logoutUser(context);
                                    }
                                };
                                customDialog.show();
                            } else {
                                ((FragmentOnBoarding) onBoardView).onErrorResponse(parseError);
                            }


                        } catch (JSONException e) {
                            // The error body was not a JSON object, or a key had the wrong shape.
                            e.printStackTrace();
                            ((FragmentOnBoarding) onBoardView).onErrorResponse(parseError);
                        } catch (IOException e) {
                            // Reading the error body failed; whatever message was set so far is
                            // reported.
                            e.printStackTrace();
                            ((FragmentOnBoarding) onBoardView).onErrorResponse(parseError);
                        }
                    } else {
                        ((FragmentOnBoarding) onBoardView).onErrorResponse(parseError);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport or conversion failure: the throwable is dropped and the fragment
                // always gets the generic network message.
                String parseError = context.getString(R.string.alert_network_error);
                ((FragmentOnBoarding) onBoardView).onErrorResponse(parseError);
            }
        });
    }
}
