/*
 * Receives the delete-account reply for the menu presenter and drives the FragmentMenu through it.
 * On success the body's message is toasted, the saved ADDRESS entry is removed and the user is
 * logged out. Every unsuccessful path hides the progress indicator. A non-success reply has its
 * error body parsed for a message, and status 419 shows that message in a dialog whose confirm
 * logs the user out.
 */
package com.app.zapp.ui.menuVP;

import android.content.Context;
import android.widget.Toast;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentMenu;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteAccountCallback implements Callback<Object> {
    private final menuPresenterImpl presenter;

    public DeleteAccountCallback(menuPresenterImpl menuPresenterImpl) {
        this.presenter = menuPresenterImpl;
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        menuPresenterImpl menuPresenterImpl = presenter;

        ((FragmentMenu) menuPresenterImpl.menuView).hideProgress();
        menuPresenterImpl.context.getResources().getString(R.string.alert_network_error);

    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {

        menuPresenterImpl menuPresenterImpl = presenter;
        if (response.isSuccessful()) {
            Object deleteResponseModel = response.body();
            if (deleteResponseModel != null) {
                try {
                    Gson gson = menuPresenterImpl.gson;
                    menuView menuView = menuPresenterImpl.menuView;

                    // The body arrives as a generic Object, so it is written back to JSON text
                    // with Gson and reparsed as a JSONObject to read its fields.
                    String json = gson.toJson(deleteResponseModel);
                    JSONObject jsonObject = new JSONObject(json);
                    // Without a "message" key the toast shows empty text.
                    String getMessages = "";

                    if (jsonObject.has("message"))
                        getMessages = jsonObject.getString("message");

                    ((FragmentMenu) menuView).hideProgress();

                    FragmentMenu fragmentMenu = ((FragmentMenu) menuView);
                    Context context = fragmentMenu.weakReference.get();

                    // If the weak reference is cleared no toast appears, but the ADDRESS removal
                    // and logout still run.
                    if (context != null)
                        Toast.makeText(context, getMessages, Toast.LENGTH_SHORT).show();

                    fragmentMenu.editor.remove("ADDRESS");
                    fragmentMenu.editor.apply();
                    fragmentMenu.logout();

                } catch (JSONException e) {
                    e.printStackTrace();

                    ((FragmentMenu) menuPresenterImpl.menuView).hideProgress();
                    menuPresenterImpl.context.getResources().getString(R.string.alert_network_error);

                }

            } else {
                ((FragmentMenu) menuPresenterImpl.menuView).hideProgress();
                menuPresenterImpl.context.getResources().getString(R.string.alert_network_error);

            }

        } else {
            ((FragmentMenu) menuPresenterImpl.menuView).hideProgress();
            final Context context = menuPresenterImpl.context;
            // This default stays the message when the error body is missing, unparseable or has
            // neither key.
            String string = context.getResources().getString(R.string.alert_network_error);
            ResponseBody responseErrorBody = response.errorBody();

            if (responseErrorBody != null) {


                try {
                    // The body can be read only once, so it is captured into a string before
                    // parsing.
                    String errorBody = responseErrorBody.string();
                    final JSONObject jsonObj = new JSONObject(errorBody);
                    if (jsonObj.has("error")) {
                        // "error" may be an object or a plain string:
                        // {"error":{"message":"Expired"}} yields "Expired", while
                        // {"error":"Expired"} makes getJSONObject throw and the inner catch reads
                        // the string instead.
                        try {
                            string = jsonObj.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            string = jsonObj.getString("error");
                            e.printStackTrace();
                        }

                    } else if (jsonObj.has("message")) {
                        string = jsonObj.getString("message");
                    }

                    // 419: show the message and log the user out once it is confirmed
                    if (response.raw().code() == 419) {
                        final CustomDialog customDialog = new CustomDialog(context, 0,
                                context.getString(R.string.ok), "", context.getString(R.string.alert), string);

                        // Confirming dismisses the dialog first, then logs out with the
                        // presenter's context.
                        customDialog.mConfirmClickListener = sweetAlertDialog -> {
                            sweetAlertDialog.dismiss();

                            Utils.logoutUser( menuPresenterImpl.context);
                        };
                        customDialog.show();
                    }

                } catch (JSONException e) {
                    // A malformed body or a read failure is only printed; the progress indicator
                    // was already hidden above.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }
}
