/*
 * Fetches the promotions list and hands it to the promotions fragment. The constructor keeps the
 * view and builds the API service, and loadPromotionsData does the rest asynchronously. It sends
 * an empty query map with auth headers, turns the untyped response body back into JSON, and builds
 * one Promotion per entry of "promotions". The view passed in must be a FragmentPromotions,
 * because the results are delivered through that concrete class.
 */
package com.app.zapp.ui.promotionsVP;

import androidx.annotation.NonNull;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.models.Promotion;
import com.app.zapp.ui.fragments.FragmentPromotions;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.WeakHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PromotionPresenterImpl {

    public final PromotionsView promotionsView;
    public final APIService apiService;

    public PromotionPresenterImpl(PromotionsView carousalView){
        this.promotionsView = carousalView;
        new GsonBuilder().setPrettyPrinting().create();
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    }

    /**
     * Loads the promotions and hands them to FragmentPromotions; a failed load leaves its empty
     * state showing.
     */
    public final void loadPromotionsData() {
        // The cast throws ClassCastException if the constructor was given any other
        // PromotionsView.
        final FragmentPromotions fragment = (FragmentPromotions) promotionsView;
        // Headers are built from whatever context the fragment's weak reference still holds when
        // the call starts.
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(fragment.weakReference.get(), true);
        apiService.fetchPromotions(new WeakHashMap<String, String>(), headers).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                // Non-2xx responses and empty bodies are dropped silently, so the fragment is
                // never called.
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // The body is deserialized as a generic Object, so it is written back to a
                        // JSON string and reparsed with org.json for the Promotion constructor.
                        JSONObject jsonObject = new JSONObject(new Gson().toJson(response.body()));
                        ArrayList<Promotion> promotions = new ArrayList<>();
                        // A body without "promotions" still reaches the fragment, as an empty
                        // list.
                        if (jsonObject.has("promotions")) {
                            JSONArray jsonArray = jsonObject.getJSONArray("promotions");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                promotions.add(new Promotion(jsonArray.getJSONObject(i)));
                            }
                        }
                        fragment.onSuccessPromoResponse(promotions);
                    } catch (JSONException e) {
                        // One malformed entry discards the whole list, and the fragment is not
                        // called.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                // the empty state stays; nothing is reported
            }
        });
    }
}
