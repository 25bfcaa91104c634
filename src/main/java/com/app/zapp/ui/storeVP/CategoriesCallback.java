/*
 * Turns the categories reply to StorePresenterImpl.fetchCategories into Category objects for the
 * store screen. A successful body is serialized back to JSON text with the presenter's Gson and
 * parsed with org.json. Each element of its "categories" array becomes a Category, and the list
 * goes to OnSuccessResponse. Any other outcome ends in OnErrorResponse. HTTP errors and transport
 * failures also show a CustomDialog, and for status 419 its confirm button logs the user out
 * through LogoutClickListener. The view is cast to FragmentStore, so the presenter must have been
 * built with one.
 */
package com.app.zapp.ui.storeVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.app.zapp.ui.fragments.FragmentStore;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

final class CategoriesCallback implements Callback<Object> {
    /**
     * The presenter is read when the reply arrives, for its gson and storeView, and
     * LogoutClickListener reaches presenter.context through this field.
     */
    final StorePresenterImpl presenter;

    /**
     * This is the context passed to fetchCategories, not necessarily the presenter's own, and it
     * is what every CustomDialog here is built with.
     */
    final Context activity;

    CategoriesCallback(StorePresenterImpl presenter, Context activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            // Retrofit hands back an untyped Object here, so it is turned back into JSON text to
            // be read with org.json.
            Object object = response.body();

            if (object != null) {
                final Gson gson = presenter.gson;
                StoreView storeView = presenter.storeView;
                String responseCommon = gson.toJson(object);

                try {
                    JSONObject jObj = new JSONObject(responseCommon);
                    // An empty object is treated as an error, as is a non-empty object without
                    // "categories".
                    if (jObj.length() > 0) {
                        ArrayList<Category> categoryArrayList;
                        if (jObj.has("categories")) {
                            categoryArrayList = new ArrayList<Category>();
                            JSONArray jsonArray = new JSONArray();
                            if (jObj.has("categories"))
                            jsonArray = jObj.getJSONArray("categories");

                            // An empty array is reported as an error, not as an empty list, so
                            // OnSuccessResponse only ever gets at least one Category. For example,
                            // a body with two category objects yields a two-element list.
                            if (jsonArray.length() > 0) {
                                JSONObject childJSONObject = null;
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // If an element is not an object, JSONException goes to the
                                    // catch below, which drops the partly built list and reports
                                    // an error.
                                    childJSONObject = jsonArray.getJSONObject(i);
                                    Category category = new Category(childJSONObject);
                                    categoryArrayList.add(category);
                                }
                                ((FragmentStore) storeView).OnSuccessResponse(categoryArrayList);
                            } else {
                                ((FragmentStore) storeView).OnErrorResponse();
                            }
                        } else {
                            ((FragmentStore) storeView).OnErrorResponse();
                        }
                    } else {
                        activity.getString(R.string.alert_network_error);

                        ((FragmentStore) storeView).OnErrorResponse();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                    activity.getString(R.string.alert_network_error);
                    ((FragmentStore) storeView).OnErrorResponse();
                }
            } else {
                StoreView storeView = presenter.storeView;

                activity.getString(R.string.alert_network_error);
                ((FragmentStore) storeView).OnErrorResponse();
            }

        } else {
            StoreView storeView = presenter.storeView;

            // When there is no error body, the generic network-error dialog is shown instead.
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                String sError = "";
                try {
                    // An OkHttp ResponseBody can be read only once, so the text is kept in a
                    // local.
                    String responseBodyErrorResponse = responseBody.string();
                    JSONObject jObject = new JSONObject(responseBodyErrorResponse);

                    // The message is looked up in this order: "error" as an object with "message";
                    // otherwise "error" read as a string; otherwise a top-level "message". If none
                    // is found, sError stays empty and the dialog shows an empty message. For
                    // example, {"error":"Expired"} fails as an object, then gives "Expired".
                    if (jObject.has("error")) {
                        try {
                            JSONObject jObject2 = jObject.getJSONObject("error");
                            sError = jObject2.getString("message");
                        } catch (JSONException e) {
                            // A JSONException thrown here is caught by the outer handler, which
                            // shows the generic message.
                            sError = jObject.getString("error");
                            e.printStackTrace();
                        }
                    } else if (jObject.has("message")) {
                        sError = jObject.getString("message");
                    }

                    // The view is told about the error before any dialog appears, whatever the
                    // status code.
                    activity.getString(R.string.alert_network_error);
                    ((FragmentStore) storeView).OnErrorResponse();

                    // 419: session expired, confirming logs the user out
                    if (response.raw().code() == 419) {
                        CustomDialog dialog = new CustomDialog(activity, 0, activity.getString(R.string.ok), "",
                                activity.getString(R.string.alert), sError);
                        // Replacing the confirm listener means pressing OK dismisses the dialog
                        // and then logs out.
                        dialog.mConfirmClickListener = new LogoutClickListener(this);
                        dialog.show();
                    } else {
                        new CustomDialog(activity, 0, activity.getString(R.string.ok), "",
                                activity.getString(R.string.alert), sError).show();
                    }
                } catch (JSONException e) {
                    // An error body that is not JSON, such as an HTML page, gets the generic
                    // message instead of the server's text.
                    e.printStackTrace();

                    activity.getString(R.string.alert_network_error);
                    ((FragmentStore) storeView).OnErrorResponse();
                    new CustomDialog(activity, 0, activity.getString(R.string.ok), "",
                            activity.getString(R.string.alert), activity.getString(R.string.alert_network_error)).show();
                } catch (IOException e) {
                    e.printStackTrace();

                    activity.getString(R.string.alert_network_error);
                    ((FragmentStore) storeView).OnErrorResponse();
                    new CustomDialog(activity, 0, activity.getString(R.string.ok), "",
                            activity.getString(R.string.alert), activity.getString(R.string.alert_network_error)).show();
                }
            } else {
                activity.getString(R.string.alert_network_error);
                ((FragmentStore) storeView).OnErrorResponse();
                new CustomDialog(activity, 0, activity.getString(R.string.ok), "",
                        activity.getString(R.string.alert), activity.getString(R.string.alert_network_error)).show();
            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        StoreView storeView = presenter.storeView;
        activity.getString(R.string.alert_network_error);

        ((FragmentStore) storeView).OnErrorResponse();
        new CustomDialog(activity, 0, activity.getString(R.string.ok), "",
                activity.getString(R.string.alert), activity.getString(R.string.alert_network_error)).show();
    }
}
