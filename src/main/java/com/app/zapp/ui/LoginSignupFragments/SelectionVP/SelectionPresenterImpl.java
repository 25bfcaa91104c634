/*
 * Starts the guest login from the login/sign-up selection screen and holds everything its response
 * callback needs. At construction it builds two API clients for FrontEngine's two base URLs, a
 * pretty-printing Gson, the Firestore instance and the Firestore collection path.
 * SelectionLoginCallback reads these public fields directly when the response arrives.
 */
package com.app.zapp.ui.LoginSignupFragments.SelectionVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;

public final class SelectionPresenterImpl {
    public final SelectionView selectionView;
    public final Context context;
    public final APIService apiService;
    public final APIService apiServiceV2;
    /**
     * This instance only re-serializes the response body in the callback, so pretty printing does
     * not change the parsed values.
     */
    public Gson gson = null;
    public final FirebaseFirestore db;
    public String collectionPath = "";
    public SelectionPresenterImpl(SelectionView selectionView, Context context) {
        this.selectionView = selectionView;
        this.context = context;
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        // Only this client is used, for the anonymous login call.
        apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
        db = FirebaseFirestore.getInstance();
        // The collection path is read once here, so both Firestore reads in the callback use the
        // value current at construction.
        collectionPath = FrontEngine.getFirebaseString();
    }

    /**
     * Logs in as a guest, through the same endpoint as the splash screen's anonymous login.
     */
    public final void requestGuestLogin() {
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The callback receives this presenter and reads its view, context and Firestore fields
        // when the response arrives.
        apiServiceV2.loginAnonymous(headers).enqueue(new SelectionLoginCallback(this));
    }
}
