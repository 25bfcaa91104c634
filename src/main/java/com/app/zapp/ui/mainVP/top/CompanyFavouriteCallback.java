/*
 * Applies the server's reply to a request that marks or unmarks one company as a favourite. When a
 * successful body, re-serialised through the presenter's Gson and parsed with org.json, carries a
 * "message" key, it sets the company's isFavourite flag. It then adds the company to, or removes
 * it from, the favourite stores held by ApiResponsesSingelton, and finally asks the top fragment
 * to rebuild its bottom part through initBottom. Unsuccessful replies have their error body parsed
 * in the same nested-or-flat shape the presenter's other callbacks read.
 */
package com.app.zapp.ui.mainVP.top;

import android.content.Context;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.fragments.FragmentMainTop;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public final class CompanyFavouriteCallback implements Callback<Object> {
    private final Context context;
    /**
     * The same action string that was sent to the server, for example "mark_favorite"; it decides
     * which way the local flag and cache are changed.
     */
    private final String type;
    private final CompanyModel companyModel;
    /**
     * Supplies the shared Gson and the view; the view is cast to FragmentMainTop, so the presenter
     * must have been created with that fragment.
     */
    private final TopPresenterImpl presenter;

    public CompanyFavouriteCallback(TopPresenterImpl presenter, CompanyModel companyModel, String type, Context context) {
        this.presenter = presenter;
        this.companyModel = companyModel;
        this.type = type;
        this.context = context;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
        String statusMessage;
        if (response.isSuccessful()) {
            if (response.body() != null) {
                // The body arrives typed only as Object, so it is written back out as JSON text
                // and reparsed with org.json to reach its keys.
                String jsonString = presenter.gson.toJson(response.body());
                try {
                    JSONObject json = new JSONObject(jsonString);
                    // Only a body with a "message" key counts as confirmation; without it neither
                    // the model flag nor the cached favourites change.
                    if (json.has("message")) {
                        statusMessage = json.getString("message");
                        // This is the caller's own CompanyModel instance, so setting isFavourite
                        // below is seen by every holder of that object.
                        CompanyModel model = companyModel;
                        String type = this.type;
                        FragmentMainTop topView = (FragmentMainTop) presenter.topView;

                        // Any type other than "mark_favorite" is treated as removal. Marking
                        // sets isFavourite; removal clears it.
                        if (type.equals("mark_favorite")) {
                            model.isFavourite = true;
                            ApiResponsesSingelton.getInstance().addFavoriteStore(model);
                        } else {
                            model.isFavourite = false;
                            ApiResponsesSingelton.getInstance().removeFavoriteStore(model);
                        }
                        // Called only after both the flag and the singleton's favourites have been
                        // updated.
                        topView.initBottom();
                    } else {
                        String message = context.getString(R.string.alert_network_error);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String message = context.getResources().getString(R.string.alert_network_error);
            }
        } else {
            String message = context.getResources().getString(R.string.alert_network_error);
            if (response.errorBody() != null) {
                try {
                    // string() consumes the OkHttp error body, so it is read once into a local and
                    // parsed from there.
                    String jsonString = response.errorBody().string();
                    JSONObject json = new JSONObject(jsonString);
                    if (json.has("error")) {
                        // The error may be an object with its own "message" or a plain string;
                        // getJSONObject throws on the string form and the catch reads "error" as
                        // text instead.
                        try {
                            message = json.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            message = json.getString("error");
                            e.printStackTrace();
                        }
                    } else if (json.has("message")) {
                        message = json.getString("message");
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
    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
        String message = context.getResources().getString(R.string.alert_network_error);
    }
}
