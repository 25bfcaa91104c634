/*
 * Holds an APIService from RetrofitClient for FrontEngine.ApiUrl, along with the
 * ChangePasswordView and Context given to the constructor, all fixed once set.
 */
package com.app.zapp.ui.changePasswordVp;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.GsonBuilder;

public final class ChangePasswordImpl {

    /**
     * Built for each instance during field initialization, which runs before the constructor body.
     */
    public final APIService apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
    public final ChangePasswordView changePasswordView;
    public final Context context;

    public ChangePasswordImpl(final ChangePasswordView changePasswordView,final Context context) {
        this.changePasswordView = changePasswordView;
        this.context = context;
        new GsonBuilder().setPrettyPrinting().create();
    }
}
