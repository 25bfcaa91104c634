/*
 * Handles the reply to deleting a saved address by its query id. It updates the user's cached
 * addresses in the FrontEngine singleton and the MainActivity view held by the top-up presenter.
 * On success the address is removed from the user's list, and the home or work slot is cleared if
 * it held that id. A replacement selection is then picked, preferring a remaining home or work
 * address and then the first list entry, and is sent to the server through
 * selectAddressRetrofitApi. With nothing left, the ADDRESS entry is removed and the selection
 * cleared. Errors show a message dialog, or a logout confirmation on status 419.
 */
package com.app.zapp.ui.topupVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class DeleteAddressCallback implements Callback<Object> {

    /**
     * Query id of the address being deleted. The list entries and the home and work slots are all
     * matched against it.
     */
    private final String queryId;
    /**
     * Message from the latest reply; null until one is set.
     */
    String message;

    private final TopUpPresenterImpl presenter;

    public DeleteAddressCallback(TopUpPresenterImpl presenter, String queryId) {
        this.presenter = presenter;
        this.queryId = queryId;
    }

    public final void onFailure(Call<Object> call, Throwable t) {
        ((MainActivity) this.presenter.topUpView).hideProgress();
        this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
        TopUpView topUpViewObject = this.presenter.topUpView;
        topUpViewObject.showMsgsDialog("", this.message);
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object topUpViewObject = response.body();
            if (topUpViewObject != null) {
                try {
                    // The untyped body is re-serialized and parsed so the optional message can be
                    // read. A parse failure only hides progress and leaves the cached addresses
                    // untouched.
                    JSONObject addressJSONObject = new JSONObject(this.presenter.gson.toJson(topUpViewObject));
                    if (addressJSONObject.has("message")) {
                        this.message = addressJSONObject.getString("message");
                    }
                    ((MainActivity) this.presenter.topUpView).hideProgress();
                    ArrayList<AddressModel> addressModelArrayList = FrontEngine.ourInstance.user.getAddressModels();
                    // The presenter's context is cast to MainActivity below to reach its editor,
                    // so it must be that activity whenever the addresses run out.
                    final WeakReference<Context> applicationContext = new WeakReference<>(this.presenter.context);
                    AddressModel addressModelObject;
                    int i;
                    // A null or empty list skips the scan and goes straight to the home and work
                    // checks.
                    if ((addressModelArrayList != null) &&
                            (FrontEngine.ourInstance.user.getAddressModels().size() > 0)) {
                        i = 0;
                        // The size is re-read on each pass because remove(i) shrinks the list
                        // during the scan.
                        while (i < FrontEngine.ourInstance.user.getAddressModels().size()) {
                            addressModelObject = FrontEngine.ourInstance.user.getAddressModels().get(i);
                            if (addressModelObject.getQueryID().equals(this.queryId)) {
                                FrontEngine.ourInstance.user.getAddressModels().remove(i);
                                // After the match is removed, a new selection is chosen: home
                                // first, then work, then the first remaining entry. For example,
                                // with list [A, B], home A and B deleted, B is removed, A is
                                // selected and A's id is sent to selectAddressRetrofitApi.
                                addressModelObject = FrontEngine.ourInstance.user.getHomeAddress();
                                if (addressModelObject != null) {
                                    FrontEngine.ourInstance.user.setSelectedAddress(addressModelObject);
                                    this.presenter.selectAddressRetrofitApi(addressModelObject.getQueryID());
                                } else {
                                    addressModelObject = FrontEngine.ourInstance.user.getWorkAddress();
                                    if (addressModelObject != null) {
                                        FrontEngine.ourInstance.user.setSelectedAddress(addressModelObject);
                                        this.presenter.selectAddressRetrofitApi(addressModelObject.getQueryID());
                                    } else if (FrontEngine.ourInstance.user.getAddressModels() != null) {
                                        if (FrontEngine.ourInstance.user.getAddressModels().size() > 0) {
                                            FrontEngine.ourInstance.user.setSelectedAddress(FrontEngine.ourInstance.user.getAddressModels().get(0));
                                            this.presenter.selectAddressRetrofitApi(FrontEngine.ourInstance.user.getSelectedAddress().getQueryID());
                                        } else {
                                            ((MainActivity) applicationContext.get()).editor.remove("ADDRESS");
                                            ((MainActivity) applicationContext.get()).editor.apply();
                                            // No address remains, so after the ADDRESS entry is
                                            // removed and applied through the activity's editor,
                                            // the in-memory selection is cleared to match.
                                            FrontEngine.ourInstance.user.setSelectedAddress(null);
                                        }
                                    }
                                }
                            }
                            i++;
                        }
                    }
                    // The home slot is checked separately from the list, so a deleted id held
                    // there is cleared even if it was not found in the list. The replacement then
                    // prefers the work address, then the first list entry.
                    addressModelObject = FrontEngine.ourInstance.user.getHomeAddress();
                    if ((addressModelObject != null) &&
                            (addressModelObject.getQueryID().equals(this.queryId)))
                    {
                        FrontEngine.ourInstance.user.setHomeAddress(null);
                        AddressModel workAddressModel = FrontEngine.ourInstance.user.getWorkAddress();
                        if (workAddressModel != null) {
                            FrontEngine.ourInstance.user.setSelectedAddress(workAddressModel);
                            this.presenter.selectAddressRetrofitApi(workAddressModel.getQueryID());
                        } else if (FrontEngine.ourInstance.user.getAddressModels() != null) {
                            if (FrontEngine.ourInstance.user.getAddressModels().size() > 0) {
                                FrontEngine.ourInstance.user.setSelectedAddress(FrontEngine.ourInstance.user.getAddressModels().get(0));
                                this.presenter.selectAddressRetrofitApi(FrontEngine.ourInstance.user.getSelectedAddress().getQueryID());
                            } else {
                                ((MainActivity) applicationContext.get()).editor.remove("ADDRESS");
                                ((MainActivity) applicationContext.get()).editor.apply();
                                FrontEngine.ourInstance.user.setSelectedAddress(null);
                            }
                        }
                    }
                    // Same handling for the work slot, falling back to the home address and then
                    // the first list entry.
                    AddressModel workAddressModel = FrontEngine.ourInstance.user.getWorkAddress();
                    if ((workAddressModel != null) &&
                            (workAddressModel.getQueryID().equals(this.queryId)))
                    {
                        FrontEngine.ourInstance.user.setWorkAddress(null);
                        AddressModel homeAddressModel = FrontEngine.ourInstance.user.getHomeAddress();
                        if (homeAddressModel != null) {
                            FrontEngine.ourInstance.user.setSelectedAddress(homeAddressModel);
                            this.presenter.selectAddressRetrofitApi(homeAddressModel.getQueryID());
                        } else if (FrontEngine.ourInstance.user.getAddressModels() != null) {
                            if (FrontEngine.ourInstance.user.getAddressModels().size() > 0) {
                                FrontEngine.ourInstance.user.setSelectedAddress(FrontEngine.ourInstance.user.getAddressModels().get(0));
                                this.presenter.selectAddressRetrofitApi(FrontEngine.ourInstance.user.getSelectedAddress().getQueryID());
                            } else {
                                ((MainActivity) applicationContext.get()).editor.remove("ADDRESS");
                                ((MainActivity) applicationContext.get()).editor.apply();
                                FrontEngine.ourInstance.user.setSelectedAddress(null);
                            }
                        }
                    }
                    ((MainActivity) this.presenter.topUpView).notifyAddressAdapter();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((MainActivity) this.presenter.topUpView).hideProgress();
                }
            } else {
                ((MainActivity) this.presenter.topUpView).hideProgress();
                // A successful reply with no body is reported like a network error.
                this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
                TopUpView topUpView = this.presenter.topUpView;
                topUpView.showMsgsDialog("", this.message);
            }
        } else {
            ((MainActivity) this.presenter.topUpView).hideProgress();
            // Default message, kept when the error body is missing, unreadable or has neither key.
            this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
            TopUpView topUpViewObject = this.presenter.topUpView;
            ResponseBody dataErrorBody = response.errorBody();
            if (dataErrorBody != null) {
                try {
                    String error = dataErrorBody.string();
                    JSONObject errorObject = new JSONObject(error);
                    if (errorObject.has("error")) {
                        try {
                            // The error entry is normally an object with a message. A plain string
                            // makes getJSONObject throw and becomes the message itself.
                            this.message = errorObject.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            this.message = errorObject.getString("error");
                            e.printStackTrace();
                        }
                    } else if (errorObject.has("message")) {
                        this.message = errorObject.getString("message");
                    }
                    int statusValue = response.raw().code();
                    // Status 419 asks the user to confirm and then logs them out through
                    // Utils.logoutUser with the presenter's context; any other status shows the
                    // message.
                    if (statusValue == 419) {
                        String alert = this.presenter.context.getString(R.string.alert);
                        CustomDialog customDialog = new CustomDialog(
                                this.presenter.context, 0, this.presenter.context.getString(R.string.ok), "", alert, this.message);

                        customDialog.setOnConfirmClickListener(new CustomDialog.OnCustomClickListener()
                        {
                            public void onClick(CustomDialog customDialog)
                            {
                                customDialog.dismiss();
                                Utils.logoutUser(DeleteAddressCallback.this.presenter.context);
                            }
                        });
                        customDialog.show();
                    } else {
                        topUpViewObject.showMsgsDialog("", this.message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    topUpViewObject.showMsgsDialog("", this.message);
                } catch (IOException e) {
                    e.printStackTrace();
                    topUpViewObject.showMsgsDialog("", this.message);
                }
            }
            topUpViewObject.showMsgsDialog("", this.message);
        }
    }
}
