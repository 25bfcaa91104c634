/*
 * Handles the reply to the voucher validation request started by DeliveryPresenterImpl. Every
 * outcome first hides the presenter's view loader, then hands that DeliveryView either the voucher
 * or an error message. A successful body arrives as an untyped Object, so it is turned back into
 * JSON text with the presenter's Gson and read with org.json. An HTTP error body is searched for a
 * server message, with the generic network-error string as the fallback. The fields message,
 * voucherObject and discountAmount keep the last values and start as "", null and "".
 */
package com.app.zapp.ui.deliveryVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Voucher;
import com.app.zapp.utils.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ValidateVoucherCallback implements Callback<Object> {
    /**
     * Supplies the context for strings, the Gson used on the body and the DeliveryView that
     * receives every result.
     */
    public final DeliveryPresenterImpl presenter;
    public String message;
    public Voucher voucherObject;
    public String discountAmount;

    /**
     * These defaults are what a successful reply without a "voucher" key reports: an empty amount
     * and a null voucher.
     */
    public ValidateVoucherCallback(DeliveryPresenterImpl paramDeliveryPresenterImpl) {
        this.presenter = paramDeliveryPresenterImpl;
        voucherObject = null;
        discountAmount = "";
        message = "";
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable throwable) {
        presenter.deliveryView.hideLoader();
        // A transport failure has no HTTP response to read, so only the generic network-error text
        // is shown.
        message = presenter.context.getResources().getString(R.string.alert_network_error);
        presenter.deliveryView.onErrorValidatingVoucher(message);
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        String objectResponse;
        ResponseBody errorBody;
        JSONObject voucher;
        JSONObject jsonObject;
        int statusCode;
        if (response.isSuccessful()) {
            Object object = response.body();
            if (object != null) {
                try {
                    // The body's Object, for example a Gson map, is serialised back to JSON text
                    // so org.json can navigate it by key.
                    objectResponse = presenter.gson.toJson(object);
                    jsonObject = new JSONObject(objectResponse);
                    // Without a "voucher" key, the success callback still runs with the defaults
                    // "" and null.
                    if (jsonObject.has("voucher")) {
                        voucher = jsonObject.getJSONObject("voucher");
                        voucherObject = new Voucher(voucher);
                        discountAmount = String.valueOf(voucherObject.discountAmount);
                    }
                    presenter.deliveryView.hideLoader();
                    presenter.deliveryView.onSuccessVoucherResponse(discountAmount, voucherObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    presenter.deliveryView.hideLoader();
                    message = presenter.context.getResources().getString(R.string.alert_network_error);
                    presenter.deliveryView.onErrorValidatingVoucher(message);
                }
            } else {

                presenter.deliveryView.hideLoader();
                message = presenter.context.getResources().getString(R.string.alert_network_error);
                presenter.deliveryView.onErrorValidatingVoucher(message);
            }

        } else {
            DeliveryView deliveryView = presenter.deliveryView;
            DeliveryView deliveryView1 = presenter.deliveryView;
            deliveryView.hideLoader();
            Context context = presenter.context;
            // The fallback is set before parsing, so every later parse failure still has a message
            // to report.
            message = context.getResources().getString(R.string.alert_network_error);
            if ((errorBody = response.errorBody()) != null) {
                try {

                    // Reading the error body consumes its stream and can throw IOException, which
                    // is caught below.
                    String str = errorBody.string();
                    JSONObject jSONObject = new JSONObject(str);
                    // Three shapes are tried in order: {"error":{"message":"X"}} gives X, then
                    // {"error":"X"} gives X, and otherwise a top-level {"message":"X"} gives X.
                    if (jSONObject.has("error")) {
                        try {

                            message = jSONObject.getJSONObject("error").getString("message");
                        } catch (JSONException exception) {
                            try {
                                message = jSONObject.getString("error");
                                exception.printStackTrace();
                            } catch (JSONException exception1) {

                                exception1.printStackTrace();
                                // An "error" value that is neither an object with a message nor a
                                // string reports the fallback and returns before the status check.
                                deliveryView1.onErrorValidatingVoucher(message);
                                return;
                            }
                        }

                    } else if (jSONObject.has("message")) {
                        message = jSONObject.getString("message");
                    }
                    statusCode = response.raw().code();
                    // For status 419 the message goes in an OK dialog instead of
                    // onErrorValidatingVoucher, and confirming it dismisses the dialog and logs
                    // the user out.
                    if (statusCode == 419) {
                        CustomDialog customDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), message);
                        customDialog.mConfirmClickListener = (dialog)  ->{

                            dialog.dismiss();
                            Utils.logoutUser(context);
                        };

                        customDialog.show();
                        return;
                    }
                    deliveryView1.onErrorValidatingVoucher(message);
                } catch (IOException ex) {
                    ex.printStackTrace();
                    deliveryView1.onErrorValidatingVoucher(message);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    deliveryView1.onErrorValidatingVoucher(message);
                }
            }
        }
    }
}
