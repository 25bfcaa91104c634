/*
 * Handles the reply to a voucher top-up request made by the scanner presenter. A successful reply
 * with an ewallet_profile becomes the user's current wallet and is merged into the user's wallet
 * lists. The view then receives that wallet, or null, together with the server message. Failed
 * statuses take their message from the error body: 419 also opens a logout alert, and 401 or 406
 * swap in the invalid-QR text. Progress is hidden on every path, and all view calls go through the
 * presenter's scanner view cast to ScannerActivity.
 */
package com.app.zapp.ui.scannerVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.ScannerActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A new instance is created for each top-up request. It reads the presenter's public view, context
 * and Gson.
 */
public final class WalletTopUpCallback implements Callback<Object> {

    public final ScannerPresenterImpl presenter;
    /**
     * Starts empty. On success it changes only if the reply has a message field.
     */
    public String message = "";

    public WalletTopUpCallback(ScannerPresenterImpl scannerPresenter) {
        this.presenter = scannerPresenter;
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ((ScannerActivity) presenter.scannerView).hideProgress();
        // A transport failure reports the generic network error.
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        ((ScannerActivity) presenter.scannerView).onResponseError(message);
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {

                    // The generic body is re-serialised with the presenter's Gson so org.json can
                    // parse it.
                    String json_string = presenter.gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(json_string);
                    // Stays null when the reply has no ewallet_profile, and that null is passed on
                    // to onResponseSuccesTopUp.
                    WalletModel walletModel = null;

                    if (jsonObject.has("ewallet_profile")) {
                        JSONObject ewallet_profile_json = jsonObject.getJSONObject("ewallet_profile");
                        walletModel = new WalletModel(ewallet_profile_json);
                        String walletQueryId = walletModel.queryId;

                        FrontEngine.ourInstance.user.walletModel = walletModel;
                        // The id list and the wallet list stay aligned by index, as in the payment
                        // flow: a known id replaces its wallet, and a new id is appended to both
                        // lists.
                        if (FrontEngine.ourInstance.user.walletQueryID.contains(walletQueryId)){
                            int walletIndex = FrontEngine.ourInstance.user.walletQueryID.indexOf(walletQueryId);
                            FrontEngine.ourInstance.user.getWalletList().set(walletIndex,walletModel);
                        }
                        else {
                            FrontEngine.ourInstance.user.getWalletList().add(walletModel);FrontEngine.ourInstance.user.walletQueryID.add(walletQueryId);
                        }
                    }

                    if (jsonObject.has("message")) {
                        message = jsonObject.getString("message");
                    }

                    ((ScannerActivity) presenter.scannerView).hideProgress();
                    ((ScannerActivity) presenter.scannerView).onResponseSuccesTopUp(walletModel, message);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ScannerActivity) presenter.scannerView).hideProgress();
                    message = presenter.context.getResources().getString(R.string.alert_network_error);
                    ((ScannerActivity) presenter.scannerView).onResponseError(message);
                }
            } else {
                ((ScannerActivity) presenter.scannerView).hideProgress();
                message = presenter.context.getResources().getString(R.string.alert_network_error);
                ((ScannerActivity) presenter.scannerView).onResponseError(message);
            }
        } else {
            ((ScannerActivity) presenter.scannerView).hideProgress();
            // Default text, kept when the error body is missing, unreadable or has no usable
            // message.
            message = presenter.context.getResources().getString(R.string.alert_network_error);
            if (response.errorBody() != null) {

                try {
                    JSONObject jsonObjErr = new JSONObject(response.errorBody().string());
                    // Accepts both {"error": {"message": "m"}} and {"error": "m"}. The second
                    // makes getJSONObject throw, so the catch reads the string value instead.
                    if (jsonObjErr.has("error")) {
                        try {
                            JSONObject error = jsonObjErr.getJSONObject("error");
                            message = error.getString("message");
                        } catch (JSONException e) {
                            message = jsonObjErr.getString("error");
                            e.printStackTrace();
                        }
                    } else if (jsonObjErr.has("message")) {
                        message = jsonObjErr.getString("message");
                    }
                    // A 419 status also opens an alert whose OK button logs the user out. The error
                    // is reported once, by the onResponseError after this block.
                    if (response.raw().code() == 419) {
                        CustomDialog customDialog = new CustomDialog(presenter.context, 0, presenter.context.getString(R.string.ok),"", presenter.context.getString(R.string.alert), message);
                        customDialog.mConfirmClickListener = new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog alertDialog) {
                                alertDialog.dismiss();
                                Utils.logoutUser(presenter.context);
                            }
                        };
                        customDialog.show();
                    }
                } catch (JSONException e) {
                    message = presenter.context.getResources().getString(R.string.alert_network_error);
                    e.printStackTrace();
                    ((ScannerActivity) presenter.scannerView).onResponseError(message);
                } catch (IOException e) {
                    message = presenter.context.getResources().getString(R.string.alert_network_error);
                    e.printStackTrace();
                    ((ScannerActivity) presenter.scannerView).onResponseError(message);
                }
            }
            // Statuses 401 and 406 replace any message found above with the invalid-QR text. For
            // example, a 406 whose body has a message still shows please_scan_valid_qr_code.
            if (response.raw().code() == 401 || response.raw().code() == 406) {
                message = presenter.context.getResources().getString(R.string.please_scan_valid_qr_code);
            }
            ((ScannerActivity) presenter.scannerView).onResponseError(message);
        }
    }
}
