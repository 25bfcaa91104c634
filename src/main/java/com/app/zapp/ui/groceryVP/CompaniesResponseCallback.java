/*
 * Handles the reply to the first-page store-list request started by
 * GroceryPresenterImpl.fetchCategoties, and decides what the grocery screen shows next. The reply
 * body is turned back into JSON text with the presenter's Gson and parsed with org.json. The store
 * count then picks one of three paths: exactly one store starts a second request for that store's
 * categories, several stores start a favourites fetch and then the list callback, and none reports
 * NO_RECORDS. It writes the presenter's shared totalrecords field and drives the presenter's view,
 * progress indicator and dialogs. For error replies it extracts a server message, and status 419
 * gets a dialog whose OK button logs the user out.
 */
package com.app.zapp.ui.groceryVP;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Category;
import com.app.zapp.models.CompaniesModel;
import com.app.zapp.models.CompanyModel;
import com.app.zapp.utils.Constants.ErrorTypes;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static com.app.zapp.utils.Constants.ErrorTypes.JSON_EXCEPTION;
import static com.app.zapp.utils.Constants.ErrorTypes.NO_RECORDS;
import static com.app.zapp.utils.Constants.ErrorTypes.REPONSE_BODY_NULL;

/**
 * Reaches the view, context, Gson, V2 service and totalrecords through the presenter. It also
 * keeps the industry id, because favourites for that industry are fetched when several stores come
 * back.
 */
public final class CompaniesResponseCallback implements Callback<Object> {
    private final GroceryPresenterImpl presenter;
    /**
     * Always 1, because this callback only handles the first page, matching the page=1 option that
     * fetchCategoties sends; it is handed to CompaniesModel as the page number.
     */
    private final int page;
    private final int industryId;

    public CompaniesResponseCallback(GroceryPresenterImpl presenter, int industryId) {
        this.presenter = presenter;
        this.page = 1;
        this.industryId = industryId;
    }

    @Override
    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
        // Transport failure with no HTTP reply: the progress indicator is hidden and the list is
        // reported empty first, so the screen is not left loading behind the network-error dialog.
        presenter.groceryView.hideProgress();
        presenter.groceryView.onErrorResponse(NO_RECORDS, "");
        Resources res = presenter.context.getResources();
        CustomDialog customDialog = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), res.getString(R.string.alert_network_error));
        customDialog.show();
    }

    @Override
    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
        // Headers are read from the raw OkHttp response up front, because the total count can come
        // from the X-Total header rather than from the body.
        Headers responseHeaders = response.raw().headers();

        if (response.isSuccessful()) {
            Object ResponseBody = response.body();
            if (ResponseBody != null) {
                // The body arrives as a generic Object built by Gson; turning it back into a JSON
                // string lets org.json parse it. A JSONException anywhere in the block below hides
                // progress and reports JSON_EXCEPTION.
                String user = presenter.gson.toJson(ResponseBody);
                JSONObject jObj;

                try {
                    ArrayList<CompanyModel> companyModels = new ArrayList<>();
                    jObj = new JSONObject(user);
                    // CompaniesModel is built from the whole object and is used only on the
                    // multi-store path. The companyModels list is a separate parse, used to count
                    // stores and to pick out the single store.
                    CompaniesModel model = new CompaniesModel(jObj, page);
                    // The X-Total header takes precedence over the body's total_companies, so a
                    // header of 42 and a body value of 40 give 42. If neither is present,
                    // totalrecords keeps whatever value an earlier response left.
                    if (responseHeaders.names().contains("X-Total"))
                        presenter.totalrecords = Integer.parseInt(responseHeaders.get("X-Total"));
                    else if (jObj.has("total_companies"))
                        presenter.totalrecords = jObj.getInt("total_companies");

                    // A missing companies key or an empty array leaves the list empty, which falls
                    // through to the NO_RECORDS branch.
                    if (jObj.has("companies")) {

                        JSONArray dataArray = jObj.getJSONArray("companies");
                        if (dataArray.length() > 0) {
                            for (int index = 0; index < dataArray.length(); index++) {
                                JSONObject singleObj = dataArray.getJSONObject(index);
                                CompanyModel singleItem = new CompanyModel(singleObj);
                                companyModels.add(singleItem);
                            }
                        }
                    }


                    // The count chooses the path: 1 loads that store's categories, more than 1
                    // shows the store list, and 0 reports no records. On the single-store path the
                    // progress indicator stays visible until the categories request answers.
                    int Total_Data = companyModels.size();
                    if (Total_Data == 1) {
                        // a single company: load its categories directly
                        String queryId = companyModels.get(0).queryId;

                        // Headers are built fresh for the second request. block is final so that
                        // the anonymous callback can hand this store to the view together with its
                        // categories.
                        HashMap<String, String> cartMapFinal = FrontEngine.getInstance().getHeaders(presenter.context, true);
                        final CompanyModel block = companyModels.get(0);

                        // Categories come from the V2 service, keyed by the store's queryId.
                        Call<Object> detailCall = presenter.APIServiceV2.fetchcategories(cartMapFinal, queryId);
                        detailCall.enqueue(new Callback<Object>() {
                            @Override
                            public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                                if (response.isSuccessful()) {
                                    Object ResponseBody = response.body();
                                    if (ResponseBody != null) {
                                        // Progress is hidden as soon as a non-null body arrives,
                                        // before parsing begins.
                                        presenter.groceryView.hideProgress();
                                        String user = presenter.gson.toJson(ResponseBody);
                                        JSONObject jObj;
                                        try {
                                            jObj = new JSONObject(user);

                                            // An empty JSON object is treated as a network error.
                                            // A categories array that is present but empty gives
                                            // showFailure with an empty message.
                                            if (jObj.length() > 0) {
                                                if (jObj.has("categories")) {
                                                    ArrayList<Category> catArray = new ArrayList<>();
                                                    JSONArray catsarr = new JSONArray();
                                                    if (jObj.has("categories")) {
                                                        catsarr = jObj.getJSONArray("categories");
                                                    }

                                                    if (catsarr.length() > 0) {

                                                        for (int catIndx = 0; catIndx < catsarr.length(); catIndx++) {
                                                            JSONObject singleObjCat = catsarr.getJSONObject(catIndx);
                                                            Category singleCat = new Category(singleObjCat);
                                                            catArray.add(singleCat);
                                                        }

                                                        // On this path the view gets the parsed categories
                                                        // together with the single store, instead of
                                                        // onSuccessResponse.
                                                        presenter.groceryView.OnFetchingCategoriesSuccessResponse(catArray, block);

                                                    } else {
                                                        presenter.groceryView.showFailure("");
                                                    }
                                                }
                                            } else {
                                                presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));
                                        }
                                    } else {
                                        presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));
                                    }
                                } else {
                                    // Error reply to the categories request: the body's message is
                                    // extracted the same way as for the store list further down.
                                    presenter.groceryView.hideProgress();
                                    if (response.errorBody() != null) {
                                        try {
                                            // errorBody().string() consumes the OkHttp body, so it
                                            // is read once into json and parsed from there.
                                            String json = response.errorBody().string();
                                            String message = "";
                                            JSONObject error = new JSONObject(json);
                                            if (error.has("error")) {
                                                // The error value can be an object or a plain
                                                // string. {"error":{"message":"Expired"}} yields
                                                // "Expired"; with {"error":"Bad token"},
                                                // getJSONObject throws and the fallback reads "Bad
                                                // token".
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

                                            // Only status 419 attaches a confirm listener, which
                                            // dismisses the dialog and calls Utils.logoutUser.
                                            // Other statuses report a failure and show the server
                                            // message in a plain dialog, and that message is empty
                                            // when the body had neither an error key nor a message
                                            // key.
                                            if (response.raw().code() == 419) {
                                                //show logout message
                                                CustomDialog customDialog = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message);
                                                customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                                    @Override
                                                    public void onClick(CustomDialog customDialog) {
                                                        customDialog.dismiss();
                                                        //logout
                                                        Utils.logoutUser(presenter.context);
                                                    }
                                                });
                                                customDialog.show();
                                            } else {
                                                presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));
                                                CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message);
                                                customDialog1.show();

                                            }
                                        } catch (JSONException e) {
                                            // An error body that is not JSON, or that cannot be
                                            // read, falls back to the generic network-error text
                                            // in both the view and the dialog.
                                            e.printStackTrace();
                                            presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));

                                            CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                                            customDialog1.show();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));

                                            CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                                            customDialog1.show();
                                        }
                                    } else {
                                        presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));
                                        CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                                        customDialog1.show();
                                    }
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                                // Transport failure of the categories request is handled the same
                                // way as an error reply with no body.
                                presenter.groceryView.hideProgress();
                                presenter.groceryView.showFailure(presenter.context.getString(R.string.alert_network_error));
                                CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                                customDialog1.show();
                            }
                        });

                    } else if (Total_Data > 1) {
                        // Multiple stores: favourites for the same industry are requested before
                        // the list is delivered with the shared total. fetchFavourites is
                        // asynchronous, so its result reaches the view later through its own
                        // callback.
                        presenter.groceryView.hideProgress();
                        presenter.fetchFavourites(industryId);
                        presenter.groceryView.onSuccessResponse(model, presenter.totalrecords);

                    } else {
                        // Zero stores parsed, whether the key was missing or the array was empty.
                        presenter.groceryView.hideProgress();
                        presenter.groceryView.onErrorResponse(NO_RECORDS, "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.groceryView.hideProgress();
                    presenter.groceryView.onErrorResponse(JSON_EXCEPTION, "");
                }
            } else {
                // A successful status with a null body is reported as REPONSE_BODY_NULL.
                ErrorTypes error_ = REPONSE_BODY_NULL;
                presenter.groceryView.hideProgress();
                presenter.groceryView.onErrorResponse(error_, "");
            }
        } else {
            // Error reply to the store list: progress is hidden and NO_RECORDS is reported before
            // the body is parsed, so the list is cleared whatever the parse outcome. The extracted
            // message only feeds the dialogs.
            String message = "";
            presenter.groceryView.hideProgress();
            presenter.groceryView.onErrorResponse(NO_RECORDS, "");
            if (response.errorBody() != null) {
                try {
                    String json = response.errorBody().string();
                    JSONObject error = new JSONObject(json);
                    // Same extraction of error or message as in the categories branch; if neither
                    // key exists, the message stays empty.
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
                    // Only 419 attaches the logout action; any other status shows the server
                    // message in a plain OK dialog.
                    if (response.raw().code() == 419) {
                        //show logout message
                        CustomDialog customDialog = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message);
                        customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog customDialog) {
                                customDialog.dismiss();
                                //logout
                                Utils.logoutUser(presenter.context);
                            }
                        });
                        customDialog.show();
                    } else {
                        CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), message);
                        customDialog1.show();
                    }
                } catch (JSONException e) {
                    // A body that is not JSON, or that cannot be read, shows the generic
                    // network-error dialog.
                    e.printStackTrace();
                    CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                    customDialog1.show();
                } catch (IOException e) {
                    e.printStackTrace();
                    CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                    customDialog1.show();
                }
            } else {
                // An error reply with no body at all also shows the generic network-error dialog.
                CustomDialog customDialog1 = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok), "", presenter.context.getString(R.string.alert), presenter.context.getString(R.string.alert_network_error));
                customDialog1.show();
            }
        }
    }
}
