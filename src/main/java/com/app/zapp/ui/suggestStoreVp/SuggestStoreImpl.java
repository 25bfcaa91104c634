/*
 * Builds, once per instance, a Retrofit service for FrontEngine.ApiUrl and a pretty-printing Gson,
 * and keeps them in public fields.
 */
package com.app.zapp.ui.suggestStoreVp;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the view, context, API service and Gson used by SuggestStoreCallback for the suggest-store
 * request.
 */
public final class SuggestStoreImpl {
    public final SuggestStoreView suggestStoreView;
    public final Context context;
    public final APIService apiService;
    /**
     * Declared non-final and set to null, but the constructor always replaces it, so it is
     * non-null after construction unless reassigned.
     */
    public Gson gson=null;

    public SuggestStoreImpl(SuggestStoreView suggestStoreView, Context context) {
        this.suggestStoreView = suggestStoreView;
        this.context = context;
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        final GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
    }
}
