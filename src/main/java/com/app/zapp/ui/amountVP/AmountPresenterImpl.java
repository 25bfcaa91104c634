/*
 * Wires the top-up screen to the network at construction: it keeps the given view and context,
 * builds the API client from the current FrontEngine base URL, and prepares Gson.
 */
package com.app.zapp.ui.amountVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Holds the view, context, API client and pretty-printing Gson that VoucherTopUpCallback uses to
 * re-read reply bodies.
 */
public final class AmountPresenterImpl {
    public final Context context;
    public final AmountView amountView;
    public final APIService apiService;
    public Gson gson = null;

    public AmountPresenterImpl(AmountView amountView, Context context) {
        this.amountView = amountView;
        this.context = context;
        final String uRL = FrontEngine.ApiUrl;
        apiService = RetrofitClient.getAPIService(uRL);
        final GsonBuilder gsonBuilder = new GsonBuilder();
        // Pretty printing adds indentation and line breaks only when Gson writes JSON; reading is
        // unaffected.
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }
}
