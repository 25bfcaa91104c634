/*
 * Handles the reply to a profile update started from the order summary screen. On success the
 * parsed "user" object copies full name, date of birth, nickname, profile picture and email into
 * FrontEngine's current user, one field per key present, then the progress indicator is hidden and
 * an "email updated" toast is shown. On an unsuccessful reply the progress is hidden and an error
 * text taken from the error body goes to onErrorUpdateResponse, except for HTTP 419, where an
 * alert dialog logs the user out on confirm. onFailure hides progress and reports the
 * network-error text.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.widget.Toast;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProfileEmailUpdateCallback implements Callback<Object> {
    public final OrderOnTheWayPresenterImpl presenter;

    public ProfileEmailUpdateCallback(final OrderOnTheWayPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(final Call<Object> call, final Response<Object> response) {
        // Starts as the network-error text and is replaced by the server's "message" if one is
        // read before a JSONException; that value is what the catch reports. Example:
        // {"message":"Bad","user":"x"} fails at getJSONObject("user"), so "Bad" is shown.
        String errorMsg = this.presenter.context.getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                //do update user profile

                String jsonResponse = this.presenter.gson.toJson(response.body());

                try {
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    if (jsonObject.has("message")) {
                        errorMsg = jsonObject.getString("message");
                    }
                    JSONObject user = null;

                    String avatar = null;
                    if (jsonObject.has("avatar")) {
                        avatar = jsonObject.getString("avatar");
                    }

                    // Needs getCurrentUser() to return a user whenever "user" holds any of these
                    // keys. Fields are written one by one, so if a later read throws, the earlier
                    // ones stay updated on the current user.
                    if (jsonObject.has("user")) {
                        user = jsonObject.getJSONObject("user");
                        if (user.has("full_name")) {
                            String getFull_name = user.getString("full_name");
                            FrontEngine.getInst().getCurrentUser().setFullName(getFull_name);
                        }
                        if (user.has("dob")) {
                            String getDob = user.getString("dob");
                            FrontEngine.getInst().getCurrentUser().setDob(getDob);
                        }
                        if (user.has("nickname")) {
                            String getnickname = user.getString("nickname");
                            FrontEngine.getInst().getCurrentUser().setNickname(getnickname);
                        }

                        avatar = null;
                        if (user.has("avatar")) {
                            avatar = user.getString("avatar");
                        }

                        if (user.has("profile_pic")) {
                            String getProfilePic = user.getString("profile_pic");
                            FrontEngine.getInst().getCurrentUser().setUserProfilePic(getProfilePic);

                        }

                        if (user.has("email")) {
                            String getEmail = user.getString("email");
                            FrontEngine.getInst().getCurrentUser().setUserEmail(getEmail);
                        }
                    }


                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();

                    // Uses the presenter's own context, so a cleared weak reference on the activity
                    // does not matter here.
                    Toast.makeText(this.presenter.context, this.presenter.context.getString(R.string.email_updated), Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorUpdateResponse(errorMsg);
                }

            }
        } else {
            //Failure
            ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();


            // error starts from errorMsg, the network-error text, and keeps it when the error body
            // is null, is not JSON, or has no usable message.
            String error = errorMsg;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {

                try {
                    String resposeString = null;
                    resposeString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(resposeString);
                    if (jsonObject.has("error")) {

                        // There is no string fallback here: if "error" is a plain string,
                        // getJSONObject throws and the outer catch reports the default text.
                        JSONObject error1 = jsonObject.getJSONObject("error");
                        String string = error1.getString("message");
                        error = string;

                    } else {
                        if (jsonObject.has("message")) {
                            String string = jsonObject.getString("message");
                            error = string;
                        }
                    }
                    // For HTTP 419 on the raw response, the view is not notified; instead an alert
                    // with the parsed text is shown, and its confirm button dismisses it and calls
                    // Utils.logoutUser with the presenter context.
                    if (response.raw().code() == 419) {
                        CustomDialog alertDialog = new CustomDialog(this.presenter.context, 0, this.presenter.context.getString(R.string.ok), "", this.presenter.context.getString(R.string.alert), error);
                        alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                Utils.logoutUser(ProfileEmailUpdateCallback.this.presenter.context);
                            }
                        });
                        alertDialog.show();
                    } else {
                        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorUpdateResponse(error);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorUpdateResponse(error);

                } catch (IOException e) {
                    e.printStackTrace();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorUpdateResponse(error);

                }
            } else {
                ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorUpdateResponse(error);
            }

        }

    }

    /**
     * Called by Retrofit when the call fails without a usable response; progress is hidden before
     * the network-error text is reported, the same order used on the other error paths.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorUpdateResponse(this.presenter.context.getResources().getString(R.string.alert_network_error));
    }
}
