/*
 * Handles the reply to a store suggestion sent from the suggest-store fragment. A successful JSON
 * body shows a short confirmation toast, goes back through MainActivity and then hides progress.
 * On errors, progress is hidden first. Server-side and timeout codes open FrontEngine's
 * maintenance dialog, and other codes toast a message taken from the error body. Transport
 * failures toast the network-error string.
 */
package com.app.zapp.ui.suggestStoreVp;

import android.content.Context;
import android.widget.Toast;

import com.app.zapp.R;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentSuggestStore;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SuggestStoreCallback implements Callback<Object> {
    /**
     * Presenter that supplies the view, Gson and context used by both callbacks.
     */
    private final SuggestStoreImpl impl;
    public SuggestStoreCallback(SuggestStoreImpl impl){
        this.impl = impl;
    }
    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                String responseCommon;
                try {
                    final Gson gson = impl.gson;
                    final SuggestStoreView suggestStoreView = impl.suggestStoreView;
                    responseCommon = gson.toJson(object);
                    JSONObject jObj = new JSONObject(responseCommon);
                    if (jObj.has("message")) {
                        jObj.getString("message");
                    }
                    // The toast and the back navigation use the activity held in the fragment's
                    // weak reference, cast to MainActivity. The confirmation text is a fixed
                    // string, not the server message.
                    Toast.makeText(
                            ((FragmentSuggestStore) suggestStoreView).weakReference.get(),
                            ((FragmentSuggestStore) suggestStoreView).getString(R.string.we_recieved_your_request),
                            Toast.LENGTH_SHORT).show();
                    ((MainActivity) ((FragmentSuggestStore) suggestStoreView).weakReference.get()).onBackPressed();
                    ((FragmentSuggestStore) suggestStoreView).hideProgress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((FragmentSuggestStore) impl.suggestStoreView).hideProgress();
                    impl.context.getString(R.string.alert_network_error);
                }
            } else {
                ((FragmentSuggestStore) impl.suggestStoreView).hideProgress();
                impl.context.getString(R.string.alert_network_error);
            }
        } else {
            ((FragmentSuggestStore) impl.suggestStoreView).hideProgress();
            Context context = impl.context;
            int httpCode = response.raw().code();
            context.getString(R.string.alert_network_error);
            // Codes of 500 and above, 408 (request timeout) and 4 open the maintenance dialog and
            // return early, so their error body is never read. For example, 503 opens the dialog,
            // while 422 falls through to parse the body.
            if (httpCode >= 500 || httpCode == 4 || httpCode == 408) {
                FrontEngine.ourInstance.showMaintenanceDialog(context);
                return;
            }
            ResponseBody responseBody;
            responseBody = response.errorBody();
            if (responseBody != null) {
                String responseBodyErrorResponse;
                try {

                        responseBodyErrorResponse = responseBody.string();
                        JSONObject jObject = new JSONObject(responseBodyErrorResponse);

                        if (jObject.has("error")) {
                            try {
                                JSONObject jObject2 = jObject.getJSONObject("error");
                                // The nested error.message is preferred. A plain error string
                                // makes getJSONObject throw, and that string is toasted instead.
                                Toast.makeText(context, jObject2.getString("message"), Toast.LENGTH_SHORT).show();
                            } catch (JSONException e) {

                                Toast.makeText(context, jObject.getString("error"), Toast.LENGTH_SHORT).show();

                                e.printStackTrace();
                            }
                        } else if (jObject.has("message")) {
                            // When the body has neither key, or cannot be read or parsed, no toast
                            // appears for this error.
                            Toast.makeText(context, jObject.getString("message"), Toast.LENGTH_SHORT).show();
                        }

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        // Network failures hide progress and show the network error string.
        SuggestStoreView suggestStoreView = impl.suggestStoreView;
        ((FragmentSuggestStore) suggestStoreView).hideProgress();
        Toast.makeText(impl.context, impl.context.getString(R.string.alert_network_error), Toast.LENGTH_SHORT).show();
    }
}
