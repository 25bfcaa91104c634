/*
 * Handles the reply to a mark or unmark favourite request sent by
 * GroceryPresenterImpl.markFavourite, and reports the outcome to the presenter's view. On success
 * the view gets the store and the request type back, so it knows which store to update. Transport
 * failures, null bodies, bodies without a message key and error replies all call
 * markFavouriteUnFavouriteError, which takes no details.
 */
package com.app.zapp.ui.groceryVP;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps the store and the type so they can be passed back to the view on success. context is the
 * one given to markFavourite and is used only to read string resources.
 */
public final class FavouriteMarkCallback implements Callback<Object> {
    private final GroceryPresenterImpl presenter;
    private final CompanyModel companyModel;
    private final String type;
    private final Context context;

    public FavouriteMarkCallback(GroceryPresenterImpl presenter, CompanyModel companyModel, String type, Context context) {
        this.presenter = presenter;
        this.companyModel = companyModel;
        this.type = type;
        this.context = context;
    }


    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        String Message = context.getResources().getString(R.string.alert_network_error);
        presenter.groceryView.markFavouriteUnFavouriteError();
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        if (response.isSuccessful()) {
            Object ResponseBody = response.body();
            if (ResponseBody != null) {
                String user = presenter.gson.toJson(ResponseBody);
                JSONObject jObj;
                try {
                    jObj = new JSONObject(user);


                    // Success depends only on the body having a message key, not on its value, so
                    // {"message":"Added"} and {"message":""} both count as success.
                    if (jObj.has("message")) {
                        jObj.getString("message");

                        presenter.groceryView.markFavouriteUnFavouriteSuccess(companyModel, type);

                    } else {
                        context.getString(R.string.alert_network_error);
                        presenter.groceryView.markFavouriteUnFavouriteError();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String Message = context.getResources().getString(R.string.alert_network_error);
                presenter.groceryView.markFavouriteUnFavouriteError();
            }
        } else {
            // Error replies: the message is extracted from an error or message key, as elsewhere
            // in this package. Every error reply still ends in markFavouriteUnFavouriteError,
            // whether or not its body parses.
            String message = context.getResources().getString(R.string.alert_network_error);
            if (response.errorBody() != null) {
                try {
                    String json = response.errorBody().string();
                    JSONObject error = new JSONObject(json);
                    if (error.has("error")) {
                        try {
                            JSONObject data_err = error.getJSONObject("error");
                            message = data_err.getString("message");
                        } catch (JSONException e) {
                            message = error.getString("error");
                            e.printStackTrace();
                        }
                    } else if (error.has("message")) {
                        message = error.getString("message");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            presenter.groceryView.markFavouriteUnFavouriteError();
        }
    }
}
