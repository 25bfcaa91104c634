/*
 * Handles the merchant-details reply for the merchant-home presenter and reports to
 * FragmentMerchantHome. A successful body is turned into a CompanyModel and passed to
 * onSuccessMerchant. A missing or unparseable body, a network failure, or a parsed error body goes
 * to onResponseErrorMerchant with a message. The loader is hidden on every path before the view is
 * told.
 */
package com.app.zapp.ui.merchantVP;

import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.fragments.FragmentMerchantHome;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MerchantDetailsCallback implements Callback<Object> {

    public final MerchantHomePresenter presenter;
    public String message;

    public MerchantDetailsCallback(MerchantHomePresenter presenter) {
        this.presenter = presenter;
        message = "";
    }

    public void onFailure(Call<Object> call, Throwable th) {
        ((FragmentMerchantHome) presenter.view).hideLoader();
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentMerchantHome) presenter.view).onResponseErrorMerchant(message);
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        // Network-error text is the default, so every error report carries a message even when the
        // server gives none.
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    String json = presenter.gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json);
                    // A server "message" read here is what onResponseErrorMerchant receives if
                    // building the CompanyModel then throws.
                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }
                    // The model is built from the whole top-level object, not from a nested key.
                    CompanyModel model = new CompanyModel(jsonObject);
                    ((FragmentMerchantHome) presenter.view).hideLoader();
                    ((FragmentMerchantHome) presenter.view).onSuccessMerchant(model);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((FragmentMerchantHome) presenter.view).hideLoader();
                    ((FragmentMerchantHome) presenter.view).onResponseErrorMerchant(message);
                }
            } else {
                ((FragmentMerchantHome) presenter.view).hideLoader();
                ((FragmentMerchantHome) presenter.view).onResponseErrorMerchant(message);
            }
        } else {
            ((FragmentMerchantHome) presenter.view).hideLoader();
            JSONObject jsonObject2;
            try {
                if (response.errorBody() != null) {
                    jsonObject2 = new JSONObject(response.errorBody().string());
                    // The lookup order is error.message, then error as a plain string, then
                    // message; for example, {"message":"Not found"} gives "Not found".
                    if (jsonObject2.has("error")) {
                        try {
                            message = jsonObject2.getJSONObject("error").getString("message");
                        } catch (JSONException e2) {
                            message = jsonObject2.getString("error");
                            e2.printStackTrace();
                        }
                    } else {
                        if (jsonObject2.has("message")) {
                            message = jsonObject2.getString("message");
                        }
                    }
                    ((FragmentMerchantHome) presenter.view).onResponseErrorMerchant(message);
                }
            } catch (JSONException e3) {
                e3.printStackTrace();
                ((FragmentMerchantHome) presenter.view).onResponseErrorMerchant(message);
            } catch (IOException e4) {
                e4.printStackTrace();
                ((FragmentMerchantHome) presenter.view).onResponseErrorMerchant(message);
            }
        }
    }
}
