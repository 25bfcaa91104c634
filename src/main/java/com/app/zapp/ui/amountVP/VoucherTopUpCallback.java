/*
 * Retrofit callback for a wallet top-up request made through AmountPresenterImpl. On each path it
 * dismisses the progress dialog on the AmountActivity behind the presenter's view before reporting
 * onResponseSuccesTopUp or onResponseError. A successful body is read as JSON through the
 * presenter's Gson. Its ewallet_profile updates the shared FrontEngine user's active wallet and
 * wallet list, kept in step with walletQueryID by index. Error bodies supply the server message, a
 * 419 status also shows an alert confirmed through DialogClickListener, and 401 or 406 swap in the
 * invalid QR code text.
 */
package com.app.zapp.ui.amountVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.User;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.AmountActivity;
import com.app.zapp.ui.Base.BaseActivity;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class VoucherTopUpCallback implements Callback<Object> {
    final AmountPresenterImpl presenter;

    /**
     * Text handed to the view. It starts empty, so a success body without a message key reports an
     * empty string.
     */
    private String message;

    public VoucherTopUpCallback(final AmountPresenterImpl presenterObj) {
        this.presenter = presenterObj;
        this.message = "";
    }

    @Override
    public final void onFailure(final Call<Object> call, final Throwable t) {
        // presenter.amountView must be an AmountActivity; every cast in this class relies on it.
        final BaseActivity baseActivity = (AmountActivity) presenter.amountView;
        baseActivity.helper.AlertProgressDialogue(baseActivity, "dismiss");
        // Transport failures, such as no connection or a timeout, get the generic network error
        // text.
        this.message = presenter.context.getResources().getString(R.string.alert_network_error);
        ((AmountActivity) presenter.amountView).onResponseError(this.message);
    }

    @Override
    public final void onResponse(final Call<Object> call, final Response<Object> response) {
        // Only 2xx statuses count as successful; every other status goes to the error branch
        // below.
        if (response.isSuccessful()) {
            final Object body;
            if ((body = response.body()) != null) {
                try {
                    // The body arrives as a generic Object, so it is serialised with Gson and
                    // reparsed as an org.json tree for key lookups.
                    final JSONObject value = new JSONObject(presenter.gson.toJson(body));
                    // Stays null when the body has no ewallet_profile, and the success callback
                    // then receives null.
                    WalletModel walletModel = null;
                    if (value.has("ewallet_profile")) {
                        final WalletModel walletModelObj = new WalletModel(value.getJSONObject("ewallet_profile"));
                        final String queryId = walletModelObj.queryId;
                        final User user = FrontEngine.getInstance().user;
                        // The returned profile becomes the user's active wallet before the list is
                        // updated.
                        user.setWalletModel(walletModelObj);
                        walletModel = walletModelObj;
                        // walletQueryID and the wallet list are used as parallel lists: the
                        // position of a query id is the position of its wallet. Example: ids [a,
                        // b] and a returned profile with id b replace list slot 1. A new id c is
                        // appended to both, keeping their lengths equal.
                        if (user.walletQueryID.contains(queryId)) {
                            final int index = FrontEngine.getInstance().user.walletQueryID.indexOf(queryId);
                            FrontEngine.getInstance().user.getWalletList().set(index, walletModel);
                        } else {
                            FrontEngine.getInstance().user.getWalletList().add(walletModel);
                            FrontEngine.getInstance().user.walletQueryID.add(queryId);
                        }
                    }
                    // A server message replaces the empty default shown on success.
                    if (value.has("message")) {
                        this.message = value.getString("message");
                    }
                    final BaseActivity baseActivity = (AmountActivity) presenter.amountView;
                    baseActivity.helper.AlertProgressDialogue(baseActivity, "dismiss");
                    ((AmountActivity) presenter.amountView).onResponseSuccesTopUp(walletModel, this.message);
                    return;
                } catch (JSONException e) {
                    // A JSONException while reading the body, such as ewallet_profile not being an
                    // object, is reported as a network error.
                    e.printStackTrace();
                    final BaseActivity baseActivity2 = (AmountActivity) presenter.amountView;
                    baseActivity2.helper.AlertProgressDialogue(baseActivity2, "dismiss");
                    this.message = presenter.context.getResources().getString(R.string.alert_network_error);
                    ((AmountActivity) presenter.amountView).onResponseError(this.message);
                    return;
                }
            }
            // Reached for a 2xx response with a null body, as Retrofit gives for 204 or 205.
            final BaseActivity baseActivity3 = (AmountActivity) presenter.amountView;
            baseActivity3.helper.AlertProgressDialogue(baseActivity3, "dismiss");
            this.message = presenter.context.getResources().getString(R.string.alert_network_error);
            ((AmountActivity) presenter.amountView).onResponseError(this.message);
            return;
        }
        else {
            // The generic text is set first so it remains when the error body is absent or cannot
            // be parsed.
            final BaseActivity baseActivity4 = (AmountActivity) presenter.amountView;
            baseActivity4.helper.AlertProgressDialogue(baseActivity4, "dismiss");
            this.message = presenter.context.getResources().getString(R.string.alert_network_error);

            AmountView amountView = this.presenter.amountView;
            okhttp3.Response rawResponse = response.raw();
            CustomDialog customDialog;

            // ResponseBody.string() reads and consumes the error body, so it is read only once
            // here.
            ResponseBody responseBody = response.errorBody();
            if (responseBody != null) {
                try {
                    JSONObject errorObject = new JSONObject(responseBody.string());
                    // error may be an object holding message or a plain string; the inner catch
                    // falls back to the string form. Example: {"error":"Invalid"} fails
                    // getJSONObject and reports Invalid. Without error, a top-level message key is
                    // used.
                    if (errorObject.has("error")) {
                        try {
                            this.message = errorObject.getJSONObject("error").getString("message");
                        } catch (JSONException e) {
                            this.message = errorObject.getString("error");
                            e.printStackTrace();
                        }
                    } else if (errorObject.has("message")) {
                        this.message = errorObject.getString("message");
                    }
                    // Session expired: confirming the dialog logs the user out
                    if (rawResponse.code() == 419) {
                        // The alert shows the server message with an OK confirm action.
                        customDialog = new CustomDialog(this.presenter.context, 0, this.presenter.context.getString(R.string.ok), "", this.presenter.context.getString(R.string.alert), this.message);
                        // DialogClickListener receives this callback instance and handles the
                        // confirm. The onResponseError call at the end still runs for 419.
                        customDialog.mConfirmClickListener = new DialogClickListener(this);
                        customDialog.show();
                    }
                } catch (JSONException e) {
                    // A non-JSON or unreadable error body keeps the generic network message.
                    e.printStackTrace();
                    ((AmountActivity) amountView).onResponseError(this.message);
                } catch (IOException e) {
                    e.printStackTrace();
                    ((AmountActivity) amountView).onResponseError(this.message);
                }
            }
            // This check runs after the body handling, so 401 and 406 always report the invalid QR
            // text, whatever the server said. Example: a 406 with {"message":"Expired"} reports
            // the QR text, not Expired.
            int number1 = rawResponse.code();
            boolean z = number1 == 401 || number1 == 406;
            if (z == true) {
                this.message = this.presenter.context.getResources().getString(R.string.please_scan_valid_qr_code);
            }
            ((AmountActivity) amountView).onResponseError(this.message);
            return;
        }
    }
}
