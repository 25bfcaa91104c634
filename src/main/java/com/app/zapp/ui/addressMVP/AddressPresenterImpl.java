/*
 * Sends address delete and select requests to the backend through Retrofit and reports the results
 * to the address screen. Both methods show a progress dialog, post a JSON body with headers from
 * FrontEngine, and leave it to an asynchronous callback to hide the progress and call the view.
 * Delete replies go to DeleteAddressCallback, which reads this presenter's public context, view
 * and gson fields. Select replies are handled inline and also rewrite the home, work and selected
 * addresses on the shared FrontEngine user. The view passed in must be a FragmentAddress, since
 * every path casts it.
 */
package com.app.zapp.ui.addressMVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.Delivery;
import com.app.zapp.ui.fragments.FragmentAddress;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressPresenterImpl {
    public final Context context;
    public final AddressView addressView;
    /**
     * Pretty-printing Gson that turns Retrofit's untyped response body back into JSON text for
     * org.json; DeleteAddressCallback reads it as well.
     */
    public Gson gson = null;
    public final APIService apiService;

    public AddressPresenterImpl(AddressView addressView, Context context) {
        this.addressView = addressView;
        this.context = context;
        Delivery delivery = new Delivery();
        // Built once per presenter against FrontEngine.ApiUrl and reused for every request it
        // sends.
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
    }

    /**
     * Deletes the address with this qid; DeleteAddressCallback reports position back so the view
     * can drop that row.
     */
    public final void deleteAddress(String qid, int position) {
        FragmentAddress _view = (FragmentAddress) addressView;
        // Progress is shown before the request is queued, and every outcome in
        // DeleteAddressCallback hides it again.
        _view.helper.AlertProgressDialogue(_view.contextWeakReference.get(), "show");
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("query_id", qid);
        // The list position rides along in the callback so the matching row can be removed on
        // success.
        apiService.deleteAddress(jsonObject, FrontEngine.ourInstance.getHeaders(context, true)).enqueue(new DeleteAddressCallback(this, position));
    }

    public final void selectAddress(String qid) {
        FragmentAddress _view = (FragmentAddress) addressView;
        _view.helper.AlertProgressDialogue(_view.contextWeakReference.get(), "show");
        // Here the request body comes from HttpResponses instead of being built by hand as in
        // deleteAddress.
        JsonObject jsonObject = HttpResponses.getInstance().SELECT_ADDRESS_REQ(qid);
        apiService.selectAddress(jsonObject, FrontEngine.getInstance().getHeaders(context, true)).enqueue(new Callback<Object>() {
            // Per-request text for the view; each error branch sets it, starting from the generic
            // network error, before handing it over.
            private String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Object jo = response.body();
                    if (jo != null) {
                        try {
                            // The untyped body is serialized with gson and parsed again as a
                            // JSONObject; a top-level array or any other non-object goes to the
                            // JSONException branch.
                            JSONObject mainResponse = new JSONObject(gson.toJson(jo));
                            // Work and home addresses are read only when other_addresses is
                            // present, because their checks sit inside this block; without that
                            // key the user's addresses stay as they were, and success is still
                            // reported.
                            if (mainResponse.has("other_addresses")) {
                                ArrayList<AddressModel> addressModels = new ArrayList<>();
                                JSONArray other_addresses = mainResponse.getJSONArray("other_addresses");
                                if (other_addresses.length() > 0) {
                                    for (int i = 0; i < other_addresses.length(); i++) {
                                        JSONObject element = other_addresses.getJSONObject(i);
                                        AddressModel addressModel = new AddressModel(element);
                                        addressModels.add(addressModel);
                                        // Any active entry becomes the selected address. When
                                        // several are active, later checks overwrite earlier ones,
                                        // so home beats work, and work beats the last active entry
                                        // in this list.
                                        if (addressModel.status.equals("active")) {
                                            FrontEngine.getInstance().user.selectedAddress = addressModel;
                                        }
                                    }
                                }

                                if (mainResponse.has("work_address")) {
                                    JSONObject element = mainResponse.getJSONObject("work_address");
                                    AddressModel workAddressModel = new AddressModel(element);
                                    // workAddress and homeAddress are replaced whenever their keys
                                    // are present, whether they are active or not.
                                    FrontEngine.getInstance().user.workAddress = workAddressModel;
                                    if (workAddressModel.status.equals("active")) {
                                        FrontEngine.getInstance().user.selectedAddress = workAddressModel;
                                    }
                                }

                                if (mainResponse.has("home_address")) {
                                    JSONObject element = mainResponse.getJSONObject("home_address");
                                    AddressModel homeAddressModel = new AddressModel(element);
                                    FrontEngine.getInstance().user.homeAddress = homeAddressModel;
                                    if (homeAddressModel.status.equals("active")) {
                                        FrontEngine.getInstance().user.selectedAddress = homeAddressModel;
                                    }
                                }
                            }
                            ((FragmentAddress) addressView).hideProgress();
                            ((FragmentAddress) addressView).onAddressSelectSuccess();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((FragmentAddress) addressView).hideProgress();
                            // A malformed body is reported with the same generic network error
                            // used for a null body or a failed call.
                            message = context.getResources().getString(R.string.alert_network_error);
                            ((FragmentAddress) addressView).onResponseError(message);
                        }
                    } else {
                        ((FragmentAddress) addressView).hideProgress();
                        message = context.getResources().getString(R.string.alert_network_error);
                        ((FragmentAddress) addressView).onResponseError(message);
                    }
                } else {
                    ((FragmentAddress) addressView).hideProgress();
                    // This default stays if the error body is missing, is not JSON, or has neither
                    // an error nor a message key.
                    message = context.getResources().getString(R.string.alert_network_error);
                    if (response.errorBody() != null) {
                        try {
                            JSONObject errObject = new JSONObject(response.errorBody().string());
                            if (errObject.has("error")) {
                                try {
                                    // Two error shapes are accepted.
                                    // {"error":{"message":"Expired"}} gives Expired here, while
                                    // {"error":"Expired"} makes getJSONObject throw, and the catch
                                    // reads the string instead.
                                    JSONObject object = errObject.getJSONObject("error");
                                    message = object.getString("message");
                                } catch (JSONException e) {
                                    message = errObject.getString("error");
                                    e.printStackTrace();
                                }

                            } else if (errObject.has("message")) {
                                // A bare top-level message is used only when there is no error
                                // key.
                                message = errObject.getString("message");
                            }
                            // 419: confirm, then log the user out
                            if (response.raw().code() == 419) {

                                // On 419 the view gets no onResponseError; the server's message
                                // appears in this dialog instead.
                                CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);
                                dialog.setOnConfirmListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog dialog) {
                                        dialog.dismiss();
                                        // Logout runs only from the confirm listener, after the
                                        // dialog is dismissed.
                                        Utils.logoutUser(context);
                                    }
                                });
                                dialog.show();
                            } else {
                                ((FragmentAddress) addressView).onResponseError(message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((FragmentAddress) addressView).onResponseError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ((FragmentAddress) addressView).onResponseError(message);
                        }
                    } else {
                        ((FragmentAddress) addressView).onResponseError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ((FragmentAddress) addressView).hideProgress();
                // Transport and conversion failures all show the generic network error; the
                // Throwable is not inspected.
                message = context.getResources().getString(R.string.alert_network_error);
                ((FragmentAddress) addressView).onResponseError(message);
            }
        });
    }
}
