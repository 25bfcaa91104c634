/*
 * Drives the product detail screen's network calls and turns their replies into view callbacks.
 * The constructor builds one pretty-printing Gson and one API service from FrontEngine.ApiUrl, and
 * every request shares them along with headers from FrontEngine for the held context. The product
 * request hands its reply to ProductFetchCallback, which reads this presenter's fields. The
 * merchant request parses its reply inline and brackets it with showProgress and hideProgress. The
 * popularity request parses its reply but passes nothing to the view, and all replies arrive
 * asynchronously through Retrofit's enqueue.
 */
package com.app.zapp.ui.productDetailsVP;

import android.content.Context;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.ItemImage;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ProductDetailDetailsPresenterImpl {
    public final ProductDetailView productDetailView;
    public final Context context;
    /**
     * Turns Retrofit's untyped response bodies back into JSON text so org.json can parse them;
     * ProductFetchCallback uses it too.
     */
    public final Gson gson;
    public final APIService APIService;

    public ProductDetailDetailsPresenterImpl(ProductDetailView productDetailView, Context context) {
        this.productDetailView = productDetailView;
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
        APIService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);

    }

    /**
     * Reloads the product shown; ProductFetchCallback reports it, or productFetchFailure.
     */
    public final void productDetails(String productQueryId) {
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // Each call gets a new callback holding this presenter, so its result goes to this
        // presenter's view and context.
        APIService.fetchSingleProduct(headers, productQueryId).enqueue(new ProductFetchCallback(this));
    }

    /**
     * Hands the product's pictures to the view's image pager.
     */
    public final void showImageList(ArrayList<ItemImage> itemImageList) {
        productDetailView.showImageList(itemImageList);
    }

    public final void fetchSingleMerchant(String merchantId) {
        // Progress is shown before the request, and each path through the callback below hides it
        // again.
        productDetailView.showProgress();
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = APIService.fetchSingleCompany(headers, merchantId);
        call.enqueue(new Callback<Object>() {
            // Shared by the callback's two methods; each sets it to the network-error string
            // before parsing, so that string is the fallback text whenever nothing better is
            // found.
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                message = context.getResources().getString(R.string.alert_network_error);
                // Success here means a 2xx status, but the body can still be null, which reports
                // the default text.
                if (response.isSuccessful()) {
                    Object jsonResponse = response.body();
                    if (jsonResponse != null) {

                        try {

                            // The body arrives as a generic Object, so it is serialized back to
                            // JSON text and reparsed as a JSONObject.
                            String jsonData = gson.toJson(jsonResponse);
                            JSONObject responseObj = new JSONObject(jsonData);
                            // On this success path the message only matters if CompanyModel
                            // throws, when it becomes the error text.
                            if (responseObj.has("message")) {
                                message = responseObj.getString("message");
                            }

                            // The whole reply object, not a nested key, goes to CompanyModel.
                            CompanyModel companyModel = new CompanyModel(responseObj);
                            productDetailView.hideProgress();
                            productDetailView.onSuccessMerchant(companyModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            productDetailView.hideProgress();
                            productDetailView.onResponseError(message);
                        }
                    } else {
                        productDetailView.hideProgress();
                        productDetailView.onResponseError(message);
                    }
                } else {
                    productDetailView.hideProgress();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            // string() consumes the error body, so it is read once here.
                            JSONObject jObjError = new JSONObject(errorBody.string());
                            if (jObjError.has("error")) {
                                // The error field can be an object or a plain value: for
                                // {"error":{"message":"Not found"}} the message is "Not found";
                                // for {"error":"Expired"} getJSONObject throws and the fallback
                                // reads "Expired".
                                try {
                                    message = jObjError.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    message = jObjError.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (jObjError.has("message")) {
                                message = jObjError.getString("message");
                            }

                            productDetailView.onResponseError(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            productDetailView.onResponseError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            productDetailView.onResponseError(message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // A transport failure, with no reply at all, reports the default text.
                message = context.getResources().getString(R.string.alert_network_error);
                productDetailView.hideProgress();
                productDetailView.onResponseError(message);
            }
        });
    }

    /**
     * Asks the server to raise an item's popularity; the reply's message is worked out as in
     * fetchSingleMerchant but stays in a local variable, so no view method is called.
     */
    public final void incrementPopularity(String itemId){
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = APIService.incrementPopularity(headers, itemId);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                String message = context.getResources().getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    Object jsonResponse = response.body();
                    if (jsonResponse != null) {
                        try {
                            String jsonData = gson.toJson(jsonResponse);
                            JSONObject responseObj = new JSONObject(jsonData);
                            if (responseObj.has("message")) {
                                message = responseObj.getString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    message = context.getResources().getString(R.string.alert_network_error);
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            JSONObject jObjError = new JSONObject(errorBody.string());
                            if (jObjError.has("error")) {
                                try {
                                    message = jObjError.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    message = jObjError.getString("error");
                                    e.printStackTrace();
                                }
                            }
                            else if (jObjError.has("message")) {
                                message = jObjError.getString("message");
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
                String message = context.getResources().getString(R.string.alert_network_error);
            }
        });
    }
}
