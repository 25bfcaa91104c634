package com.app.zapp.ui.autoCompleteAddressVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Presenter for the address screen. It holds the view, a Retrofit service built on
 * FrontEngine.ApiUrl, and a Gson used by the callbacks to re-serialise response bodies.
 */
public final class ACAddressPresenterImpl {

    public final ACAddressView acAddressView;
    public final APIService apiService;
    public final Context context;
    public Gson gson = null;

    public ACAddressPresenterImpl(ACAddressView acAddressView, Context context) {
        this.acAddressView = acAddressView;
        this.context = context;
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        // Pretty printing only changes whitespace, so JSONObject parses the output the same way.
        GsonBuilder builder = new GsonBuilder().setPrettyPrinting();
        gson = builder.create();
    }

}
