/*
 * Loads the user's favourite companies into the shared cache and then notifies the top fragment.
 * Each entry of the reply's "favorites" array becomes a CompanyModel keyed by its queryId in a
 * LinkedHashMap. That map replaces ApiResponsesSingelton's favoriteStores as a whole before
 * FragmentMainTop.onSuccessFavoriteStores runs. The parsing matches the anonymous callback in
 * TopPresenterImpl.getFavoriteStores.
 */
package com.app.zapp.ui.mainVP.top;

import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.ui.fragments.FragmentMainTop;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Callback;
import retrofit2.Response;

public final class FavoriteStoresCallback implements Callback<Object> {

    private final TopPresenterImpl presenter;

    public FavoriteStoresCallback(TopPresenterImpl presenter) {

        this.presenter = presenter;
    }

    @Override
    public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                String jsonPagesModel = presenter.gson.toJson(response.body());
                try {
                    JSONObject parseObject = new JSONObject(jsonPagesModel);
                    // LinkedHashMap keeps the server's order; if two entries share a queryId, the
                    // key stays at its first position but holds the later model.
                    LinkedHashMap<String, CompanyModel> hashMap = new LinkedHashMap<>();
                    if (parseObject.has("favorites")) {
                        JSONArray jsonArray = parseObject.getJSONArray("favorites");
                        // Only a non-empty array replaces the cache and calls the fragment; an
                        // empty or missing "favorites" array leaves the previous map in place and
                        // sends no callback.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jObject = jsonArray.getJSONObject(i);
                                CompanyModel model = new CompanyModel(jObject);
                                hashMap.put(model.queryId, model);
                            }
                            // The map is assigned before the fragment is told, so
                            // onSuccessFavoriteStores finds the new favourites in the singleton.
                            ApiResponsesSingelton.getInstance().favoriteStores = hashMap;
                            ((FragmentMainTop) presenter.topView).onSuccessFavoriteStores();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (response.errorBody() != null) {
                try {
                    // The error body is consumed by this single read; a non-JSON body ends in the
                    // JSONException catch.
                    JSONObject json = new JSONObject(response.errorBody().string());
                    if (json.has("error")) {
                        try {
                            json.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            json.getString("error");
                            e.printStackTrace();
                        }
                    } else if (json.has("message")) {
                        json.getString("message");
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

    }
}
