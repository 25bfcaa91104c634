/*
 * Handles the checkout response for CartPresenterImpl, using its context, gson and cartView
 * fields. A successful response whose body parses as a JSON object hides progress and calls
 * onSuccessResponse. A null or unparseable body, an HTTP error or a transport failure hides
 * progress and calls onResponseError with a server-supplied or generic text.
 */
package com.app.zapp.ui.cartVP;

import com.app.zapp.R;
import com.app.zapp.ui.fragments.FragmentCart;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class GenericCartCallback implements Callback<Object> {
    private final CartPresenterImpl presenter;

    public GenericCartCallback(CartPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object responseObject = response.body();
            if (responseObject != null) {
                try {
                    // Re-serializes the untyped body so org.json can parse it; a body that
                    // serializes to an array makes the constructor throw into the catch.
                    String json = presenter.gson.toJson(responseObject);
                    JSONObject jsonObject = new JSONObject(json);

                    String message = "";
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    ((FragmentCart) presenter.cartView).hideProgress();
                    ((FragmentCart) presenter.cartView).onSuccessResponse();

                } catch (JSONException e) {
                    e.printStackTrace();
                    ((FragmentCart) presenter.cartView).hideProgress();
                    final String errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
                    ((FragmentCart) presenter.cartView).onResponseError(errorMessage);
                }

            } else {
                ((FragmentCart) presenter.cartView).hideProgress();
                // Retrofit leaves the body null for empty replies such as 204, and that is
                // reported here as an error rather than a success.
                final String errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
                ((FragmentCart) presenter.cartView).onResponseError(errorMessage);
            }
        } else {
            ((FragmentCart) presenter.cartView).hideProgress();

            // Generic default, replaced only when the error body yields an error or message value.
            String message = presenter.context.getResources().getString(R.string.alert_network_error);
            CartView cartView = presenter.cartView;
            ResponseBody responseBody = response.errorBody();
            // Unlike the other callbacks, onResponseError always runs at the end of this branch,
            // so a parse or IO failure is reported once, there, with the generic text.
            if (responseBody != null) {
                try {
                    String json = responseBody.string();
                    JSONObject jsonObject = new JSONObject(json);

                    // The error key takes precedence over message; it may be an object with a
                    // message field, or a plain value read by the fallback below.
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

                } catch (JSONException e) {
                    // Parse and read failures are only logged; the text already in message then
                    // reaches the view below.
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            ((FragmentCart) cartView).onResponseError(message);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ((FragmentCart) presenter.cartView).hideProgress();
        // Transport failures such as timeouts get the generic text.
        String errorMessage = presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentCart) presenter.cartView).onResponseError(errorMessage);
    }
}
