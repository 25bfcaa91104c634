/*
 * Handles the server reply to a wallet payment request made by the payment presenter, and drives
 * the payment fragment's UI from it. A successful body is re-serialized with the presenter's Gson
 * and read as a JSON object. Its invoice, payment and e-wallet profile entries are written into
 * the shared FrontEngine singleton before the order summary screen opens. Error replies and
 * transport failures hide progress and report a message: taken from the error body when it parses,
 * otherwise the network-error string. A 419 status instead shows a dialog whose confirm action
 * logs the user out through WalletPaymentLogoutListener.
 */
package com.app.zapp.ui.paymentVP;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Payment;
import com.app.zapp.models.WalletModel;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.ui.fragments.FragmentPayment;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WalletPaymentCallback implements Callback<Object> {
    /**
     * Also read by WalletPaymentLogoutListener to reach the context it logs out with.
     */
    public final PaymentPresenterImpl presenter;
    public String message;

    public WalletPaymentCallback(final PaymentPresenterImpl presenter) {
        this.presenter = presenter;
        this.message = "";
    }

    @Override
    public void onFailure(final Call<Object> call, final Throwable t) {
        ((FragmentPayment) this.presenter.PaymentView).hideProgress();
        // The throwable is not inspected, so every transport failure shows the same generic
        // network-error string.
        this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
        ((FragmentPayment) this.presenter.PaymentView).onResponseError(this.message);
    }

    @Override
    public void onResponse(final Call<Object> call, final Response<Object> response) {
        if (response.isSuccessful()) {
            final Object body = response.body();
            if (body != null) {
                try {
                    // The body arrives as an untyped Object, so it is turned back into a JSON
                    // string and parsed with org.json to test which keys the server sent.
                    final String json = this.presenter.gson.toJson(body);
                    final JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.has("invoice")) {
                        final JSONObject jsonObject2 = jsonObject.getJSONObject("invoice");
                        final Invoice invoice = new Invoice(jsonObject2);
                        FrontEngine.ourInstance.setInvoice(invoice);
                    }
                    if (jsonObject.has("payment")) {
                        final JSONObject jsonObject3 = jsonObject.getJSONObject("payment");
                        final Payment payment = new Payment(jsonObject3);
                        // The payment is attached to whatever invoice FrontEngine holds. It
                        // therefore relies on an invoice being present, either parsed just above
                        // from this same reply or stored by an earlier one.
                        FrontEngine.ourInstance.getInvoice().payment = payment;
                    }
                    if (jsonObject.has("ewallet_profile")) {
                        final JSONObject jsonObject4 = jsonObject.getJSONObject("ewallet_profile");
                        final WalletModel walletModel = new WalletModel(jsonObject4);
                        final String queryId = walletModel.getQueryId();
                        FrontEngine.ourInstance.user.setWallet(walletModel);
                        // Replace the cached wallet with the same query id, or append a new one
                        if (FrontEngine.ourInstance.user.walletQueryID.contains(queryId)) {
                            // walletQueryID and the wallet list are parallel lists, so an id's
                            // index is also its wallet's index. With ids [a, b] and query id b,
                            // position 1 of the wallet list is replaced. A new id c is appended to
                            // both lists, so each holds it at position 2.
                            final int index = FrontEngine.ourInstance.user.walletQueryID.indexOf(queryId);
                            FrontEngine.ourInstance.user.getWalletList().set(index, walletModel);
                        }
                        else {
                            FrontEngine.ourInstance.user.getWalletList().add(walletModel);
                            FrontEngine.ourInstance.user.walletQueryID.add(queryId);
                        }
                    }
                    if (jsonObject.has("message")) {
                        this.message = jsonObject.getString("message");
                    }
                    ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                    // The invoice is read back from FrontEngine, so it may come from this reply or
                    // an earlier one. When none is held, progress is hidden and no screen opens.
                    final Invoice invoice = FrontEngine.ourInstance.getInvoice();
                    final Fragment fragment = (FragmentPayment) this.presenter.PaymentView;
                    if (invoice != null) {
                        final Intent intent = new Intent(fragment.getActivity(), OrderSummaryActivity.class);
                        // If an OrderSummaryActivity is already in the task, the activities above
                        // it are closed rather than another copy being stacked on top.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        fragment.startActivity(intent);
                        fragment.getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                    }
                }
                catch (JSONException ex) {
                    ex.printStackTrace();
                    ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                    // A body that is not valid JSON, or whose invoice, payment or profile entry is
                    // not an object, is reported like a network error.
                    this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
                    ((FragmentPayment) this.presenter.PaymentView).onResponseError(this.message);
                }
            }
            else {
                ((FragmentPayment) this.presenter.PaymentView).hideProgress();
                this.message = this.presenter.context.getResources().getString(R.string.alert_network_error);
                ((FragmentPayment) this.presenter.PaymentView).onResponseError(this.message);
            }
        }
        else {
            ((FragmentPayment) this.presenter.PaymentView).hideProgress();
            final Context context = this.presenter.context;
            // Default message, kept when the error body is absent, unreadable, not JSON or has
            // neither key.
            this.message = context.getResources().getString(R.string.alert_network_error);
            final PaymentView view = this.presenter.PaymentView;
            final ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {
                try {
                    final JSONObject jsonObject2 = new JSONObject(errorBody.string());
                    if (jsonObject2.has("error")) {
                        try {
                            // The error entry is normally an object with a message. If it is a
                            // plain string, getJSONObject throws and the string itself becomes the
                            // message.
                            this.message = jsonObject2.getJSONObject("error").getString("message");
                        }
                        catch (JSONException ex2) {
                            this.message = jsonObject2.getString("error");
                            ex2.printStackTrace();
                        }
                    }
                    else if (jsonObject2.has("message")) {
                        this.message = jsonObject2.getString("message");
                    }
                    // 419: confirm with the user, then log out
                    if (response.raw().code() == 419) {
                        // On 419 this dialog replaces onResponseError, so the fragment's own error
                        // display is skipped for that status.
                        final CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), this.message);
                        customDialog.setOnConfirmClickListener(new WalletPaymentLogoutListener(this));
                        customDialog.show();
                    }
                    else {
                        ((FragmentPayment) view).onResponseError(this.message);
                    }
                }
                catch (IOException ex3) {
                    // The message parsed before the read failed, or else the default, is still
                    // shown.
                    ex3.printStackTrace();
                    ((FragmentPayment) view).onResponseError(this.message);
                }
                catch (JSONException ex4) {
                    ex4.printStackTrace();
                    ((FragmentPayment) view).onResponseError(this.message);
                }
            }
            else {
                ((FragmentPayment) view).onResponseError(this.message);
            }
        }
    }
}
