/*
 * Retrofit callback for a store lookup started from MainActivity. A successful body is parsed into
 * a CompanyModel, the progress dialog is dismissed, and MainActivity opens the store fragment for
 * that model's queryId. Other outcomes dismiss the progress dialog and show a CustomDialog with an
 * OK button and the best message found. The MainActivity passed to the constructor supplies the
 * shared Gson and helper, while the separate context is used for the dialogs and the screen
 * change.
 */
package com.app.zapp.ui.Base;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.MainActivity;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenStoreCallback implements Callback<Object> {
    private final BaseActivity baseActivity;
    private final Context context;
    /**
     * Text for the alert. It is reset to the network-error string at the start of each response
     * and replaced by any server message that is found.
     */
    private String message = "";

    /**
     * The constructor takes only a MainActivity but keeps it as a BaseActivity. ctx must also be a
     * MainActivity, since the success path casts it to one.
     */
    public OpenStoreCallback(final MainActivity baseActivity, Context ctx) {
        this.baseActivity = baseActivity;
        this.context = ctx;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        message = context.getResources().getString(R.string.alert_network_error);
        String failureMsg = context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            Object responseAPI = response.body();

            if (responseAPI != null) {
                CompanyModel modelObj = null;
                try {
                    String string = baseActivity.gson.toJson(responseAPI);
                    JSONObject object = new JSONObject(string);

                    // A top-level message is copied into message, so if building CompanyModel then
                    // throws JSONException, the alert shows the server's text instead of the
                    // network-error default.
                    if (object.has("message")) {
                        failureMsg = object.getString("message");
                        message = failureMsg;
                    }

                    // openFragmentStore receives 0 as its first argument and the queryId of the
                    // parsed model.
                    modelObj = new CompanyModel(object);
                    baseActivity.helper.AlertProgressDialogue(context, "dismiss");
                    ((MainActivity) context).openFragmentStore(0, modelObj.queryId);

                } catch (JSONException e) {
                    e.printStackTrace();
                    baseActivity.helper.AlertProgressDialogue(context, "dismiss");
                    new CustomDialog(context, baseActivity.getString(R.string.ok), "", "", message).show();
                }
            } else {
                baseActivity.helper.AlertProgressDialogue(context, "dismiss");
                new CustomDialog(context, baseActivity.getString(R.string.ok), "", "", message).show();
            }
        } else {
            baseActivity.helper.AlertProgressDialogue(context, "dismiss");
            // The error text comes from error.message, else error read as a string, else a
            // top-level message. An error response without a body dismisses the progress dialog
            // but shows no alert.
            if (response.errorBody() != null)
                try {
                    String string = response.errorBody().string();
                    JSONObject object = new JSONObject(string);
                    if (object.has("error")) {
                        try {
                            message = object.getJSONObject("error").getString("message");

                        } catch (JSONException e) {
                            message = object.getString("error");
                            e.printStackTrace();
                        }
                    } else if (object.has("message")) {
                        message = object.getString("message");
                    }

                    new CustomDialog(context, baseActivity.getString(R.string.ok), "", "", message).show();
                } catch (JSONException e) {
                    e.printStackTrace();
                    new CustomDialog(context, baseActivity.getString(R.string.ok), "", "", message).show();
                } catch (IOException e) {
                    e.printStackTrace();
                    new CustomDialog(context, baseActivity.getString(R.string.ok), "", "", message).show();
                }
        }
    }

    /**
     * A transport failure shows the network-error text.
     */
    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        baseActivity.helper.AlertProgressDialogue(context, "dismiss");
        this.message = context.getResources().getString(R.string.alert_network_error);
        new CustomDialog(context, baseActivity.getString(R.string.ok), "", "", this.message).show();
    }
}
