/*
 * Presenter for the products screen: builds query maps and auth headers, sends Retrofit calls and
 * turns the JSON replies into Item objects for the view. fetchProducts loads one page, orders it
 * and merges it into a map keyed by queryId. fetchBrandsFromCategory passes its reply to
 * BrandsResponseCallback. fetchSingleProduct loads one product and opens its detail screen. Error
 * replies share one scheme: pick a message from the error body, treat HTTP 419 as a logout after
 * OK, and otherwise report to the view. Every callback casts productsView to FragmentProducts.
 */
package com.app.zapp.ui.productsVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.Item;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.ui.fragments.FragmentProductDetailNoParalax;
import com.app.zapp.ui.fragments.FragmentProducts;
import com.app.zapp.utils.Constants;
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
import java.util.List;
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

public final class ProductsPresenterImpl {
    /**
     * Must be a FragmentProducts: every callback casts to it to reach fields and methods outside
     * ProductsView.
     */
    public final ProductsView productsView;
    public final Context context;
    /**
     * Used only to turn Retrofit's generic Object bodies back into JSON text for org.json; pretty
     * printing changes only whitespace.
     */
    public final Gson gson;

    /**
     * Client built on FrontEngine.ApiUrl; all three requests here are sent through it.
     */
    public final APIService APIService;
    public final APIService APIServiceV2;

    /**
     * Total count for paging, written by product and brand replies from the X-Total header and,
     * for products, replaced by total_products from the body; it stays 0 until a reply sets it.
     */
    public int totalrecords = 0;

    public ProductsPresenterImpl(ProductsView productsView, Context context) {
        this.productsView = productsView;
        this.context = context;
        this.gson = new GsonBuilder().setPrettyPrinting().create();
        this.APIService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.APIServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
    }

    /**
     * Fetch Products to fill list
     */


    public void fetchProducts(int page, int per_page, String orderType, int catId, int subcatId, int brandID, Map<String, Item> products) {
        // Category, subcategory and brand are added only when non-zero, so 0 means no filter.
        // Example: page 2, per_page 20, catId 5 and the other ids 0 give per_page=20, page=2,
        // is_variant=1, category_id=5 and sort.
        WeakHashMap<String, String> queryParams = new WeakHashMap<>();
        queryParams.put("per_page", String.valueOf(per_page));
        queryParams.put("page", String.valueOf(page));
        queryParams.put("is_variant", String.valueOf(1));
        if (catId != 0)
            queryParams.put("category_id", String.valueOf(catId));
        if (subcatId != 0)
            queryParams.put("sub_category_id", String.valueOf(subcatId));
        queryParams.put("sort", orderType);
        if (brandID != 0)
            queryParams.put("brand_id", String.valueOf(brandID));

        // The headers come from FrontEngine with its second argument true, the same call each
        // request here uses.
        HashMap<String, String> header = FrontEngine.ourInstance.getHeaders(context, true);

        Call<Object> callAllProducts = APIService.fetchProducts(queryParams, header);

        // The reply is handled asynchronously, so products and totalrecords are read when it
        // arrives, not when the call is made.
        callAllProducts.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && (response.body() != null)) {

                    Headers headers = response.raw().headers();
                    if (headers.names().contains("X-Total")) {
                        // X-Total is read first and then replaced by total_products when the body
                        // has it: a header of 120 with a body value of 118 leaves 118.
                        totalrecords = Integer.parseInt(headers.get("X-Total"));
                    }

                    // A non-empty products map is extended in place, so earlier pages stay in it.
                    // An empty one is replaced with a new LinkedHashMap, which leaves the caller's
                    // map untouched and keeps insertion order.
                    Map<String, Item> childProducts = products;
                    String responseStr = gson.toJson(response.body());
                    JSONObject responseJSON = null;
                    try {
                        responseJSON = new JSONObject(responseStr);

                        if (responseJSON.has("total_products")) {
                            totalrecords = responseJSON.getInt("total_products");
                        }

                        // A missing products array throws and is reported as JSON_EXCEPTION; an
                        // empty array is reported as NO_RECORDS.
                        JSONArray jsonArray = responseJSON.getJSONArray("products");

                        // Rechecking if Item exists or Not
                        if (jsonArray.length() > 0) {

                            List<Item> listOfallChildProducts = new ArrayList<>();

                            if (childProducts.size() == 0) {
                                childProducts = new LinkedHashMap<>();
                            }

                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject r1 = jsonArray.getJSONObject(j);
                                listOfallChildProducts.add(new Item(r1));

                                // The comparator puts items whose getOutofStockChecker() is true
                                // ahead of those where it is false, and Collections.sort is
                                // stable, so each group keeps the server's order; since it runs
                                // after every add, the list is sorted when the loop ends.
                                Collections.sort(listOfallChildProducts, new Comparator<Item>() {
                                    public int compare(Item obj1, Item obj2) {
                                        return Boolean.compare(obj2.getOutofStockChecker(), obj1.getOutofStockChecker());
                                    }
                                });

                            }

                            for (int k = 0; k < listOfallChildProducts.size(); k++) {
                                // Items are keyed by queryId, and a queryId already in the map has
                                // its value replaced.
                                childProducts.put(listOfallChildProducts.get(k).queryId, listOfallChildProducts.get(k));
                            }

                            ((FragmentProducts) productsView).onSuccessResponse(childProducts, totalrecords);
                        } else {
                            ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.NO_RECORDS, "");
                        }

                    } catch (JSONException ex) {
                        ex.printStackTrace();
                        ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, "");
                    }
                } else if (response.isSuccessful()) {
                    ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
                } else {

                    // For non-2xx replies, every outcome except 419 reports REPONSE_BODY_NULL with
                    // an empty string to the view and shows an alert.
                    String message = "";
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody == null) {
                        ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
                        new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), context.getString(R.string.alert_network_error)).show();
                        return;
                    }
                    String errorResponse = null;
                    try {
                        errorResponse = errorBody.string();
                        JSONObject object = new JSONObject(errorResponse);

                        // error.message is preferred, then error as a plain string, then a
                        // top-level message; when none is present, message stays empty.
                        if (object.has("error")) {
                            try {
                                message = object.getJSONObject("error").getString("message");
                            } catch (JSONException e) {
                                message = object.getString("error");
                                e.printStackTrace();

                            }
                        } else if (object.has("message")) {
                            message = object.getString("message");
                        }

                        int responseCode = response.raw().code();

                        // A 419 shows the server message and, on OK, dismisses the dialog and logs
                        // out; the view is not told about the error.
                        if (responseCode == 419) {

                            CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);

                            customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {

                                @Override
                                public void onClick(CustomDialog customDialog) {

                                    customDialog.dismiss();
                                    Utils.logoutUser(context);
                                }
                            };

                            customDialog.show();

                        } else {
                            ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
                            // The alert shows the server message, which is empty when the body
                            // carried none.
                            new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
                        new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), context.getString(R.string.alert_network_error)).show();
                    } catch (IOException e) {
                        e.printStackTrace();
                        ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
                        new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), context.getString(R.string.alert_network_error)).show();
                    }


                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ((FragmentProducts) productsView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, "");
                // Transport failures use the same error type as error replies, together with the
                // generic network message.
                String alert_message = context.getString(R.string.alert_network_error);
                new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), alert_message).show();

            }
        });
    }


    /**
     * Fetching Single Product using query_id
     *
     * @param selectedItem product whose details are fetched
     */
    /**
     * Loads the brands of a category and subcategory; BrandsResponseCallback opens the brand
     * dialog with them.
     */
    public void fetchBrandsFromCategory(String categoryQueryId, String subCategoryQueryId) {
        WeakHashMap<String, String> queryParams = new WeakHashMap<>();
        queryParams.put("category_query_id", categoryQueryId);
        // An empty subcategory means no filter, so the parameter is left out.
        if (subCategoryQueryId != null && !subCategoryQueryId.equals(""))
            queryParams.put("sub_category_query_id", subCategoryQueryId);
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // All parsing, dialogs and error handling for this reply are in BrandsResponseCallback,
        // which reads and writes this presenter's fields.
        APIService.fetchBrandsFromCategory(headers, queryParams).enqueue(new BrandsResponseCallback(this));
    }

    /**
     * Shows the progress dialog and loads one product by selectedItem.queryId; on success it
     * stores a copy in the view's products map and opens the detail screen. selectedItem must be
     * non-null, because its queryId is read when the call is built.
     */
    public void fetchSingleProduct(final Item selectedItem) {
        ((FragmentProducts) productsView).helper.AlertProgressDialogue(((FragmentProducts) productsView).weakReference.get(), "show");
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);

        APIService.fetchSingleProduct(headers, selectedItem.queryId).enqueue(new Callback<Object>() {
            // Shared by onResponse and onFailure of this callback; each of them first sets it to
            // the network-error text, and a server message may replace that text later.
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                message = context.getResources().getString(R.string.alert_network_error);

                if (response.isSuccessful() && response.body() != null) {

                    String productResponse = gson.toJson(response.body());
                    JSONObject responseJSON;
                    JSONObject product;

                    try {
                        responseJSON = new JSONObject(productResponse);

                        if (responseJSON.has("message")) {
                            // A message in a successful body replaces the default, so a later
                            // JSONException reports that text instead.
                            message = responseJSON.getString("message");
                        }

                        // A missing product object throws here, before hideProgress, so the catch
                        // hides the progress dialog itself.
                        product = responseJSON.getJSONObject("product");
                        Item item = new Item(product);

                        ((FragmentProducts) productsView).hideProgress();

                        if (selectedItem != null) {
                            // The fetched Item is built only from the server JSON, so the cart
                            // quantity from the list item is copied over.
                            item.cartQuantity = selectedItem.cartQuantity;
                        }

                        // The map entry and the detail screen are each given a clone() of item,
                        // not item itself.
                        if (((FragmentProducts) productsView).products != null) {
                            ((FragmentProducts) productsView).products.put(
                                    item.queryId,
                                    item.clone()
                            );
                        }

                        ((MainActivity) ((FragmentProducts) productsView).weakReference.get()).replaceFragment(FragmentProductDetailNoParalax.newInstance(item.clone()), true, R.id.fragment_main, 4, false);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((FragmentProducts) productsView).hideProgress();

                        ((FragmentProducts) productsView).onResponseError(message);
                    }
                } else {

                    ((FragmentProducts) productsView).hideProgress();

                    // onResponseError is called once: from the error-body block (except on 419,
                    // where the logout dialog is shown instead), or with the fallback message when
                    // there is no error body.
                    ResponseBody errorBody = response.errorBody();
                    // Here message already holds the network-error text, and that text goes to
                    // onResponseError when the body is missing or cannot be read.
                    String errorResponse;
                    JSONObject responseJson;

                    if (errorBody != null) {
                        try {
                            errorResponse = errorBody.string();
                            responseJson = new JSONObject(errorResponse);

                            if (responseJson.has("error")) {
                                try {
                                    message = responseJson.getJSONObject("error").getString("message");
                                } catch (JSONException e) {
                                    message = responseJson.getString("error");
                                    e.printStackTrace();
                                }

                            } else if (responseJson.has("message")) {
                                message = responseJson.getString("message");
                            }

                            int responseCode = response.raw().code();

                            // A 419 shows the server message with logout on OK, and
                            // onResponseError is not called.
                            if (responseCode == 419) {

                                CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);

                                customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {

                                    @Override
                                    public void onClick(CustomDialog customDialog) {

                                        customDialog.dismiss();

                                        Utils.logoutUser(context);
                                    }
                                };

                                customDialog.show();

                            } else {
                                ((FragmentProducts) productsView).onResponseError(message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();

                            ((FragmentProducts) productsView).onResponseError(message);

                        } catch (IOException e) {
                            e.printStackTrace();

                            ((FragmentProducts) productsView).onResponseError(message);
                        }
                    } else {
                        ((FragmentProducts) productsView).onResponseError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ((FragmentProducts) productsView).hideProgress();
                // Set here as well, because a failure can arrive without onResponse ever having
                // run.
                message = context.getResources().getString(R.string.alert_network_error);
                ((FragmentProducts) productsView).onResponseError(message);
            }
        });
    }

}
