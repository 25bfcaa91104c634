/*
 * Loads a single merchant, product or category, or a page of search results, over Retrofit and
 * hands each outcome to a SearchStoreView. Every request follows one pattern: show progress, build
 * headers from FrontEngine, enqueue an asynchronous call, then in the callback hide progress and
 * either build a model from the body or work out an error text. A successful body arrives as a
 * plain Object, is turned back into JSON text with the shared Gson and re-parsed with org.json
 * before a model constructor reads it. Error bodies are searched for an error.message, error or
 * message field, and three of the four calls open a logout dialog on a 419 status.
 */
package com.app.zapp.ui.searchStoreVP;

import android.content.Context;
import android.text.TextUtils;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Item;
import com.app.zapp.models.SearchModel;
import com.app.zapp.models.SearchModels;
import com.app.zapp.models.SubCategory;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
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
 * Keeps no per-request state of its own; each call creates its own callback, and that callback's
 * message field carries the error text for that call only.
 */
public final class SearchStorePresenterImpl {
    public final Context context;
    /**
     * Pretty printing only adds whitespace to JSON text that is re-parsed straight away, so it
     * does not change the parsed values.
     */
    public final Gson gson;
    public final SearchStoreView storeView;
    /**
     * Built once in the constructor from the base URL that FrontEngine returns, so all four
     * requests share the same base URL.
     */
    public final APIService apiService;

    /**
     * The view passed here receives every progress, success and error callback of the requests
     * started later.
     */
    public SearchStorePresenterImpl(Context context, SearchStoreView storeView) {
        this.storeView = storeView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.getApiUrl());
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
    }

    /**
     * Fetches one company by its encrypted id and reports either a CompanyModel or an error text
     * through onResponseError; this call has no 419 logout handling.
     */
    public final void fetchSingleMerchant(String encrptedStoreID) {
        storeView.showProgress();
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        apiService.fetchSingleCompany(headers, encrptedStoreID).enqueue(new Callback<Object>() {
            // Starts empty; onResponse and onFailure set it to the network-error string before any
            // server text can replace it.
            private String message = "";

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                storeView.hideProgress();
                // Any transport failure, such as no connection or a timeout, is reported with the
                // fixed network-error text.
                message = context.getResources().getString(R.string.alert_network_error);
                storeView.onResponseError(message);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // Default text for a missing body or unparseable JSON; a server message read below
                // replaces it before the model is built, so a later JSONException reports the
                // server's text instead.
                message = context.getResources().getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    Object object = response.body();
                    if (object != null) {
                        try {
                            // The body is an untyped Object, so it is serialised back to JSON text
                            // and parsed into a JSONObject that the model constructors can read.
                            String json = gson.toJson(object);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            // The whole top-level object goes to CompanyModel, unlike the product
                            // call, which reads a nested product key.
                            CompanyModel companyModel = new CompanyModel(jsonObject);
                            storeView.hideProgress();
                            storeView.onSuccessMerchant(companyModel);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storeView.hideProgress();
                            storeView.onResponseError(message);
                        }
                    } else {
                        // A successful status with an empty body is reported with the
                        // network-error text.
                        storeView.hideProgress();
                        storeView.onResponseError(message);
                    }
                } else {
                    // For a non-2xx status progress is hidden first; if errorBody is null, no
                    // error callback follows.
                    storeView.hideProgress();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            String stringError = errorBody.string();
                            JSONObject jsonObject = new JSONObject(stringError);
                            // The error text is chosen in this order: error.message when error is
                            // an object, else error as a string, else a top-level message. For
                            // example, {"error":"Expired"} makes getJSONObject throw, and the
                            // fallback yields Expired.
                            if (jsonObject.has("error")) {
                                try {
                                    JSONObject error = jsonObject.getJSONObject("error");
                                    message = error.getString("message");
                                } catch (JSONException e) {
                                    message = jsonObject.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            storeView.onResponseError(message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storeView.onResponseError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            storeView.onResponseError(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches one product by its encrypted value and passes the Item built from the nested product
     * object to onSuccessProduct.
     */
    public final void fetchSingleProduct(String encryptedValue) {
        storeView.showProgress();
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        apiService.fetchSingleProduct(headers, encryptedValue).enqueue(new Callback<Object>() {
            // Same per-call error text as in the merchant callback.
            public String message = "";

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                storeView.hideProgress();
                message = context.getResources().getString(R.string.alert_network_error);
                storeView.onResponseError(message);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                message = context.getResources().getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    Object object = response.body();
                    if (object != null) {
                        try {
                            String json = gson.toJson(object);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            // A body without a product object throws here, and the catch reports
                            // the top-level message if one was read, else the network-error text.
                            JSONObject productObject = jsonObject.getJSONObject("product");
                            Item item = new Item(productObject);
                            storeView.hideProgress();
                            storeView.onSuccessProduct(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storeView.hideProgress();
                            storeView.onResponseError(message);
                        }
                    } else {
                        storeView.hideProgress();
                        storeView.onResponseError(message);
                    }
                } else {
                    storeView.hideProgress();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            String stringError = errorBody.string();
                            JSONObject jsonObject = new JSONObject(stringError);
                            if (jsonObject.has("error")) {
                                try {
                                    JSONObject error = jsonObject.getJSONObject("error");
                                    message = error.getString("message");
                                } catch (JSONException e) {
                                    message = jsonObject.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            // A 419 status shows a CustomDialog in place of the view's error
                            // callback; confirming it dismisses the dialog and calls
                            // Utils.logoutUser, and onResponseError is not sent.
                            if (response.raw().code() == 419) {
                                CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), message);
                                dialog.setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    Utils.logoutUser(context);
                                });
                                dialog.show();
                            } else {
                                storeView.onResponseError(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storeView.onResponseError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            storeView.onResponseError(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Fetches a category by category_id only; sub_category_id and brand_id are not sent to the
     * server and are only passed through to onSuccessCategory.
     */
    public final void fetchSingleCategory(int category_id, int sub_category_id, int brand_id) {
        storeView.showProgress();
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        apiService.fetchSingleCategory(headers, category_id).enqueue(new Callback<Object>() {
            private String message = "";

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                storeView.hideProgress();
                message = context.getResources().getString(R.string.alert_network_error);
                storeView.onResponseError(message);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                message = context.getResources().getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    Object object = response.body();
                    if (object != null) {
                        try {
                            String json = gson.toJson(object);
                            JSONObject jsonObject = new JSONObject(json);
                            if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            Category category = new Category(jsonObject);
                            // Both a null and an empty subcategory list are reported as
                            // sorry_no_categories; otherwise the first subcategory's query id is
                            // forwarded, so for subcategories [A, B] the view receives
                            // A.getQueryId().
                            ArrayList<SubCategory> subCategories = category.getSubCategories();
                            storeView.hideProgress();
                            if (subCategories != null) {
                                if (subCategories.size() > 0) {
                                    storeView.onSuccessCategory(category, sub_category_id, brand_id, subCategories.get(0).getQueryId());
                                } else {
                                    storeView.onResponseError(context.getString(R.string.sorry_no_categories));
                                }
                            } else {
                                storeView.onResponseError(context.getString(R.string.sorry_no_categories));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storeView.hideProgress();
                            storeView.onResponseError(message);
                        }
                    } else {
                        storeView.hideProgress();
                        storeView.onResponseError(message);
                    }
                } else {
                    // Uses the same error-text extraction and 419 logout dialog as the product
                    // call.
                    storeView.hideProgress();
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {
                        try {
                            String stringError = errorBody.string();
                            JSONObject jsonObject = new JSONObject(stringError);
                            if (jsonObject.has("error")) {
                                try {
                                    JSONObject error = jsonObject.getJSONObject("error");
                                    message = error.getString("message");
                                } catch (JSONException e) {
                                    message = jsonObject.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (jsonObject.has("message")) {
                                message = jsonObject.getString("message");
                            }
                            if (response.raw().code() == 419) {
                                CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), message);
                                dialog.setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    Utils.logoutUser(context);
                                });
                                dialog.show();
                            } else {
                                storeView.onResponseError(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            storeView.onResponseError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            storeView.onResponseError(message);
                        }
                    }
                }
            }
        });
    }

    /**
     * Runs a paged search and reports a SearchModels through onSuccessSearch; every failure goes
     * to onFailedResponse rather than onResponseError.
     */
    public final void searchApi(String searchText, int page, int perPage, String type, int storeID, int industryID, String filter) {
        storeView.showProgress();
        // Fixed at false; it is sent as the autocomplete parameter and also decides how the
        // response body is parsed below.
        final boolean isAutoComplete = false;
        // Query parameters for searchAPI; page, per_page, query and autocomplete are always
        // present.
        WeakHashMap<String, String> params = new WeakHashMap<>();
        params.put("page", String.valueOf(page));
        params.put("per_page", String.valueOf(perPage));
        params.put("query", searchText);
        params.put("autocomplete", String.valueOf(isAutoComplete));
        // Optional filters are added only when set, and the argument names map to different keys:
        // type goes to store_id, storeID to industry_id and industryID to category_id. For
        // example, searchApi("shoes", 1, 20, null, 5, 0, "") sends page=1, per_page=20,
        // query=shoes, autocomplete=false and industry_id=5.
        if (!TextUtils.isEmpty(type)) {
            params.put("store_id", type);
        }
        if (!TextUtils.isEmpty(filter)) {
            params.put("search_types", filter);
        }
        // Zero counts as no value for both numeric filters, so the key is left out rather than
        // sent as 0.
        if (storeID != 0) {
            params.put("industry_id", String.valueOf(storeID));
        }
        if (industryID != 0) {
            params.put("category_id", String.valueOf(industryID));
        }
        HashMap<String, String> headers = FrontEngine.getInstance().getHeaders(context, true);
        apiService.searchAPI(headers, params).enqueue(new Callback<Object>() {
            private String message = "";

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                storeView.hideProgress();
                message = context.getResources().getString(R.string.alert_network_error);
                // A transport failure is reported through onFailedResponse with the network-error
                // text.
                storeView.onFailedResponse(message);
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                message = context.getResources().getString(R.string.alert_network_error);
                if (response.isSuccessful()) {
                    Object object = response.body();
                    if (object != null) {
                        // The header names are checked first, so parseInt runs only when X-Total
                        // is present.
                        Headers headers = response.raw().headers();
                        Set<String> stringList = headers.names();
                        if (stringList.contains("X-Total")) {
                            // the total count header is parsed but its value is not used
                            Integer.parseInt(headers.get("X-Total"));
                        }
                        String json = gson.toJson(object);
                        try {
                            if (isAutoComplete) {
                                JSONArray jsonArray = new JSONArray(json);
                                if (jsonArray.length() > 0) {
                                    ArrayList<SearchModel> autoCompleteList = new ArrayList<>();
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        SearchModel model = new SearchModel(jsonObject);
                                        autoCompleteList.add(model);
                                    }
                                    storeView.onSuccessAutoComplete(autoCompleteList);
                                } else {
                                    storeView.hideProgress();
                                    storeView.onFailedResponse("");
                                }
                            } else {
                                JSONObject jsonObject = new JSONObject(json);
                                // An empty top-level object counts as no results and is reported
                                // through onFailedResponse with an empty string rather than an
                                // error text.
                                if (jsonObject.length() > 0) {
                                    SearchModels searchModel = new SearchModels(jsonObject);
                                    storeView.hideProgress();
                                    storeView.onSuccessSearch(searchModel);
                                } else {
                                    storeView.hideProgress();
                                    storeView.onFailedResponse("");
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON in a successful response reports the network-error
                            // text.
                            e.printStackTrace();
                            storeView.hideProgress();
                            storeView.onFailedResponse(message);
                        }
                    } else {
                        storeView.hideProgress();
                        storeView.onFailedResponse(message);
                    }
                } else {
                    storeView.hideProgress();
                    // Unlike the other calls, the error text here starts empty, so an error body
                    // that cannot be read or parsed reports an empty string rather than the
                    // network-error text.
                    String errorMessage = "";
                    try {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null) {
                            String stringError = errorBody.string();
                            JSONObject jsonObject = new JSONObject(stringError);
                            if (jsonObject.has("error")) {
                                try {
                                    JSONObject error = jsonObject.getJSONObject("error");
                                    errorMessage = error.getString("message");
                                } catch (JSONException e) {
                                    errorMessage = jsonObject.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (jsonObject.has("message")) {
                                errorMessage = jsonObject.getString("message");
                            }
                            // On a 419 status the logout dialog is shown with the extracted text,
                            // and onFailedResponse is not called.
                            if (response.raw().code() == 419) {
                                CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), errorMessage);
                                dialog.setConfirmClickListener(sweetAlertDialog -> {
                                    sweetAlertDialog.dismiss();
                                    Utils.logoutUser(context);
                                });
                                dialog.show();
                            } else {
                                storeView.onFailedResponse(errorMessage);
                            }
                        } else {
                            // A non-2xx response with no error body is reported as an empty
                            // message.
                            storeView.onFailedResponse("");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        storeView.onFailedResponse(errorMessage);
                    } catch (IOException e) {
                        e.printStackTrace();
                        storeView.onFailedResponse(errorMessage);
                    }
                }
            }
        });
    }
}
