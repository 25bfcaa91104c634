/*
 * Handles the product lookup started by CartPresenterImpl.fetchSingleItem. A successful response
 * must carry a product object, which becomes an Item passed to onSuccessSingleItemResponse. Any
 * parse failure reports the server's top-level message if there was one, otherwise a generic text.
 * HTTP errors extract a message from the error body; for status 419 they instead show a dialog
 * whose confirm button logs the user out.
 */
package com.app.zapp.ui.cartVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Item;
import com.app.zapp.ui.fragments.FragmentCart;
import com.app.zapp.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SingleItemCallback implements Callback<Object> {
    private final CartPresenterImpl presenter;
    /**
     * Reset to the generic text at the start of each response; one instance serves one request.
     */
    String message = "";

    public SingleItemCallback(CartPresenterImpl presenter) {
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
                        // Kept so that a later parse failure reports the server's wording instead
                        // of the generic text.
                        message = jsonObject.getString("message");
                    }

                    // Throws if product is missing or is not an object. For example, a body
                    // holding only the message Not found delivers Not found to the view through
                    // the catch.
                    JSONObject productObject = jsonObject.getJSONObject("product");
                    Item item = new Item(productObject);
                    ((FragmentCart) presenter.cartView).hideProgress();
                    ((FragmentCart) presenter.cartView).onSuccessSingleItemResponse(item);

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
            // Captured for the 419 check that follows message extraction.
            int code = response.code();
            Context context = presenter.context;
            ResponseBody responseBody = response.errorBody();
            // A null error body skips parsing and reports the generic text from the else branch
            // below.
            if (responseBody != null) {
                try {
                    String json = responseBody.string();
                    JSONObject jsonObject = new JSONObject(json);

                    // An error object's message takes precedence, then a plain error value, then a
                    // top-level message.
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

                    // 419: session expired, the user is logged out after confirming
                    if (code == 419) {
                        // Shows the extracted text with only a confirm label; no onResponseError
                        // reaches the view for status 419.
                        CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok), "",
                                context.getString(R.string.alert), message);
                        dialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                                // Logout happens only after the user confirms the dialog.
                                Utils.logoutUser(presenter.context);
                            }
                        });
                        dialog.show();
                    } else {
                        ((FragmentCart) presenter.cartView).onResponseError(message);
                    }

                } catch (JSONException e) {
                    // Every throwing step runs before message is replaced, so this reports the
                    // generic default.
                    e.printStackTrace();
                    ((FragmentCart) presenter.cartView).onResponseError(message);

                } catch (IOException e) {
                    // The error body could not be read, so the generic default is reported.
                    e.printStackTrace();
                    ((FragmentCart) presenter.cartView).onResponseError(message);

                }
            } else {
                ((FragmentCart) presenter.cartView).onResponseError(message);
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
