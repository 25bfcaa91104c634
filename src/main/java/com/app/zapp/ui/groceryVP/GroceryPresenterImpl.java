/*
 * Presenter for the grocery screen. Each public method builds query options and auth headers,
 * starts an asynchronous Retrofit call and turns the JSON reply into calls on GroceryView. Replies
 * are typed as Object, turned back into JSON text with the shared Gson and parsed with org.json.
 * Two API services are held, one per base URL: promotions and store categories go to the V2
 * service, everything else to the first. The public fields are read by CompaniesResponseCallback
 * and FavouriteMarkCallback, and store-list replies overwrite the shared totalrecords.
 */
package com.app.zapp.ui.groceryVP;

import android.content.Context;

import androidx.annotation.NonNull;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.CompaniesModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Every field is public and all but totalrecords are final, so the separate callback classes can
 * reach the view, context, parser and services.
 */
public final class GroceryPresenterImpl {
    public final GroceryView groceryView;
    public final Context context;
    public final Gson gson;
    public final APIService APIService;
    public final APIService APIServiceV2;
    /**
     * Total store count from the latest store-list reply, taken from the X-Total header or from
     * total_companies and passed to onSuccessResponse. It starts at 0 and is not reset between
     * requests.
     */
    public int totalrecords = 0;


    /*=========================================================================================================
                ********  create promo list adapter_dataset MVP ********
     ==========================================================================================================*/

    public void createPromoDataSet(int categoryId) {

        // industry_id is sent only for a non-zero id; 0 sends no industry filter.
        Map<String, String> options = new WeakHashMap<>();
        if (categoryId != 0)
            options.put("industry_id", String.valueOf(categoryId));

        // Auth headers come from the FrontEngine singleton, and every request in this class passes
        // true as the second argument.
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = APIServiceV2.fetchPromotions(options, headers);


        // Banner promotions and image promotions are merged into one list, banner_promotions
        // entries first. For example, 2 banner_promotions and 3 banner_image_promotions give 5
        // items in that order; a missing key adds nothing.
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    Object ResponseBody = response.body();
                    if (ResponseBody != null) {
                        String user = gson.toJson(ResponseBody);
                        JSONObject jObj;
                        String message = "";
                        int Total_Data = 0;
                        try {
                            jObj = new JSONObject(user);

                            if (jObj.has("message"))
                                message = jObj.getString("message");
                            ArrayList<BannerPromotion> promoList = new ArrayList<>();
                            if (jObj.has("banner_promotions")) {
                                JSONArray dataArray = jObj.getJSONArray("banner_promotions");
                                if (dataArray.length() > 0) {
                                    for (int index = 0; index < dataArray.length(); index++) {
                                        JSONObject singleObj = dataArray.getJSONObject(index);
                                        BannerPromotion singleItem = new BannerPromotion(singleObj);
                                        promoList.add(singleItem);
                                    }
                                }
                            }

                            if (jObj.has("banner_image_promotions")) {
                                JSONArray dataArray = jObj.getJSONArray("banner_image_promotions");
                                if (dataArray.length() > 0) {
                                    for (int index = 0; index < dataArray.length(); index++) {
                                        JSONObject singleObj = dataArray.getJSONObject(index);
                                        BannerPromotion singleItem = new BannerPromotion(singleObj);
                                        promoList.add(singleItem);
                                    }
                                }
                            }
                            Total_Data = promoList.size();


                            // Only a non-empty merged list reaches onSuccessPromoResponse; an
                            // empty list is reported as an error.
                            if (Total_Data > 0) {
                                groceryView.onSuccessPromoResponse(promoList);
                            } else {
                                groceryView.onBannerPromoResponseError();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String Message = context.getResources().getString(R.string.alert_network_error);
                            groceryView.onBannerPromoResponseError();
                        }
                    } else {
                        String Message = context.getResources().getString(R.string.alert_network_error);
                        groceryView.onBannerPromoResponseError();
                    }
                } else {
                    // Every error reply ends in onBannerPromoResponseError, and that method takes
                    // no message.
                    String message = context.getResources().getString(R.string.alert_network_error);
                    if (response.errorBody() != null) {
                        try {
                            String json = response.errorBody().string();
                            JSONObject error = new JSONObject(json);
                            if (error.has("error")) {
                                try {
                                    JSONObject data_err = error.getJSONObject("error");
                                    message = data_err.getString("message");
                                } catch (JSONException e) {
                                    message = error.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (error.has("message")) {
                                message = error.getString("message");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            groceryView.onBannerPromoResponseError();
                        } catch (IOException e) {
                            e.printStackTrace();
                            groceryView.onBannerPromoResponseError();
                        }
                    }
                    if (response.raw().code() == 401 || response.raw().code() == 406) {
                        message = context.getResources().getString(R.string.please_scan_valid_qr_code);
                    }
                    groceryView.onBannerPromoResponseError();
                }
            }


            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                String Message = context.getResources().getString(R.string.alert_network_error);
                groceryView.onBannerPromoResponseError();
            }
        });

    }

    /*=========================================================================================================
                ********  create brand list adapter_dataset MVP ********
     ==========================================================================================================*/

    public void fetchBrands(int categoryId, int page, int pageSize, String sortOption, Double lat, Double lng, int subcatid) {

        // Builds the query for one page of stores. sortOption must be non-null, because equals is
        // called on it; an empty string sends no sort.
        Map<String, String> options = new WeakHashMap<>();
        if (categoryId != 0)
            options.put("industry_id", String.valueOf(categoryId));
        if (!sortOption.equals(""))
            options.put("sort", sortOption);
        // lat and lng are unboxed here, so they must be non-null. Only when both are 0 is the
        // stored location FrontEngine.currLatLng used, if it is set. For example, (0, 0) with a
        // stored location of (12.9, 77.6) sends lat=12.9 and long=77.6, while (0, 5) is sent
        // unchanged; with no stored location the zeros are sent.
        if (lat == 0 & lng == 0) {
            if (FrontEngine.currLatLng != null) {
                options.put("lat", String.valueOf(FrontEngine.currLatLng.latitude));
                options.put("long", String.valueOf(FrontEngine.currLatLng.longitude));
            } else {
                options.put("lat", String.valueOf(lat));
                options.put("long", String.valueOf(lng));
            }
        } else {
            options.put("lat", String.valueOf(lat));
            options.put("long", String.valueOf(lng));
        }

        // page and page_size are always sent; tag_id is added only for a non-zero subcatid.
        options.put("page", String.valueOf(page));
        options.put("page_size", String.valueOf(pageSize));

        if (subcatid != 0)
            options.put("tag_id", String.valueOf(subcatid));

        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        // Uses the first service. Unlike fetchCategoties, nothing in this method or its callback
        // shows or hides the progress indicator.
        Call<Object> call = APIService.fetchBrands(headers, options);

        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                Headers responseHeaders = response.raw().headers();

                if (response.isSuccessful()) {
                    Object ResponseBody = response.body();
                    if (ResponseBody != null) {
                        String user = gson.toJson(ResponseBody);
                        JSONObject jObj;
                        String Message;
                        try {
                            jObj = new JSONObject(user);
                            Message = "";
                            // Same total rule as CompaniesResponseCallback: the X-Total header
                            // first, then total_companies; if neither is present, the earlier
                            // totalrecords remains.
                            if (responseHeaders.names().contains("X-Total"))
                                totalrecords = Integer.parseInt(responseHeaders.get("X-Total"));
                            else if (jObj.has("total_companies"))
                                totalrecords = jObj.getInt("total_companies");

                            // The requested page is handed to CompaniesModel, and emptiness is
                            // judged on its parsed companies list. A page with no stores reports
                            // NO_RECORDS with an empty message.
                            CompaniesModel model = new CompaniesModel(jObj, page);

                            int Total_Data = model.getCompanies().size();

                            if (Total_Data > 0) {
                                groceryView.onSuccessResponse(model, totalrecords);
                            } else {
                                groceryView.onErrorResponse(Constants.ErrorTypes.NO_RECORDS, Message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            String message = "";
                            groceryView.onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, message);
                        }
                    } else {
                        String message = "";
                        groceryView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, message);
                    }
                } else {
                    // Error reply: NO_RECORDS is reported before parsing. A second onErrorResponse
                    // with JSON_EXCEPTION follows unless the body parses and the status is 419, in
                    // which case the logout dialog is shown instead, so the view can get two error
                    // calls for one reply.
                    String message = "";
                    groceryView.onErrorResponse(Constants.ErrorTypes.NO_RECORDS, message);
                    try {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            String json = responseBody.string();
                            JSONObject error = new JSONObject(json);
                            if (error.has("error")) {
                                try {
                                    JSONObject data_err = error.getJSONObject("error");
                                    message = data_err.getString("message");
                                } catch (JSONException e) {
                                    message = error.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (error.has("message")) {
                                message = error.getString("message");
                            }
                            if (response.raw().code() == 419) {
                                //show logout message
                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);
                                customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        //logout
                                        Utils.logoutUser(context);
                                    }
                                });
                                customDialog.show();
                            } else {
                                groceryView.onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, "");
                            }
                        } else {
                            groceryView.onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        groceryView.onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, message);
                    } catch (IOException e) {
                        e.printStackTrace();
                        groceryView.onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, message);
                    }
                }
            }


            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                groceryView.onErrorResponse(Constants.ErrorTypes.NO_RECORDS, "");
                groceryView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
            }
        });
    }

    /*=========================================================================================================
                ******** Favourites  List adapter_dataset MVP ********
     ==========================================================================================================*/

    public void fetchFavourites(int categoryId) {

        // Always asks for the first page of the user's favourite stores, filtered by industry when
        // the id is non-zero. The path uses FrontEngine's current user queryId, so a user must be
        // loaded before this is called.
        Map<String, String> options = new WeakHashMap<>();
        if (categoryId != 0)
            options.put("industry_id", String.valueOf(categoryId));

        options.put("page", "1");

        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        String query = FrontEngine.getInstance().user.queryId;
        Call<Object> call = APIService.fetchFavoriteStores(headers, query, options);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                if (response.isSuccessful()) {
                    Object ResponseBody = response.body();
                    if (ResponseBody != null) {

                        String user = gson.toJson(ResponseBody);
                        JSONObject jObj;
                        String Message;
                        try {
                            jObj = new JSONObject(user);
                            Message = "";
                            // Favourites are keyed by queryId in arrival order. A repeated queryId
                            // keeps its first position in the LinkedHashMap but takes the later
                            // entry's data.
                            LinkedHashMap<String, CompanyModel> companyModels = new LinkedHashMap<>();
                            if (jObj.has("favorites")) {

                                JSONArray dataArray = jObj.getJSONArray("favorites");
                                // An empty array is handled like a missing favorites key, a null
                                // body or an unparseable body: all go to onErrorFavouritesResponse
                                // rather than delivering an empty map.
                                if (dataArray.length() > 0) {
                                    for (int index = 0; index < dataArray.length(); index++) {
                                        JSONObject singleObj = dataArray.getJSONObject(index);
                                        CompanyModel singleItem = new CompanyModel(singleObj);
                                        companyModels.put(singleItem.queryId, singleItem);
                                    }
                                    groceryView.onSuccessFavourites(companyModels);
                                } else {
                                    groceryView.onErrorFavouritesResponse();
                                }

                            } else
                                groceryView.onErrorFavouritesResponse();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            groceryView.onErrorFavouritesResponse();

                        }
                    } else {
                        groceryView.onErrorFavouritesResponse();
                    }
                } else {
                    // Error reply: onErrorResponse with NO_RECORDS reaches the same view method
                    // the store list uses, before any favourites-specific error. With a parseable
                    // body, status 419 shows the logout dialog instead of
                    // onFavouriteResponseError.
                    groceryView.onErrorResponse(Constants.ErrorTypes.NO_RECORDS, "");
                    try {
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            String json = responseBody.string();
                            String message = "";
                            JSONObject error = new JSONObject(json);
                            if (error.has("error")) {
                                try {
                                    JSONObject data_err = error.getJSONObject("error");
                                    message = data_err.getString("message");
                                } catch (JSONException e) {
                                    message = error.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (error.has("message")) {
                                message = error.getString("message");
                            }
                            if (response.raw().code() == 419) {
                                //show logout message
                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);
                                customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        //logout
                                        Utils.logoutUser(context);
                                    }
                                });
                                customDialog.show();
                            } else {
                                groceryView.onFavouriteResponseError();

                            }
                        } else {
                            groceryView.onFavouriteResponseError();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        groceryView.onFavouriteResponseError();

                    } catch (IOException e) {
                        e.printStackTrace();
                        groceryView.onFavouriteResponseError();

                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                String message = context.getString(R.string.alert_network_error);
                groceryView.onFavouriteResponseError();

            }

        });
    }

    /**
     * Loads one store by queryId, showing progress until the reply arrives. The store is built
     * from the top-level object of the body, not from a nested key.
     */
    public void fetchSingleMerchant(String queryId) {
        groceryView.showProgress();
        HashMap<String, String> cartMapFinal = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = APIService.fetchSingleCompany(cartMapFinal, queryId);

        call.enqueue(new Callback<Object>() {
            // Message shared by both callback methods. Each onResponse resets it to the
            // network-error text, and a message from the body or from an error reply replaces it
            // before it is passed to onResponseError.
            String message = "";

            @Override
            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                message = context.getResources().getString(R.string.alert_network_error);

                if (response.isSuccessful()) {
                    Object ResponseBody = response.body();
                    if (ResponseBody != null) {
                        String user = gson.toJson(ResponseBody);
                        JSONObject jObj;
                        try {
                            jObj = new JSONObject(user);
                            // A message read before a parse failure is what onResponseError
                            // receives. For example, {"message":"Closed"} reports "Closed" if
                            // CompanyModel then throws a JSONException.
                            if (jObj.has("message"))
                                message = jObj.getString("message");
                            CompanyModel model = new CompanyModel(jObj);

                            groceryView.hideProgress();
                            groceryView.onSuccessMerchant(model);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            groceryView.hideProgress();
                            groceryView.onResponseError(message);
                        }
                    } else {
                        groceryView.hideProgress();
                        groceryView.onResponseError(message);
                    }
                } else {
                    groceryView.hideProgress();
                    // Error reply: the server's error or message text replaces the default. If the
                    // body cannot be read or parsed, the default network-error text is kept.
                    if (response.errorBody() != null) {
                        try {
                            String json = response.errorBody().string();
                            JSONObject error = new JSONObject(json);
                            if (error.has("error")) {
                                try {
                                    JSONObject data_err = error.getJSONObject("error");
                                    message = data_err.getString("message");
                                } catch (JSONException e) {
                                    message = error.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (error.has("message")) {
                                message = error.getString("message");
                            }

                            groceryView.onResponseError(message);

                        } catch (JSONException e) {
                            e.printStackTrace();
                            groceryView.onResponseError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            groceryView.onResponseError(message);
                        }
                    }
                }
            }


            @Override
            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                groceryView.hideProgress();
                message = context.getResources().getString(R.string.alert_network_error);
                groceryView.onResponseError(message);
            }
        });
    }

    /**
     * Gson is built with pretty printing and is used only to turn reply objects back into JSON
     * text for org.json. Each presenter asks RetrofitClient for services at FrontEngine.ApiUrl and
     * FrontEngine.ApiUrlV2.
     */
    public GroceryPresenterImpl(GroceryView groceryView, Context context) {
        this.groceryView = groceryView;
        this.context = context;
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        this.APIService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.APIServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
    }

    /**
     * Loads the first page of an industry's stores; with a single store CompaniesResponseCallback
     * goes on to load that store's categories.
     */
    public void fetchCategoties(int industryId, String sortOption, Double lat, Double lng) {
        // Progress is shown here and hidden by CompaniesResponseCallback. Every outcome of this
        // first request hides it, except the single-store path, which waits for the categories
        // reply.
        groceryView.showProgress();
        Map<String, String> options = new WeakHashMap<>();
        if (industryId != 0)
            options.put("industry_id", String.valueOf(industryId));
        if (!sortOption.equals(""))
            options.put("sort", sortOption);
        // Unlike fetchBrands, lat and lng are sent as given, with no fallback to the stored
        // location. String.valueOf on a null Double sends the text "null".
        options.put("lat", String.valueOf(lat));
        options.put("long", String.valueOf(lng));
        // page is fixed at 1, matching the page the callback hands to CompaniesModel, and no
        // page_size is sent.
        options.put("page", "1");
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        APIService.fetchBrands(headers, options).enqueue(new CompaniesResponseCallback(this, industryId));
    }

    /**
     * Marks or unmarks a store as favourite; type is "mark_favorite" or "unmark_favorite".
     */
    public void markFavourite(Context context, CompanyModel companyModel, String type) {
        // Headers are built from the context passed in, and the callback uses that same context
        // for its strings; the presenter's own context plays no part.
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        APIService.setfavourite(headers, companyModel.queryId, type).enqueue(new FavouriteMarkCallback(this, companyModel, type, context));
    }
}
