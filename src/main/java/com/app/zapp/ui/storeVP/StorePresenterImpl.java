package com.app.zapp.ui.storeVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the shared state the store callbacks read: the view, context, a Gson instance and the API
 * service.
 */
public final class StorePresenterImpl {
    public final StoreView storeView;
    public final Gson gson;

    public final Context context;

    public final APIService apiService;

    public StorePresenterImpl(StoreView storeView, Context context) {
        this.storeView = storeView;
        this.context = context;

        // Pretty printing only changes whitespace in the JSON text, which JSONObject parses the
        // same either way.
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    }
}
