package com.app.zapp.ui.autoCompleteAddressVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.HashMap;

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

    /**
     * Saves the address picked on the map: a new one when queryID is empty, else an update of
     * that address. SaveAddressCallback merges the reply into the cached user under the given type.
     */
    public final void createNFGAddress(double lat, double lng, String description, String room, String building, String name,
                                       String district, String street, String landmark, String type, String queryID) {
        acAddressView.showProgress();
        JsonObject jsonObject = HttpResponses.createAddress(name, building, street, district, "", room, landmark, lat, lng, description, type, queryID);
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        SaveAddressCallback callback = new SaveAddressCallback(this, type, name, building, landmark, description, district, "", room, lat, lng, street);
        if (queryID.equals("")) {
            apiService.createAddress(jsonObject, headers).enqueue(callback);
        } else {
            apiService.updateAddress(jsonObject, headers).enqueue(callback);
        }
    }

    /**
     * Makes the address the active one; SelectAddressCallback reloads the user's addresses from the reply and
     * reports the active address.
     */
    public final void selectAddress(String queryID) {
        acAddressView.showProgress();
        JsonObject jsonObject = HttpResponses.getInstance().SELECT_ADDRESS_REQ(queryID);
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.selectAddress(jsonObject, headers).enqueue(new SelectAddressCallback(this));
    }

}
