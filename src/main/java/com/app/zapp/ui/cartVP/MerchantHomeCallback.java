/*
 * Handles the merchant lookup started by CartPresenterImpl.fetchSingleMerchant. A successful
 * response is parsed into a CompanyModel from the top-level object, and the hosting MainActivity
 * opens that company's store screen. Failures hide progress and report onResponseError with a
 * server-supplied or generic text, held in the message field.
 */
package com.app.zapp.ui.cartVP;

import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentCart;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MerchantHomeCallback implements Callback<Object> {
    private final CartPresenterImpl presenter;
    /**
     * Per-callback state: a new instance is made for each request, and onResponse resets the field
     * before use.
     */
    String message = "";

    public MerchantHomeCallback(CartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            Object responseObject = response.body();
            if (responseObject != null) {
                try {
                    String json = presenter.gson.toJson(responseObject);
                    JSONObject jsonObject = new JSONObject(json);

                    // if response has message
                    if (jsonObject.has("message")) {
                        // This server text is what the catch below reports if building the
                        // CompanyModel fails.
                        message = jsonObject.getString("message");
                    }

                    // The model is built from the whole response object, not from a nested key.
                    CompanyModel companyModel = new CompanyModel(jsonObject);
                    ((FragmentCart) presenter.cartView).hideProgress();
                    // The activity is reached through FragmentCart's weak reference. If that
                    // reference has been cleared, nothing opens and no error is reported. A host
                    // that is not a MainActivity throws ClassCastException here.
                    MainActivity activity = (MainActivity) ((FragmentCart) presenter.cartView).activityWeakReference.get();
                    if (activity != null) {
                        activity.openFragmentStore(0, companyModel.queryId);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((FragmentCart) presenter.cartView).hideProgress();
                    ((FragmentCart) presenter.cartView).onResponseError(message);
                }

            } else {
                ((FragmentCart) presenter.cartView).hideProgress();
                ((FragmentCart) presenter.cartView).onResponseError(message);
            }
        } else {
            ((FragmentCart) presenter.cartView).hideProgress();
            // With a null error body, this branch ends after hiding progress and sends no error
            // callback.
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                try {
                    String json = responseBody.string();
                    JSONObject jsonObject = new JSONObject(json);

                    // Same precedence as the other callbacks: an error object's message first,
                    // then a plain error value, then a top-level message.
                    if (jsonObject.has("error")) {
                        try {
                            JSONObject messageObject = jsonObject.getJSONObject("error");
                            message = messageObject.getString("message");
                        } catch (JSONException e) {
                            message = jsonObject.getString("error");
                            e.printStackTrace();
                        }
                    } else if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    ((FragmentCart) presenter.cartView).onResponseError(message);

                } catch (JSONException e) {
                    // Every throwing step runs before message is replaced, so this reports the
                    // generic default.
                    e.printStackTrace();
                    ((FragmentCart) presenter.cartView).onResponseError(message);

                } catch (IOException e) {
                    e.printStackTrace();
                    ((FragmentCart) presenter.cartView).onResponseError(message);

                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ((FragmentCart) presenter.cartView).hideProgress();
        // Transport failures such as timeouts get the generic text.
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentCart) presenter.cartView).onResponseError(message);
    }
}
