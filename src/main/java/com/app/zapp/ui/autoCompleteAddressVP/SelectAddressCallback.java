/*
 * Receives the server reply to an address selection and turns it into state on the shared
 * FrontEngine user, plus calls on the AutoCompleteActivity view. A successful body is
 * re-serialized with the presenter's Gson and parsed as a JSONObject. When that object holds
 * "other_addresses", the list, the work address and the home address are stored, and whichever is
 * marked active becomes the selected address. Every path first hides the progress indicator and
 * then reports either the selected address or an error message. An HTTP 419 error instead opens an
 * alert whose confirm button logs the user out through SelectAddressLogoutListener.
 */
package com.app.zapp.ui.autoCompleteAddressVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.AutoCompleteActivity;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SelectAddressCallback
implements Callback<Object> {
    /**
     * Holds the last error text shown to the user. It starts empty and is set to the network-error
     * string before an error body is parsed, so a server message replaces it only when one is
     * found.
     */
    public String message;
    public final ACAddressPresenterImpl presenter;

    public SelectAddressCallback(ACAddressPresenterImpl presenter) {
        this.presenter = presenter;
        this.message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ACAddressPresenterImpl impl = this.presenter;
        ((AutoCompleteActivity)impl.acAddressView).hideProgress();
        // Transport failures carry no server message, so the generic network-error text is shown.
        this.message = impl.context.getResources().getString(R.string.alert_network_error);
        ((AutoCompleteActivity)impl.acAddressView).onResponseError(this.message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        try {
            if (response.isSuccessful()) {
                Object res = response.body();
                Object responseObject = null;
                if (res != null) {
                    responseObject = res;
                    // The untyped body is turned back into a JSON string so org.json can walk it.
                    // A JSONException from any parse in the success path falls to the outer catch
                    // and is shown as a network error.
                    String jsonResponses = this.presenter.gson.toJson(responseObject);
                    JSONObject jsonObjects = new JSONObject(jsonResponses);
                    ACAddressView viewObject = this.presenter.acAddressView;
                    if (jsonObjects.has("other_addresses")) {
                        AddressModel addressModel;
                        ArrayList<AddressModel> addressModels = new ArrayList<AddressModel>();
                        JSONArray jsonArray = jsonObjects.getJSONArray("other_addresses");
                        // The list is stored even when empty, so deleted addresses are dropped.
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); ++i) {
                                JSONObject jsonObjectTmp = jsonArray.getJSONObject(i);
                                AddressModel addressModel2 = new AddressModel(jsonObjectTmp);
                                addressModels.add(addressModel2);
                                // The address marked active becomes the selected one
                                if (addressModel2.getStatus().equals("active")) {
                                    // If several list entries are active, the last one in array
                                    // order wins.
                                    FrontEngine.ourInstance.user.setSelectedAddress(addressModel2);
                                }
                            }
                        }
                        FrontEngine.ourInstance.user.setAddressModels(addressModels);
                        // Work and home are checked after the list, so they override it. With an
                        // active list entry and an active home address, home ends up selected, and
                        // home beats work in the same way.
                        if (jsonObjects.has("work_address")) {
                            JSONObject jsonObjectWork = jsonObjects.getJSONObject("work_address");
                            addressModel = new AddressModel(jsonObjectWork);
                            FrontEngine.ourInstance.user.setWorkAddress(addressModel);
                            if (addressModel.getStatus().equals("active")) {
                                FrontEngine.ourInstance.user.setSelectedAddress(addressModel);
                            }
                        }
                        if (jsonObjects.has("home_address")) {
                            JSONObject jsonObjectHome = jsonObjects.getJSONObject("home_address");
                            addressModel = new AddressModel(jsonObjectHome);
                            FrontEngine.ourInstance.user.setHomeAddress(addressModel);
                            if (addressModel.getStatus().equals("active")) {
                                FrontEngine.ourInstance.user.setSelectedAddress(addressModel);
                            }
                        }
                        ((AutoCompleteActivity)viewObject).hideProgress();
                        // If nothing came back active, this is whatever selected address the user
                        // already held.
                        addressModel = FrontEngine.ourInstance.user.getSelectedAddress();
                        ((AutoCompleteActivity)viewObject).onSelecteAddressResponseSucces(addressModel);
                        return;
                    }
                    ((AutoCompleteActivity)viewObject).hideProgress();
                    AddressModel selectedAddress = FrontEngine.ourInstance.user.getSelectedAddress();
                    ((AutoCompleteActivity)viewObject).onSelecteAddressResponseSucces(selectedAddress);
                    return;
                }
                ((AutoCompleteActivity)presenter.acAddressView).hideProgress();
                this.message = presenter.context.getResources().getString(R.string.alert_network_error);
                ((AutoCompleteActivity)presenter.acAddressView).onResponseError(this.message);
                return;
            }
            ((AutoCompleteActivity)presenter.acAddressView).hideProgress();
            this.message = presenter.context.getResources().getString(R.string.alert_network_error);
            ACAddressView view = this.presenter.acAddressView;
            // The error body is tried as {"error":{"message":...}}, then {"error":"..."}, then
            // {"message":...}. If none of these matches, the network-error text stays.
            if (response.errorBody() != null) {
                try {
                    JSONObject errors = new JSONObject(response.errorBody().string());
                    if (errors.has("error")) {
                        try {
                            this.message = errors.getJSONObject("error").getString("message");
                        }
                        catch (JSONException e) {
                            this.message = errors.getString("error");
                            e.printStackTrace();
                        }
                    } else if (errors.has("message")) {
                        this.message = errors.getString("message");
                    }
                    // 419: show an alert that logs the user out on confirm
                    if (response.raw().code() == 419) {
                        Context context = this.presenter.context;
                        CustomDialog userDataSet = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), this.message);
                        // The listener keeps this callback so it can reach the presenter's context
                        // when the user confirms.
                        userDataSet.setConfirmClickListener(new SelectAddressLogoutListener(this));
                        userDataSet.show();
                    } else {
                        ((AutoCompleteActivity)view).onResponseError(this.message);
                    }
                }
                catch (JSONException | IOException e) {
                    // An unreadable or non-JSON error body still reports the message set so far,
                    // which is at least the network-error text.
                    e.printStackTrace();
                    ((AutoCompleteActivity)view).onResponseError(this.message);
                }
            } else {
                ((AutoCompleteActivity)view).onResponseError(this.message);
            }
            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            ((AutoCompleteActivity)this.presenter.acAddressView).hideProgress();
            this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
            ((AutoCompleteActivity)this.presenter.acAddressView).onResponseError(this.message);
        }
    }
}
