/*
 * Handles the response to a merchant favourite or unfavourite request made through
 * MerchantHomePresenter. On a successful response with a body, it turns the body into JSON text
 * and checks for a message key. When the key is present, it hands the CompanyModel and type it was
 * built with back to the FragmentMerchantHome behind the presenter's view, so the fragment knows
 * which company and which action succeeded. Only that path reaches the fragment.
 */
package com.app.zapp.ui.merchantVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.fragments.FragmentMerchantHome;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class MerchantFavouriteCallback implements Callback<Object> {

    public final MerchantHomePresenter presenter;
    public final Context context;
    public final CompanyModel model;
    /**
     * The type is passed back to the fragment exactly as given, and no value of it is checked
     * here.
     */
    public final String type;

    public MerchantFavouriteCallback(MerchantHomePresenter presenter, CompanyModel companyModel, String type, Context context) {
        this.presenter = presenter;
        this.model = companyModel;
        this.type = type;
        this.context = context;
    }

    public void onFailure(Call<Object> call, Throwable th) {
        context.getResources().getString(R.string.alert_network_error);
    }

    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // The body arrives as a plain Object, so the presenter's Gson turns it back into
                // JSON text for org.json to read.
                String json = presenter.gson.toJson(response.body());
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // The cast assumes the presenter's view is a FragmentMerchantHome and would
                    // throw ClassCastException for any other view.
                    if (jsonObject.has("message")) {
                        jsonObject.getString("message");
                        ((FragmentMerchantHome) presenter.view).markFavouriteUnFavouriteSuccess(model, type);
                        return;
                    }
                    context.getString(R.string.alert_network_error);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                context.getResources().getString(R.string.alert_network_error);
            }
        } else {
            context.getResources().getString(R.string.alert_network_error);
            if (response.errorBody() != null) {
                try {
                    String errorBody = "";
                    JSONObject jsonObject2 = new JSONObject(response.errorBody().string());
                    // The error key may hold an object with a message or a plain string;
                    // getJSONObject throws on a string, and the catch then reads the value as
                    // text.
                    if (jsonObject2.has("error")) {
                        try {
                            errorBody = jsonObject2.getJSONObject("error").getString("message");
                        } catch (JSONException e2) {
                            errorBody = jsonObject2.getString("error");
                            e2.printStackTrace();
                        }
                    } else {
                        if (jsonObject2.has("message")) {
                            jsonObject2.getString("message");
                        }
                    }
                } catch (JSONException e3) {
                    e3.printStackTrace();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
        }
    }
}
