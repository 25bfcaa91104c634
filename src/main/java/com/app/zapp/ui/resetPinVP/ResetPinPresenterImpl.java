/*
 * Sends the two PIN-reset requests and shows the view's progress before each. VerifyPassword
 * checks a password against the user query id it is given. SendToApi saves a new PIN as the
 * password of the user held by FrontEngine. Each response goes to its own callback object, built
 * with this presenter so it can reach the view.
 */
package com.app.zapp.ui.resetPinVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.HashMap;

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
        this.gson = new GsonBuilder().setPrettyPrinting().create();
    }

    /**
     * Checks the current PIN typed in the OTP panel; VerifyPinCallback then swaps in the new-PIN panel.
     */
    public final void VerifyPassword(String userQueryId, String password) {
        resetPinView.showProgress();
        JsonObject jsonObject = new JsonObject();
        // The verify body is flat, {"password": value}, and the user is identified by the queryId
        // argument.
        jsonObject.addProperty("password", password);
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.verifyPassword(jsonObject, headers, userQueryId).enqueue(new VerifyPinCallback(this));
    }

    /**
     * Stores the new PIN as the user's password; AddSecurityPinCallback opens the thank-you screen.
     */
    public final void SendToApi(String pin) {
        resetPinView.showProgress();
        JsonObject user = new JsonObject();
        user.addProperty("password", pin);
        JsonObject jsonObject = new JsonObject();
        // The new PIN is nested, as {"user": {"password": pin}}, unlike the flat verify body.
        jsonObject.add("user", user);
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The target user comes from FrontEngine.ourInstance.user, so that user must be set or
        // this throws NullPointerException.
        apiService.addSecurityPin(jsonObject, headers, FrontEngine.ourInstance.user.queryId).enqueue(new AddSecurityPinCallback(this));
    }
}
