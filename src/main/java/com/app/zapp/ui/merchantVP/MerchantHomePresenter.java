/*
 * Presenter for a merchant home screen that sends asynchronous Retrofit requests and hands the
 * parsed results to the fragment behind its View. Each fetch builds headers with
 * FrontEngine.ourInstance.getHeaders and enqueues a call. Its callback turns the untyped body back
 * into JSON text with the Gson instance, so org.json can read it into Invoice, Item, Category or
 * PslTeam objects for a success method on the fragment. Failed responses take a message from the
 * error body's "error" or "message" field, and status 419 opens a dialog whose OK button logs the
 * user out. Some calls leave results in public fields (categories, totalrecords, timeTilNextGame,
 * isMatchActiveNow) that persist from one response to the next.
 */
package com.app.zapp.ui.merchantVP;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.adapters.ProductAdapter;
import com.app.zapp.models.CategoriesWithSubCategories;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Item;
import com.app.zapp.models.PslTeam;
import com.app.zapp.ui.fragments.FragmentMerchantHome;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps one view and one context for its whole life. Every callback reaches back into that same
 * fragment and context whenever the response arrives, and Retrofit's enqueue delivers those
 * callbacks on the Android main thread by default.
 */
public final class MerchantHomePresenter {

    /**
     * Declared as the empty View interface, but every callback casts it to FragmentMerchantHome.
     * Passing any other implementation makes the first response throw ClassCastException.
     */
    public final View view;
    /**
     * Used only to serialise Retrofit's untyped Object bodies back into JSON text for JSONObject.
     * Pretty printing adds only whitespace, which the org.json parser ignores.
     */
    public final Gson gson;
    /**
     * Written only by getLiveScroes, and only when the response carries "isActiveNow". Otherwise
     * the previous value is reported again.
     */
    public boolean isMatchActiveNow;
    /**
     * Seconds until the next game, from "nextGameInSeconds". It is kept from the last response
     * that contained the key.
     */
    public int timeTilNextGame;
    /**
     * Replaced by a new list each time a categories response contains the "categories" key. The
     * same list object is then passed to the fragment.
     */
    public ArrayList<Category> categories;
    /**
     * Total product count for pagination. fetchProducts sets it first from the X-Total header and
     * then overrides it with the body's "total_products". Because it persists between calls, a
     * response with neither keeps the earlier count.
     */
    public int totalrecords;
    /**
     * Two clients built from different base URLs, FrontEngine.ApiUrl and FrontEngine.ApiUrlV2.
     * Only getCategoriesRetroApi uses apiServiceV2.
     */
    public final APIService apiService, apiServiceV2;

    /**
     * Used for string resources, CustomDialog, Toast and Utils.logoutUser. It is stored from the
     * FragmentActivity, so dialogs are created against that activity.
     */
    public final Context context;

    public MerchantHomePresenter(final View view, FragmentActivity context) {
        this.view = view;
        this.context = context;
        // The builder is configured once, so every request shares one Gson instance.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
        // Both clients are created eagerly in the constructor, even when a presenter only ever
        // calls one endpoint.
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
    }


    /**
     * Builds one CategoriesWithSubCategories per category, holding its subcategory Ids with a
     * trailing 0, then appends one extra entry holding every subcategory Id from all categories.
     * Example: A with subs [3,5] and B with [7] give ([3,5],0), ([7],0), then ([3,5,7],3,0). Empty
     * input returns a single entry with an empty list and count 0. Duplicate Ids are kept in both
     * the per-category list and the combined list.
     */
    public static ArrayList<CategoriesWithSubCategories> getCategoriesIdsWithSubCategoriesId(ArrayList<Category> categories1) {
        ArrayList<CategoriesWithSubCategories> categoriesWithSubCategories = new ArrayList<>();
        ArrayList<Integer> allCategories = new ArrayList<>();
        for (int i = 0; i < categories1.size(); i++) {
            ArrayList<Integer> subCategories = new ArrayList<>();
            // Each category's subCategories list must be non-null, or this loop throws
            // NullPointerException.
            for (int j = 0; j < categories1.get(i).subCategories.size(); j++) {
                subCategories.add(categories1.get(i).subCategories.get(j).Id);
                allCategories.add(categories1.get(i).subCategories.get(j).Id);
            }
            categoriesWithSubCategories.add(new CategoriesWithSubCategories(subCategories, 0));
        }
        // Holds the number of collected subcategory Ids, not an Id. It is 3 in the example above.
        int categoryId = allCategories.size();
        categoriesWithSubCategories.add(new CategoriesWithSubCategories(allCategories, categoryId, 0));
        return categoriesWithSubCategories;
    }

    /**
     * Requests page 1 with a page size of 1 for the given order type. Parsed invoices are appended
     * to the caller's list, which is not cleared, and that same list is passed to
     * successResoponse. isActive is echoed unchanged to the fragment so it can route the result.
     * merchantAccount must not be null; an empty string leaves merchant_id out of the query.
     */
    public final void fetchOrder(String orderType, final ArrayList<Invoice> invoices, String merchantAccount, final Boolean isActive) {

        // Query map passed to Retrofit as request parameters. Keys are fixed strings put just
        // before the call.
        Map<String, String> query = new WeakHashMap<>();
        query.put("order_type", orderType);
        query.put("per_page", String.valueOf(1));
        query.put("page", String.valueOf(1));

        // Compared with equals, so a null merchantAccount throws NullPointerException before any
        // request is made.
        if (!merchantAccount.equals(""))
            query.put("merchant_id", merchantAccount);

        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.fetchOrderInvoice(query, headers)
                .enqueue(new Callback<Object>() {
                    // Lives on the anonymous callback instance and is shared by onResponse and
                    // onFailure of this one request.
                    String message = "";

                    @Override
                    public void onResponse(Call<Object> call, final Response<Object> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                String invoicesJson = "";
                                try {
                                    okhttp3.Response response1 = response.raw();
                                    Headers headersForTotal = response1.headers();
                                    if (headersForTotal.names().contains("X-Total")) {
                                        Integer.parseInt(headersForTotal.get("X-Total"));
                                    }
                                    // Turns the untyped body back into JSON text so JSONObject can
                                    // navigate it.
                                    invoicesJson = gson.toJson(response.body());
                                    JSONObject jsonObject = new JSONObject(invoicesJson);
                                    // A body without an "invoices" key goes to
                                    // showErrorMessageOrders. An empty array still calls
                                    // successResoponse with the list unchanged.
                                    if (jsonObject.has("invoices")) {
                                        JSONArray jsonArray = jsonObject.getJSONArray("invoices");

                                        if (jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                                // Accepts both element shapes: an invoice wrapped as
                                                // {"invoice": {...}} or the invoice object itself.
                                                if (jsonObject1.has("invoice"))
                                                    jsonObject1 = jsonObject1.getJSONObject("invoice");
                                                invoices.add(new Invoice(jsonObject1));
                                            }
                                        }
                                        ((FragmentMerchantHome) view).successResoponse(invoices, isActive);
                                    } else {
                                        ((FragmentMerchantHome) view).showErrorMessageOrders(isActive);
                                    }
                                } catch (JSONException e) {
                                    // Any JSON that does not match the expected structure is
                                    // reported as the generic network error text.
                                    e.printStackTrace();
                                    message = context.getString(R.string.alert_network_error);
                                    ((FragmentMerchantHome) view).showErrorMessage(message);
                                }
                            } else {
                                // A successful status with a null body is treated the same as a
                                // network error.
                                message = context.getString(R.string.alert_network_error);
                                ((FragmentMerchantHome) view).showErrorMessage(message);
                            }
                        } else {
                            // Default text, kept when the error body has no usable field or cannot
                            // be parsed.
                            message = context.getString(R.string.alert_network_error);
                            JSONObject object;
                            if (response.errorBody() != null) {
                                try {
                                    // Reads the whole error stream. OkHttp's ResponseBody can be
                                    // consumed only once, so it is parsed a single time here.
                                    object = new JSONObject(response.errorBody().string());
                                    if (object.has("error")) {
                                        // A nested error.message takes precedence over a top-level
                                        // "message". In this method a plain-string "error" throws
                                        // JSONException and falls back to the default text.
                                        message = object.getJSONObject("error").getString("message");
                                    } else if (object.has("message")) {
                                        message = object.getString("message");
                                    }
                                    // For status 419 the server message goes into a dialog instead
                                    // of the fragment's error display.
                                    if (response.raw().code() == 419) {
                                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                                "", context.getString(R.string.alert), message);
                                        // OK first dismisses the dialog, then Utils.logoutUser
                                        // runs with the stored context.
                                        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                Utils.logoutUser(context);
                                            }
                                        };
                                        customDialog.show();
                                    } else {
                                        ((FragmentMerchantHome) view).showErrorMessage(message);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ((FragmentMerchantHome) view).showErrorMessage(message);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ((FragmentMerchantHome) view).showErrorMessage(message);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        // Covers connection failures and any exception Retrofit raises while
                        // sending the request or converting the response.
                        message = context.getString(R.string.alert_network_error);
                        ((FragmentMerchantHome) view).showErrorMessage(message);
                    }


                });
    }

    /**
     * Fetches one page of products and merges them, keyed by queryId, into a map for the fragment.
     * position, i and i1 are never used here; they are echoed unchanged to every onSuccessResponse
     * and onErrorResponse call, together with page and is_for_pagination, so the fragment can
     * match each answer to its request. ReRecyclerView is accepted but not read by this method.
     */
    public final void fetchProducts(String organizationQueryId, long categoryId, long subCategoryId, final int page, final int position,
                                    final int i, final int i1, final Map<String, Item> arrayList, final RecyclerView ReRecyclerView, final boolean is_for_pagination) {
        Map<String, String> query = new WeakHashMap<>();
        query.put("organization_query_id", organizationQueryId);
        // Page size comes from FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING, which the fragment
        // can compare with totalrecords when paging.
        query.put("per_page", String.valueOf(FrontEngine.LIMIT_FOR_MERCHANT_PRODUCT_LISTING));
        query.put("page", String.valueOf(page));
        // is_variant is sent as 1 on every product request.
        query.put("is_variant", String.valueOf(1));
        // An Id of 0 means no filter: category_id is left out of the query.
        if (categoryId != 0)
            query.put("category_id", String.valueOf(categoryId));
        // Same rule for the subcategory: 0 omits sub_category_id.
        if (subCategoryId != 0)
            query.put("sub_category_id", String.valueOf(subCategoryId));
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);

        apiService.fetchProducts(query, headers)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, final Response<Object> response) {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                okhttp3.Response response1 = response.raw();
                                Headers headers = response1.headers();
                                // Takes the X-Total header as the total when present. A
                                // non-numeric value would throw NumberFormatException, which the
                                // JSONException handler below does not catch.
                                if (headers.names().contains("X-Total")) {
                                    totalrecords = Integer.parseInt(headers.get("X-Total"));
                                }
                                JSONObject productsJsonObject;
                                String str = gson.toJson(response.body());
                                JSONArray productsJsonArray;
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // When present, "total_products" in the body overrides the
                                    // header value.
                                    if (jsonObject.has("total_products"))
                                        totalrecords = jsonObject.getInt("total_products");
                                    // A body without "products" throws JSONException and ends in
                                    // onErrorResponse.
                                    productsJsonArray = jsonObject.getJSONArray("products");
                                    // An empty products array, for example a page past the end, is
                                    // reported through onErrorResponse rather than as an empty
                                    // success.
                                    if (productsJsonArray.length() > 0) {
                                        ArrayList<Item> productArrayList = new ArrayList<>();
                                        // With a non-empty caller map, the new products are added
                                        // to that same map in place. With an empty one, a fresh
                                        // LinkedHashMap is used, so the caller's empty map stays
                                        // empty and only the returned map holds the results.
                                        Map<String, Item> productMap = arrayList;
                                        if (arrayList.size() == 0)
                                            productMap = new LinkedHashMap<>();
                                        for (int i = 0; i < productsJsonArray.length(); i++) {
                                            productsJsonObject = productsJsonArray.getJSONObject(i);
                                            productArrayList.add(new Item(productsJsonObject));

                                            // Sorts items whose getOutofStockChecker is true ahead
                                            // of false ones, since the arguments are swapped for
                                            // descending order. Collections.sort is stable, so
                                            // server order is kept within each group. Re-sorting
                                            // after every add yields the same final order as one
                                            // sort at the end.
                                            Collections.sort(productArrayList, new Comparator<Item>() {
                                                @Override
                                                public int compare(Item item, Item t1) {
                                                    return Boolean.compare(t1.getOutofStockChecker(), item.getOutofStockChecker());
                                                }
                                            });

                                        }
                                        // Keyed by queryId. A product whose queryId is already
                                        // present replaces the stored Item, and LinkedHashMap
                                        // keeps that key's original position.
                                        for (int i = 0; i < productArrayList.size(); i++) {
                                            productMap.put(productArrayList.get(i).queryId, productArrayList.get(i));
                                        }

                                        ((FragmentMerchantHome) view).onSuccessResponse(productMap, position, i, i1, page, totalrecords, is_for_pagination);

                                    } else {
                                        ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                                }
                            } else {
                                ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                            }
                        } else {
                            JSONObject object;
                            try {
                                String message = "";
                                if (response.errorBody() != null) {
                                    object = new JSONObject(response.errorBody().string());
                                    if (object.has("error")) {
                                        // Tries the nested error.message first. If "error" is a
                                        // plain string instead of an object, that string is used
                                        // as the message.
                                        try {
                                            message = object.getJSONObject("error").getString("message");
                                        } catch (JSONException e) {
                                            message = object.getString("error");
                                            e.printStackTrace();
                                        }
                                    } else if (object.has("message")) {
                                        message = object.getString("message");
                                    } else
                                        message = "data error";

                                    // A 419 status shows only the logout dialog; onErrorResponse
                                    // is not called on this path.
                                    if (response.raw().code() == 419) {
                                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                                "", context.getString(R.string.alert), message);
                                        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                Utils.logoutUser(context);
                                            }
                                        };
                                        customDialog.show();
                                    } else {
                                        ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                                "", context.getString(R.string.alert), message);
                                        customDialog.show();
                                    }

                                } else {
                                    ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                                    // With no error body there is nothing to parse, so the generic
                                    // network error text is shown.
                                    CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                            "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                                    customDialog.show();
                                }
                            } catch (JSONException e) {
                                // An error body that is not valid JSON ends the same way as a
                                // missing one.
                                e.printStackTrace();
                                ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                                customDialog.show();
                            } catch (IOException e) {
                                // An IOException while reading the error stream is handled the
                                // same way.
                                e.printStackTrace();
                                ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                                customDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        ((FragmentMerchantHome) view).onErrorResponse(position, i, i1);
                        // Transport failures use a short Toast instead of the dialog used for HTTP
                        // errors.
                        Toast.makeText(context, context.getString(R.string.alert_network_error), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the progress dialog, then loads one product by item.queryId. The result is a fresh
     * Item from the body's "product", carrying the cart quantity of the Item passed in, so the
     * detail shows the same cart count. It goes with the caller's map, adapter and clicked view to
     * onSuccessDetailResponse. Every outcome calls hideLoader before reporting, and errors go to
     * onResponseError with view1.
     */
    public final void fetchSingleProduct(final Item item, final Map<String, Item> productMap,
                                         final ProductAdapter productAdapter, final android.view.View view1) {
        FragmentMerchantHome fragment = (FragmentMerchantHome) view;
        // The progress dialog is shown against the fragment's weakReference target. The matching
        // hideLoader calls in the callback close it.
        fragment.helper.AlertProgressDialogue(fragment.weakReference.get(), "show");
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);

        // item.queryId is read here, so item must be non-null when the method is called.
        apiService.fetchSingleProduct(headers, item.queryId)
                .enqueue(new Callback<Object>() {
                    String message = "";

                    @Override
                    public void onResponse(Call<Object> call, final Response<Object> response) {
                        // Resets the message to the generic text at the start of every response,
                        // before any server text replaces it.
                        message = context.getResources().getString(R.string.alert_network_error);
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                JSONObject jsonObject;
                                String str = gson.toJson(response.body());
                                try {
                                    jsonObject = new JSONObject(str);
                                    // A "message" in a successful body is kept, so it becomes the
                                    // error text if "product" turns out to be missing.
                                    if (jsonObject.has("message")) {
                                        message = jsonObject.getString("message");
                                    }
                                    // Missing or non-object "product" throws JSONException and
                                    // reaches onResponseError with that message.
                                    jsonObject = jsonObject.getJSONObject("product");
                                    Item product = new Item(jsonObject);
                                    ((FragmentMerchantHome) view).hideLoader();
                                    if (item != null)
                                        product.cartQuantity = item.cartQuantity;
                                    ((FragmentMerchantHome) view).onSuccessDetailResponse(product, productMap, productAdapter, view1);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ((FragmentMerchantHome) view).hideLoader();
                                    ((FragmentMerchantHome) view).onResponseError(view1, message);
                                }
                            } else {
                                ((FragmentMerchantHome) view).hideLoader();
                                ((FragmentMerchantHome) view).onResponseError(view1, message);
                            }
                        } else {
                            ((FragmentMerchantHome) view).hideLoader();
                            // The loader is hidden first, so it closes whichever error path
                            // follows, including the 419 dialog.
                            if (response.errorBody() != null) {
                                JSONObject object;
                                try {
                                    String errorBody = "";
                                    object = new JSONObject(response.errorBody().string());
                                    if (object.has("error")) {
                                        try {
                                            // Same nested error.message then plain-string "error"
                                            // fallback used in fetchProducts.
                                            errorBody = object.getJSONObject("error").getString("message");
                                        } catch (JSONException e) {
                                            errorBody = object.getString("error");
                                            e.printStackTrace();
                                        }
                                        message = errorBody;
                                    } else if (object.has("message"))
                                        message = object.getString("message");

                                    // Status 419 shows the logout dialog without calling
                                    // onResponseError.
                                    if (response.raw().code() == 419) {
                                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                                "", context.getString(R.string.alert), message);
                                        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                Utils.logoutUser(context);
                                            }
                                        };
                                        customDialog.show();
                                    } else {
                                        ((FragmentMerchantHome) view).onResponseError(view1, message);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    ((FragmentMerchantHome) view).onResponseError(view1, message);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ((FragmentMerchantHome) view).onResponseError(view1, message);
                                }
                            } else {
                                ((FragmentMerchantHome) view).onResponseError(view1, message);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        ((FragmentMerchantHome) view).hideLoader();
                        // Failure without any response always uses the generic network text.
                        message = context.getResources().getString(R.string.alert_network_error);
                        ((FragmentMerchantHome) view).onResponseError(view1, message);
                    }


                });
    }


    /**
     * Loads the store's details; MerchantDetailsCallback hides the loader and reports the merchant to the view.
     */
    public final void getSingleCompany(String queryId) {
        // Casts the view directly. The progress dialog shown here is hidden by
        // MerchantDetailsCallback.
        FragmentMerchantHome fragment = (FragmentMerchantHome) view;
        fragment.helper.AlertProgressDialogue(fragment.weakReference.get(), "show");
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The callback receives this presenter, which gives it access to the view, context and
        // shared fields.
        apiService.fetchSingleCompany(headers, queryId).enqueue(new MerchantDetailsCallback(this));
    }

    /**
     * Marks or unmarks the store as favourite; type is "mark_favorite" or "unmark_favorite".
     */
    public final void setFavorite(CompanyModel companyModel, String type) {
        // No progress dialog is shown for this request, unlike the other fetches.
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The company and action type are handed to the callback so it can interpret the response
        // for that store.
        apiService.setfavourite(headers, companyModel.queryId, type).enqueue(new MerchantFavouriteCallback(this, companyModel, type, context));
    }

    /**
     * Shows the loader, fetches categories from the V2 client with str as the second request
     * argument, and rebuilds the categories field. The list goes to OnSuccessResponse, and
     * problems go to showFailure, often paired with an alert dialog.
     */
    public final void getCategoriesRetroApi(String str) {
        FragmentMerchantHome fragment = (FragmentMerchantHome) view;
        fragment.helper.AlertProgressDialogue(fragment.weakReference.get(), "show");
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);

        // The only request that uses apiServiceV2.
        apiServiceV2.fetchcategories(headers, str)
                .enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, final Response<Object> response) {

                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                ((FragmentMerchantHome) view).hideLoader();
                                String str = gson.toJson(response.body());
                                try {
                                    JSONObject jsonObject = new JSONObject(str);
                                    // An empty JSON object is reported as a network failure. A
                                    // non-empty object without "categories" reaches no fragment
                                    // method.
                                    if (jsonObject.length() > 0) {
                                        if (jsonObject.has("categories")) {
                                            // The previous list is discarded as soon as the key is
                                            // seen, before parsing, so a JSONException partway
                                            // through leaves a partly filled list in the field.
                                            categories = new ArrayList<>();
                                            JSONArray categoryJSONArray = new JSONArray();
                                            if (jsonObject.has("categories")) {
                                                categoryJSONArray = jsonObject.getJSONArray("categories");
                                            }
                                            // An empty categories array calls showFailure with an
                                            // empty string instead of the network error text.
                                            if (categoryJSONArray.length() > 0) {
                                                for (int j = 0; j < categoryJSONArray.length(); j++) {
                                                    Category category = new Category(categoryJSONArray.getJSONObject(j));
                                                    categories.add(category);
                                                }
                                                ((FragmentMerchantHome) view).OnSuccessResponse(categories);

                                            } else {
                                                ((FragmentMerchantHome) view).showFailure("");
                                            }
                                        }
                                    } else {
                                        String responseString = context.getString(R.string.alert_network_error);
                                        ((FragmentMerchantHome) view).showFailure(responseString);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    String responseString = context.getString(R.string.alert_network_error);
                                    ((FragmentMerchantHome) view).showFailure(responseString);
                                }
                            } else {
                                String responseString = context.getString(R.string.alert_network_error);
                                ((FragmentMerchantHome) view).showFailure(responseString);
                            }
                        } else {
                            ((FragmentMerchantHome) view).hideLoader();
                            // Fallback text for the error paths below.
                            String responseString = context.getString(R.string.alert_network_error);
                            JSONObject object;
                            try {
                                if (response.errorBody() != null) {
                                    String errorBody = "";
                                    object = new JSONObject(response.errorBody().string());
                                    if (object.has("error")) {
                                        try {
                                            // Nested error.message first; a plain-string "error"
                                            // is used as is.
                                            errorBody = object.getJSONObject("error").getString("message");
                                        } catch (JSONException e) {
                                            errorBody = object.getString("error");
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (object.has("message"))
                                            errorBody = object.getString("message");
                                    }
                                    // Status 419 shows the server message in a dialog whose OK
                                    // logs the user out; showFailure is not called.
                                    if (response.raw().code() == 419) {
                                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                                "", context.getString(R.string.alert), errorBody);
                                        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                                            @Override
                                            public void onClick(CustomDialog customDialog) {
                                                customDialog.dismiss();
                                                Utils.logoutUser(context);
                                            }
                                        };
                                        customDialog.show();
                                    } else {
                                        // Other error statuses report the generic text to the
                                        // fragment and show the server's message, possibly empty,
                                        // in a dialog.
                                        String responseString1 = context.getString(R.string.alert_network_error);
                                        ((FragmentMerchantHome) view).showFailure(responseString1);
                                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                                "", context.getString(R.string.alert), errorBody);
                                        customDialog.show();
                                    }
                                } else {
                                    // With no error body, both the fragment and the dialog get the
                                    // generic network text.
                                    String responseString1 = context.getString(R.string.alert_network_error);
                                    ((FragmentMerchantHome) view).showFailure(responseString1);
                                    CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                            "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                                    customDialog.show();
                                }

                            } catch (JSONException e) {
                                // Malformed JSON in the error body gets the same generic failure
                                // and dialog.
                                e.printStackTrace();
                                responseString = context.getString(R.string.alert_network_error);
                                ((FragmentMerchantHome) view).showFailure(responseString);
                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                                customDialog.show();
                            } catch (IOException e) {
                                // An IOException while reading the error stream is treated the
                                // same way.
                                e.printStackTrace();
                                responseString = context.getString(R.string.alert_network_error);
                                ((FragmentMerchantHome) view).showFailure(responseString);
                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                        "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                                customDialog.show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        ((FragmentMerchantHome) view).hideLoader();
                        // A transport failure hides the loader, reports the generic text and shows
                        // the same text in a dialog.
                        String responseString = context.getString(R.string.alert_network_error);
                        ((FragmentMerchantHome) view).showFailure(responseString);
                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok),
                                "", context.getString(R.string.alert), context.getString(R.string.alert_network_error));
                        customDialog.show();
                    }
                });
    }

    /**
     * Polls the scores endpoint with active=true. The timing fields are updated only for keys
     * present in the response, and successMatchScoreUpdate receives the stored values and the
     * parsed team list. onFailure is empty, and the error-status branch sends nothing to the view,
     * so a failed poll leaves both the fields and the view unchanged.
     */
    public final void getLiveScroes() {
        Map<String, String> map = new WeakHashMap<>();
        map.put("active", "true");
        FrontEngine frontEngine = FrontEngine.ourInstance;
        // Passes a full URL instead of a path relative to FrontEngine.ApiUrl, with the query map
        // attached.
        apiService.getScores("https://m3.scores.example/api/psl_scores", map).enqueue(new Callback<Object>() {

            public void onFailure(Call<Object> call, Throwable th) {
            }

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String json = gson.toJson(response.body());
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject object = new JSONObject();
                            ArrayList<PslTeam> pslTeamArrayList = new ArrayList<>();
                            // Kept only when present; a response without it reports the previous
                            // value.
                            if (jsonObject.has("nextGameInSeconds")) {
                                timeTilNextGame = jsonObject.getInt("nextGameInSeconds");
                            }
                            if (jsonObject.has("isActiveNow")) {
                                isMatchActiveNow = jsonObject.getBoolean("isActiveNow");
                            }
                            // When "game" exists it must hold a "teams" array, or JSONException
                            // skips the whole view update for this response.
                            if (jsonObject.has("game")) {
                                JSONArray jsonArray = jsonObject.getJSONObject("game").getJSONArray("teams");
                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        // Teams are added in response order; an empty or missing
                                        // array sends an empty list.
                                        pslTeamArrayList.add(new PslTeam(jsonArray.getJSONObject(i)));
                                    }
                                }
                            }
                            ((FragmentMerchantHome) view).successMatchScoreUpdate(timeTilNextGame, isMatchActiveNow, pslTeamArrayList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Error bodies are parsed for a message here, but that message is not sent to
                    // the view or a dialog.
                    JSONObject object;
                    try {
                        if (response.errorBody() != null) {
                            String errorBody = "";
                            object = new JSONObject(response.errorBody().string());
                            if (object.has("error")) {
                                try {
                                    errorBody = object.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    errorBody = object.getString("error");
                                    e.printStackTrace();
                                }
                            } else {
                                if (object.has("message"))
                                    errorBody = object.getString("message");
                            }
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


    /**
     * Empty marker type. Callers must supply a FragmentMerchantHome, because every callback casts
     * to it.
     */
    public interface View {
    }
}
