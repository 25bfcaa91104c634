package com.app.zapp.ui.resetPinVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Presenter for the reset-PIN screen. Its callbacks cast the view to ResetPinActivity, so the view
 * must be that activity.
 */
public final class ResetPinPresenterImpl {

    public final ResetPinView resetPinView;
    public final Context context;
    public final APIService apiService;
    public Gson gson = null;

    public ResetPinPresenterImpl(ResetPinView resetPinView, Context context)
    {
        this.resetPinView = resetPinView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        // The callbacks use this Gson to turn a response body back into JSON text.
        this.gson = new GsonBuilder().setPrettyPrinting().create();
    }
}
