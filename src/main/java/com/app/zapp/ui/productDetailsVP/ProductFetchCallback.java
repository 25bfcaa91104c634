/*
 * Handles the reply to the single-product request started by
 * ProductDetailDetailsPresenterImpl.productDetails. A successful body's "product" object becomes
 * an Item for onSuccessProduct, while a missing body or key, or a parse error, yields
 * productFetchFailure. An error reply with status 419 instead opens a dialog showing the server's
 * message, and its confirm button runs LogoutClickListener with this callback so the listener can
 * reach the presenter's context. Other error replies and transport failures also end in
 * productFetchFailure.
 */
package com.app.zapp.ui.productDetailsVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Item;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductFetchCallback implements Callback<Object> {
    public final ProductDetailDetailsPresenterImpl presenter;
    /**
     * Holds the text the 419 dialog shows; it starts as the network-error string and is
     * overwritten by any message the server sends.
     */
    public String message;

    public ProductFetchCallback(ProductDetailDetailsPresenterImpl impl) {
        presenter = impl;
        message = "";
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Context context = presenter.context;
        Context context1 = presenter.context;
        message = context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            Object jsonResponse = response.body();
            if (jsonResponse != null) {
                try {
                    // Uses the presenter's Gson to turn the untyped body back into JSON text for
                    // org.json.
                    String jsonData = presenter.gson.toJson(jsonResponse);
                    JSONObject responseObj = new JSONObject(jsonData);
                    if (responseObj.has("message")) {
                        message = responseObj.getString("message");
                    }

                    // getJSONObject throws when "product" is absent or not an object, which lands
                    // in the catch below as a fetch failure.
                    JSONObject productObj = responseObj.getJSONObject("product");
                    Item productModel = new Item(productObj);
                    presenter.productDetailView.onSuccessProduct(productModel);
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.productDetailView.productFetchFailure();
                }
            } else {
                presenter.productDetailView.productFetchFailure();
            }
        } else {
            // Unlike the merchant request, no path here touches the progress indicator.
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    JSONObject jObjError = new JSONObject(errorBody.string());
                    if (jObjError.has("error")) {
                        try {
                            message = jObjError.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            message = jObjError.getString("error");
                            e.printStackTrace();
                        }
                    }
                    else if (jObjError.has("message")) {
                        message = jObjError.getString("message");
                    }

                    // HTTP 419: show the message, then log the user out on confirm
                    if(response.raw().code() == 419){
                        CustomDialog customDialog = new CustomDialog(context1, 0, context1.getString(R.string.ok), "", context1.getString(R.string.alert), message);
                        // The listener gets this callback, through which it reads
                        // presenter.context for logout.
                        customDialog.setOnConfirmListener(new LogoutClickListener(this));
                        customDialog.show();
                    }
                    else {
                        // productFetchFailure takes no argument, so the parsed message is not
                        // shown for non-419 errors.
                        presenter.productDetailView.productFetchFailure();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.productDetailView.productFetchFailure();
                } catch (IOException e) {
                    e.printStackTrace();
                    presenter.productDetailView.productFetchFailure();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        presenter.productDetailView.productFetchFailure();
    }
}
