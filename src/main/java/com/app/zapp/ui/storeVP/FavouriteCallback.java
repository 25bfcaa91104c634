/*
 * Handles the reply to StorePresenterImpl.setfavourite. A successful body is serialized back to
 * JSON with the presenter's Gson and parsed. If it holds a "message" key, the view, cast to
 * FragmentStore, gets markFavouriteUnFavouriteSuccess with the same model and type. Error bodies
 * are parsed in the same order as in CategoriesCallback, but no error or failure path calls the
 * view or shows a dialog.
 */
package com.app.zapp.ui.storeVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.fragments.FragmentStore;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class FavouriteCallback implements Callback<Object> {

    /**
     * Carried over from the request, so the success call names the store and the action that was
     * sent.
     */
    final CompanyModel companyModel;
    final String type;
    final Context context;
    private final StorePresenterImpl presenter;

    FavouriteCallback(StorePresenterImpl presenter, CompanyModel companyModel, String type, Context context) {
        this.presenter = presenter;
        this.companyModel = companyModel;
        this.type = type;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                String responseCommon = presenter.gson.toJson(response.body());

                try {
                    JSONObject jObj = new JSONObject(responseCommon);
                    // Only the presence of the key decides success; its value plays no part.
                    if (jObj.has("message")) {
                        jObj.getString("message");
                        ((FragmentStore) presenter.storeView).markFavouriteUnFavouriteSuccess(companyModel, type);
                    } else {
                        context.getString(R.string.alert_network_error);
                    }
                } catch (JSONException e) {
                    // On a parse error the view is not called, so it gets no update.
                    e.printStackTrace();
                }
            } else {
                context.getResources().getString(R.string.alert_network_error);
            }

        } else {
            context.getResources().getString(R.string.alert_network_error);

            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                try {
                    // The body stream can be consumed only once.
                    String responseBodyErrorResponse = responseBody.string();
                    JSONObject jObject = new JSONObject(responseBodyErrorResponse);

                    if (jObject.has("error")) {
                        try {
                            JSONObject jObject2 = jObject.getJSONObject("error");
                            jObject2.getString("message");
                        } catch (JSONException e) {
                            jObject.getString("error");
                            e.printStackTrace();
                        }
                    } else if (jObject.has("message")) {
                        jObject.getString("message");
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
        context.getResources().getString(R.string.alert_network_error);
    }
}
