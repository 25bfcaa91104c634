/*
 * Holds a menu view, a context, a Retrofit API service for FrontEngine.ApiUrl and a Gson instance,
 * all set in the constructor.
 */
package com.app.zapp.ui.menuVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class menuPresenterImpl {
    public final menuView menuView;
    public final APIService apiService;
    public final Context context;
    public Gson gson = null;

    public menuPresenterImpl(menuView menuView, Context context) {
        this.menuView = menuView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);

        // Pretty printing only changes serialized output, adding line breaks and indentation.
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
    }
}
