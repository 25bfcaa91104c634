/*
 * Sends two asynchronous API calls for the order screen through one Retrofit service built from
 * FrontEngine.ApiUrl: fetching an order's invoice, and saving an e-mail to the user's profile.
 * Each call gets its headers from FrontEngine and passes this presenter to a callback, which
 * reaches the view and context through the public fields.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;

public final class OrderOnTheWayPresenterImpl {
    public final OrderOnTheWayView orderOnTheWayView;
    public final Context context;
    public final APIService apiService;
    public final Gson gson;
    public final ArrayList<String> ReasonList;

    public OrderOnTheWayPresenterImpl(OrderOnTheWayView mHomeView, Context context) {
        this.orderOnTheWayView = mHomeView;
        this.context = context;
        ReasonList = new ArrayList<>();
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        this.gson = builder.create();
    }

    public final void fetchInvoice(Context context, String orderQueryId, final String invoiceType) {
        FrontEngine inst = FrontEngine.getInst();
        // Passes true as getHeaders' isUserToken flag, whereas updateEmailApi passes false.
        boolean isUserToken = true;
        HashMap<String, String> headers = inst.getHeaders(context, isUserToken);
        Call<Object> call = apiService.fetchInvoice(headers, orderQueryId);
        // invoiceType goes only to the callback and not into the request, so any handling that
        // depends on the type happens there.
        call.enqueue(new OrderInvoiceCallback(this, context, invoiceType));
    }

    /**
     * Saves the e-mail typed on the order screen to the user's profile, as a multipart part of
     * the profile update; ProfileEmailUpdateCallback copies the returned user fields and shows the e-mail-updated toast.
     */
    public final void updateEmailApi(String email) {
        HashMap<String, RequestBody> parts = new HashMap<>();
        parts.put("email", RequestBody.create(MediaType.parse("text/plain"), email));
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, false);
        // The queryId is read from FrontEngine.ourInstance.user, so a user must already be loaded
        // before this is called.
        apiService.updateAvatar(headers, parts, FrontEngine.ourInstance.user.queryId).enqueue(new ProfileEmailUpdateCallback(this));
    }

}
