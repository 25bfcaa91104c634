/*
 * Drives the home ("top") screen: each public method builds query parameters and auth headers from
 * FrontEngine, enqueues one Retrofit call and, in its callback, parses the reply and pushes the
 * result to the view. The view is cast to FragmentMainTop in every callback. Replies arrive as
 * untyped objects, so each is turned back into JSON text with the shared Gson and read with
 * org.json. Results are kept in several places: active orders and match state in fields here,
 * promotions and favourite stores in ApiResponsesSingelton, and wallets on FrontEngine's user.
 * Favourite toggling and section lists are handed to CompanyFavouriteCallback and
 * DynamicListCallback, which read gson and topView from this object.
 */
package com.app.zapp.ui.mainVP.top;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.HomeDesignComponents;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.PslTeam;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.fragments.FragmentMainTop;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TopPresenterImpl {
    /**
     * Two clients built from FrontEngine.ApiUrl and ApiUrlV2; promotions and single-merchant
     * lookups go through the V2 client, and every other call here goes through this one.
     */
    public final APIService apiService;
    public final APIService apiServiceV2;
    /**
     * Public so the callback classes in this package can re-serialise bodies with it; pretty
     * printing only adds whitespace to that intermediate text.
     */
    public final Gson gson;
    public final Context context;
    public final TopView topView;
    /**
     * Null until the first order reply carrying "invoices"; each such reply replaces it with a
     * fresh list.
     */
    public ArrayList<Invoice> activeOrders;
    public ArrayList<WalletModel> wallets;
    /**
     * Last values read from the live-score reply; a reply that omits a key leaves the previous
     * value, which is then passed to the view again.
     */
    public int timeTilNextGame = 0;
    public boolean isMatchActiveNow = false;

    /**
     * Both Retrofit clients are created once per presenter, and the view and context are held for
     * as long as this object lives.
     */
    public TopPresenterImpl(TopView topView, Context context) {
        this.topView = topView;
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
    }

    /**
     * Requests the first page of active orders, five per page. The orders and the server's total
     * go to onSuccessOrderListing; every failure path ends in onFailureOrderListing.
     */
    public final void createActiveOrdersDataSet() {
        WeakHashMap<String, String> mParams = new WeakHashMap<>();
        mParams.put("order_type", "active");
        mParams.put("per_page", String.valueOf(5));
        mParams.put("page", String.valueOf(1));
        HashMap<String, String> mHeaders =
                FrontEngine.ourInstance.getHeaders(context, true);
        // enqueue returns at once; Retrofit later runs the callback on Android's main thread,
        // which is what lets it call the fragment directly.
        apiService.fetchOrderInvoice(mParams, mHeaders).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        int total = 0;
                        Headers headerNames = response.raw().headers();

                        // Both spellings of the total header are checked and the lowercase one is
                        // read second, so when both are present its value wins; with neither,
                        // total stays 0.
                        if (headerNames.names().contains("X-Total")) {
                            total = Integer.parseInt(headerNames.get("X-Total"));
                        }
                        if (headerNames.names().contains("x-total")) {
                            total = Integer.parseInt(headerNames.get("x-total"));
                        }
                        // The try also covers serialisation; a JSONException on any invoice drops
                        // the whole page to onFailureOrderListing, though the field keeps the
                        // invoices parsed before the failure.
                        try {
                            String jsonPagesModel = gson.toJson(response.body());
                            JSONObject parseObject = new JSONObject(jsonPagesModel);
                            if (parseObject.has("invoices")) {
                                JSONArray jsonArray = parseObject.getJSONArray("invoices");
                                // The field is reset before the loop, so an empty "invoices" array
                                // hands the view an empty list instead of the previous orders.
                                activeOrders = new ArrayList<>();
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject object = jsonArray.getJSONObject(i);
                                        // An entry may be wrapped as {"invoice": {...}} or be the
                                        // invoice itself; either way the Invoice constructor gets
                                        // the inner object.
                                        if (object.has("invoice")) {
                                            object = object.getJSONObject("invoice");
                                        }
                                        Invoice model = new Invoice(object);
                                        activeOrders.add(model);
                                    }
                                }
                                ((FragmentMainTop) topView).onSuccessOrderListing(activeOrders, total);
                            } else {
                                ((FragmentMainTop) topView).onFailureOrderListing();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            String message = context.getString(R.string.alert_network_error);
                            ((FragmentMainTop) topView).onFailureOrderListing();
                        }
                    } else {
                        String message = context.getString(R.string.alert_network_error);
                        ((FragmentMainTop) topView).onFailureOrderListing();
                    }
                } else {
                    String message = context.getString(R.string.alert_network_error);
                    if (response.errorBody() != null) {
                        try {
                            String jsonString = response.errorBody().string();
                            JSONObject json = new JSONObject(jsonString);
                            // Here "error" is read only as an object: a string value makes
                            // getJSONObject throw, and the catch below leaves the default message.
                            if (json.has("error")) {
                                message = json.getJSONObject("error").getString("message");
                            } else if (json.has("message")) {
                                message = json.getString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    ((FragmentMainTop) topView).onFailureOrderListing();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                String message = context.getString(R.string.alert_network_error);
                ((FragmentMainTop) topView).onFailureOrderListing();
            }
        });
    }

    /**
     * Loads banner and full-screen promotions from the V2 API with an empty query map. The banner,
     * image-banner and video-banner arrays are merged in that order into one list. That list
     * replaces ApiResponsesSingelton.bannerPromotions even when all three are empty or missing,
     * and is then passed to onSuccessPromoResponse.
     */
    public final void createPromoDataset() {
        WeakHashMap<String, String> mparams = new WeakHashMap<>();
        HashMap<String, String> mHeaders = FrontEngine.ourInstance.getHeaders(context, true);
        apiServiceV2.fetchPromotions(mparams, mHeaders).enqueue(new Callback<Object>() {
            // A field of the anonymous callback, so it is shared by onResponse and onFailure; a
            // successful reply stores the server's "message" here.
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                ArrayList<BannerPromotion> bannerPromotions = new ArrayList<>();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String jsonPagesModel = gson.toJson(response.body());
                            JSONObject parseObject = new JSONObject(jsonPagesModel);
                            if (parseObject.has("message"))
                                message = parseObject.getString("message");
                            if (parseObject.has("banner_promotions")) {
                                JSONArray jsonArray = parseObject.getJSONArray("banner_promotions");
                                // Each banner array appends to the same list; for example 2 text,
                                // 1 image and 3 video banners give six entries in that order.
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        BannerPromotion currentModel = new BannerPromotion(jObject);
                                        bannerPromotions.add(currentModel);
                                    }
                                }
                            }
                            if (parseObject.has("banner_image_promotions")) {
                                JSONArray jsonArray = parseObject.getJSONArray("banner_image_promotions");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        BannerPromotion currentModel = new BannerPromotion(jObject);
                                        bannerPromotions.add(currentModel);
                                    }
                                }
                            }
                            if (parseObject.has("banner_video_promotions")) {
                                JSONArray jsonArray = parseObject.getJSONArray("banner_video_promotions");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        BannerPromotion currentModel = new BannerPromotion(jObject);
                                        bannerPromotions.add(currentModel);
                                    }
                                }
                            }
                            // Stored before the full-screen block, so the banner list is kept even
                            // if parsing fullscreen_promotions throws afterwards.
                            ApiResponsesSingelton.getInstance().bannerPromotions = bannerPromotions;
                            if (parseObject.has("fullscreen_promotions")) {
                                JSONArray jsonArray = parseObject.getJSONArray("fullscreen_promotions");
                                // Full-screen promotions are replaced only when the array is
                                // non-empty; an empty or missing array keeps the list already in
                                // the singleton.
                                if (jsonArray.length() > 0) {
                                    ArrayList<BannerPromotion> fullScreenPromotions = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jObject = jsonArray.getJSONObject(i);
                                        BannerPromotion currentModel = new BannerPromotion(jObject);
                                        fullScreenPromotions.add(currentModel);
                                    }
                                    ApiResponsesSingelton.getInstance().fullScreenPromotions = fullScreenPromotions;
                                }
                            }
                            ((FragmentMainTop) topView).onSuccessPromoResponse(ApiResponsesSingelton.getInstance().bannerPromotions);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            message = context.getResources().getString(R.string.alert_network_error);
                            ((FragmentMainTop) topView).onBannerPromoResponseError();
                        }
                    } else {
                        message = context.getResources().getString(R.string.alert_network_error);
                        ((FragmentMainTop) topView).onBannerPromoResponseError();
                    }
                } else {
                    message = context.getResources().getString(R.string.alert_network_error);
                    // These locals shadow the outer context and topView, so the error path below
                    // works with the already cast fragment.
                    Context context = TopPresenterImpl.this.context;
                    FragmentMainTop topView = (FragmentMainTop) TopPresenterImpl.this.topView;
                    okhttp3.Response rawResponse = response.raw();
                    if (response.errorBody() != null) {
                        try {
                            String jsonString = response.errorBody().string();
                            JSONObject json = new JSONObject(jsonString);
                            if (json.has("error")) {
                                try {
                                    message = json.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    message = json.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (json.has("message")) {
                                message = json.getString("message");
                            }
                            // A 419 status shows an alert with the server's message whose OK
                            // button dismisses it and logs the user out through Utils.logoutUser.
                            // Any other status with a JSON error body is reported to the view
                            // here.
                            if (rawResponse.code() == 419) {
                                CustomDialog alertDialog =
                                        new CustomDialog(
                                                context,
                                                0,
                                                context.getString(R.string.ok),
                                                "",
                                                context.getString(R.string.alert),
                                                message);

                                alertDialog.mConfirmClickListener =
                                        new CustomDialog.OnCustomClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                Utils.logoutUser(TopPresenterImpl.this.context);
                                            }
                                        };
                                alertDialog.show();
                            } else {
                                topView.onBannerPromoResponseError();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            topView.onBannerPromoResponseError();
                        } catch (IOException e) {
                            e.printStackTrace();
                            topView.onBannerPromoResponseError();
                        }
                    }
                    // 401 and 406 replace the message with the QR-code prompt string; this runs
                    // after the error body was parsed, so it overrides the server's text.
                    int statusCode = rawResponse.code();
                    if (statusCode == 401 || statusCode == 406) {
                        message = context.getResources().getString(R.string.please_scan_valid_qr_code);
                    }
                    // Runs on every unsuccessful status once the error-body handling is done,
                    // including the 419 case where the logout dialog is already showing.
                    topView.onBannerPromoResponseError();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                message = context.getResources().getString(R.string.alert_network_error);
                ((FragmentMainTop) topView).onBannerPromoResponseError();
            }
        });
    }

    /**
     * Shows the fragment's progress dialog, fetches one company by its queryId from the V2 API and
     * builds a CompanyModel from the whole reply object for onSuccessMerchant. Every path that
     * ends the request hides the progress first.
     */
    public final void fetchSingleMerchant(String merchantQueryId) {
        FragmentMainTop mainTop = (FragmentMainTop) topView;
        mainTop.helper.AlertProgressDialogue(mainTop.weakContextReference.get(), "show");
        HashMap<String, String> mHeaders =
                FrontEngine.ourInstance.getHeaders(context, true);
        apiServiceV2.fetchSingleCompany(mHeaders, merchantQueryId)
                .enqueue(new retrofit2.Callback<Object>() {
                    String message = "";

                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {
                        final Context finalContext = context;
                        final FragmentMainTop topView = (FragmentMainTop) TopPresenterImpl.this.topView;
                        // Reset to the network-error text at the start of each response, so a
                        // reply without its own message still gives onResponseError something to
                        // show.
                        message = context.getResources().getString(R.string.alert_network_error);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                try {
                                    String jsonPagesModel = gson.toJson(response.body());
                                    JSONObject jsonObject = new JSONObject(jsonPagesModel);
                                    // The server's "message" matters only on the error path: if
                                    // the CompanyModel constructor throws, the catch passes this
                                    // text to onResponseError.
                                    if (jsonObject.has("message")) {
                                        message = jsonObject.getString("message");
                                    }
                                    CompanyModel model = new CompanyModel(jsonObject);
                                    topView.hideProgress();
                                    topView.onSuccessMerchant(model);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    topView.hideProgress();
                                    topView.onResponseError(message);
                                }
                            } else {
                                topView.hideProgress();
                                topView.onResponseError(message);
                            }
                        } else {
                            // Hidden up front because every branch below ends the request.
                            topView.hideProgress();
                            if (response.errorBody() != null) {
                                try {
                                    String jsonString = response.errorBody().string();
                                    JSONObject json = new JSONObject(jsonString);
                                    if (json.has("error")) {
                                        try {
                                            message = json.getJSONObject("error").getString("message");
                                        } catch (JSONException e) {
                                            message = json.getString("error");
                                            e.printStackTrace();
                                        }
                                    } else if (json.has("message")) {
                                        message = json.getString("message");
                                    }
                                    // Same handling as in createPromoDataset: a 419 shows an alert
                                    // whose OK logs the user out, instead of calling
                                    // onResponseError.
                                    if (response.raw().code() == 419) {
                                        CustomDialog alertDialog =
                                                new CustomDialog(
                                                        finalContext,
                                                        0,
                                                        context.getString(R.string.ok),
                                                        "",
                                                        context.getString(R.string.alert),
                                                        message);

                                        alertDialog.mConfirmClickListener =
                                                new CustomDialog.OnCustomClickListener() {
                                                    @Override
                                                    public void onClick(CustomDialog customDialog) {
                                                        customDialog.dismiss();
                                                        Utils.logoutUser(TopPresenterImpl.this.context);
                                                    }
                                                };
                                        alertDialog.show();
                                    } else {
                                        topView.onResponseError(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    topView.onResponseError(message);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    topView.onResponseError(message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        ((FragmentMainTop) topView).hideProgress();
                        message = context.getResources().getString(R.string.alert_network_error);
                        ((FragmentMainTop) topView).onResponseError(message);
                    }
                });
    }

    /**
     * Refreshes the user's current wallet from the server and stores it on FrontEngine's user,
     * then broadcasts NOTIFICATION_ACTION_WALLET_UPDATE locally and calls onSuccessWallet. The
     * context parameter, not the field, supplies the headers, the default message and the
     * LocalBroadcastManager.
     */
    public final void fetchWallet(Context context) {
        HashMap mHeaders;
        mHeaders = FrontEngine.ourInstance.getHeaders(
                context, true);
        String queryID;
        // Requires user.getWalletModel() to be set before the call; its queryId names the wallet
        // to fetch.
        queryID = FrontEngine.ourInstance.user.getWalletModel().queryId;
        apiService.fetchWalletDetail(mHeaders, queryID).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String message = context.getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String jsonString = gson.toJson(response.body());
                        try {
                            JSONObject json = new JSONObject(jsonString);
                            // The wallet sits under "profile"; a reply without that key throws and
                            // the catch skips all of the updates below.
                            json = json.getJSONObject("profile");
                            WalletModel walletModel = new WalletModel(json);
                            String queryIdWallet = walletModel.queryId;
                            // The current-wallet reference is replaced first; the list update
                            // below keeps the collection consistent with it.
                            FrontEngine.ourInstance.user.walletModel = walletModel;
                            // walletQueryID and the wallet list are parallel, so an id's index is
                            // its wallet's position; with ids [a, b], a reply for b replaces
                            // position 1, while a reply for c appends to both lists and keeps them
                            // aligned.
                            if (FrontEngine.ourInstance.user.walletQueryID.contains(queryIdWallet)) {
                                int position =
                                        FrontEngine.ourInstance.user.walletQueryID.indexOf(queryIdWallet);
                                FrontEngine.ourInstance.user.getWalletList().set(position,
                                        walletModel);
                            } else {
                                FrontEngine.ourInstance.user.getWalletList().add(walletModel);
                                FrontEngine.ourInstance.user.walletQueryID.add(queryIdWallet);
                            }
                            Intent intent;
                            // Local receivers of this action get a bundle carrying module_code
                            // 9019.
                            intent = new Intent("NOTIFICATION_ACTION_WALLET_UPDATE");
                            Bundle bundle = new Bundle();
                            bundle.putInt("module_code", 9019);
                            intent.putExtras(bundle);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            ((FragmentMainTop) topView).onSuccessWallet();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (response.errorBody() != null) {
                        try {
                            String jsonString = response.errorBody().string();
                            JSONObject json = new JSONObject(jsonString);
                            if (json.has("error")) {
                                try {
                                    message = json.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    message = json.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (json.has("message")) {
                                message = json.getString("message");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        });
    }

    /**
     * Fetches the first 15 favourite stores of the current user, whose queryId goes into the
     * request path. When at least one store comes back, they replace
     * ApiResponsesSingelton.favoriteStores keyed by queryId and onSuccessFavoriteStores is called,
     * as in FavoriteStoresCallback.
     */
    public final void getFavoriteStores() {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("per_page", "15");
        params.put("page", "1");
        Log.i("USER QUERY ID", FrontEngine.ourInstance.user.queryId);
        HashMap<String, String> mHeaders =
                FrontEngine.ourInstance.getHeaders(context, true);
        apiService.fetchFavoriteStores(mHeaders, FrontEngine.ourInstance.user.queryId,
                        params)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String jsonPagesModel = gson.toJson(response.body());
                                try {
                                    JSONObject parseObject = new JSONObject(jsonPagesModel);
                                    LinkedHashMap<String, CompanyModel> hashMap = new LinkedHashMap<>();
                                    if (parseObject.has("favorites")) {
                                        JSONArray jsonArray = parseObject.getJSONArray("favorites");
                                        // An empty array keeps the earlier cache and sends no
                                        // callback; a repeated queryId keeps its first position
                                        // with the later model.
                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jObject = jsonArray.getJSONObject(i);
                                                CompanyModel model = new CompanyModel(jObject);
                                                hashMap.put(model.queryId, model);
                                            }
                                            ApiResponsesSingelton.getInstance().favoriteStores = hashMap;
                                            ((FragmentMainTop) topView).onSuccessFavoriteStores();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            String message = context.getResources().getString(R.string.alert_network_error);
                            if (response.errorBody() != null) {
                                try {
                                    String jsonString = response.errorBody().string();
                                    JSONObject json = new JSONObject(jsonString);
                                    if (json.has("error")) {
                                        try {
                                            message = json.getJSONObject("error").getString("message");
                                        } catch (JSONException e) {
                                            message = json.getString("error");
                                            e.printStackTrace();
                                        }
                                    } else if (json.has("message")) {
                                        message = json.getString("message");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(retrofit2.Call<Object> call, Throwable t) {
                        String message = context.getResources().getString(R.string.alert_network_error);
                    }
                });

    }

    /**
     * Marks ("mark_favorite") or unmarks ("unmark_favorite") one company as a favourite;
     * CompanyFavouriteCallback updates the cache and the fragment.
     */
    public final void markFavourite(CompanyModel companyModel, String type) {
        HashMap<String, String> mHeaders = FrontEngine.ourInstance.getHeaders(context, true);
        // companyModel itself is handed to the callback, so the favourite flag it sets shows up in
        // the caller's object.
        apiService.setfavourite(mHeaders, companyModel.queryId, type)
                .enqueue(new CompanyFavouriteCallback(this, companyModel, type, context));
    }

    /**
     * Loads the first page of companies for one home section, with the section's sort, limit and
     * industry, near the selected address (else the current location); DynamicListCallback hands
     * them to the fragment under the section's index.
     */
    public final void fetchDynamicList(int index, HomeDesignComponents homeDesignComponent) {
        WeakHashMap<String, String> params = new WeakHashMap<>();
        // An empty sort and an industry_id of 0 mean no filter, so those keys are left out of the
        // query.
        if (!homeDesignComponent.sort.equals(""))
            params.put("sort", homeDesignComponent.sort);
        if (homeDesignComponent.industry_id != 0)
            params.put("industry_id", String.valueOf(homeDesignComponent.industry_id));
        params.put("page", "1");
        // A limit of zero or less falls back to 10; for example limit 0 sends page_size=10 and
        // limit 6 sends 6.
        params.put("page_size", String.valueOf(homeDesignComponent.limit > 0 ? homeDesignComponent.limit : 10));
        // A selected address takes precedence over the device position; with neither, no lat or
        // long is sent.
        if (FrontEngine.ourInstance.user.selectedAddress != null) {
            params.put("lat", String.valueOf(FrontEngine.ourInstance.user.selectedAddress.latitude));
            params.put("long", String.valueOf(FrontEngine.ourInstance.user.selectedAddress.longtitude));
        } else if (FrontEngine.currLatLng != null) {
            params.put("lat", String.valueOf(FrontEngine.currLatLng.latitude));
            params.put("long", String.valueOf(FrontEngine.currLatLng.longitude));
        }
        HashMap<String, String> mHeaders = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.fetchBrands(mHeaders, params).enqueue(new DynamicListCallback(this, index, homeDesignComponent));
    }

    /**
     * Requests match scores with active=true, passing an absolute address to getScores. It
     * forwards the countdown in seconds, the active flag and the teams of the reply's "game" to
     * successMatchScoreUpdate.
     */
    public final void getLiveScore() {
        WeakHashMap<String, String> queryMap = new WeakHashMap<>();
        queryMap.put("active", "true");
        FrontEngine ourInstance = FrontEngine.ourInstance;
        String url = "https://scores.example/api/psl_scores";
        apiService.getScores(url, queryMap).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(retrofit2.Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String jsonString = gson.toJson(response.body());
                        try {
                            JSONObject json = new JSONObject(jsonString);
                            // game and teams start empty, so a reply without "game" still reaches
                            // the view, with an empty team list.
                            JSONObject game = new JSONObject();
                            ArrayList<PslTeam> teams = new ArrayList<>();
                            // The fields are written before the view call, so they hold the latest
                            // values even if parsing "game" fails below.
                            if (json.has("nextGameInSeconds")) {
                                timeTilNextGame = json.getInt("nextGameInSeconds");
                            }
                            if (json.has("isActiveNow")) {
                                isMatchActiveNow = json.getBoolean("isActiveNow");
                            }

                            if (json.has("game")) {
                                game = json.getJSONObject("game");
                                // A "game" without "teams" throws, which skips the view update,
                                // though the two fields above have already been changed.
                                JSONArray jsonArray = game.getJSONArray("teams");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject obj = jsonArray.getJSONObject(i);
                                        PslTeam team = new PslTeam(obj);
                                        teams.add(team);
                                    }
                                }
                            }
                            ((FragmentMainTop) topView).successMatchScoreUpdate(timeTilNextGame, isMatchActiveNow, teams);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (response.errorBody() != null) {
                        try {
                            String jsonString = response.errorBody().string();
                            JSONObject json = new JSONObject(jsonString);
                            if (json.has("error")) {
                                try {
                                    String message = json.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    String message = json.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (json.has("message")) {
                                String message = json.getString("message");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Object> call, Throwable t) {
            }
        });
    }
}
