/*
 * Sends an order cancellation when clicked: it closes the dialog, takes the text of the given
 * EditText as the cancel query, shows the activity's progress dialogue and enqueues cancelOrder
 * with that body, the user's headers and queryId. The anonymous Retrofit callback then reports to
 * the OrderSummaryActivity behind the presenter. On success that means a toast, an Invoice taken
 * from the response when one is present, and orderCancelled. On any failure it means hideProgress
 * and onErrorCancelOrderResponse, except status 419, which shows an alert whose OK logs the user
 * out.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ConfirmCancelClickListener implements View.OnClickListener {
    public final OrderOnTheWayPresenterImpl presenter;
    public final Dialog dialog;
    public final EditText email;
    public final Context context;
    public final String queryId;

    public ConfirmCancelClickListener(final OrderOnTheWayPresenterImpl presenter, final Dialog dialog, final EditText email, final Context context, final String queryId) {
        this.presenter = presenter;
        this.dialog = dialog;
        this.email = email;
        this.context = context;
        this.queryId = queryId;
    }

    @Override
    public final void onClick(final View v) {
        // The dialog is dismissed first, so it closes whatever the request's outcome; the EditText
        // keeps its text and is still read after the dismiss.
        this.dialog.dismiss();
        // The reason is read from the field that the reason picker fills, so a typed reason is sent
        // as it stands.
        String orderCancelQuery = this.email.getText().toString();
        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).helper.AlertProgressDialogue(((OrderSummaryActivity) this.presenter.orderOnTheWayView).weakReference.get(), "show");
        // The text goes into the post body unchanged, and an empty field still sends a request.
        JsonObject postData = HttpResponses.getInstance().getOrderCancelReasonPostData(orderCancelQuery);
        FrontEngine inst = FrontEngine.getInst();
        HashMap<String, String> queryCancelHeaders = inst.getHeaders(this.context, true);
        // enqueue returns at once with the progress dialogue still showing; Retrofit on Android
        // delivers the callbacks below on the main thread, which the Toast and dialogs rely on.
        Call<Object> queryCancelRequest = this.presenter.apiService.cancelOrder(postData, queryCancelHeaders, this.queryId);
        queryCancelRequest.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {

                String error;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        String responseES2 = null;
                        try {
                            // The generic Object body is turned back into JSON text with the
                            // presenter's Gson so org.json can read its keys.
                            responseES2 = presenter.gson.toJson(response.body());
                            JSONObject JSONresponse = new JSONObject(responseES2);

                            final String msg;
                            // A server message takes the place of the local fallback text, and an
                            // empty message string shows no toast.
                            if (JSONresponse.has("message")) {
                                msg = JSONresponse.getString("message");
                            } else {
                                msg = context.getResources().getString(R.string.you_have_cancelled_the_order);
                            }
                            if (!TextUtils.isEmpty(msg)) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                            // The cancelled order as the server now has it, with the reason sent.
                            if (JSONresponse.has("invoice")) {
                                ((OrderSummaryActivity) presenter.orderOnTheWayView).invoice = new Invoice(JSONresponse.getJSONObject("invoice"));
                            }
                            ((OrderSummaryActivity) presenter.orderOnTheWayView).hideProgress();
                            ((OrderSummaryActivity) presenter.orderOnTheWayView).orderCancelled();
                        } catch (JSONException e) {
                            // Also reached when invoice holds a value that is not an object, after
                            // the toast has already shown; the user then gets the error callback
                            // instead of orderCancelled.
                            e.printStackTrace();
                            ((OrderSummaryActivity) presenter.orderOnTheWayView).hideProgress();
                            error = context.getResources().getString(R.string.alert_network_error);
                            ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();
                        }
                    } else {
                        ((OrderSummaryActivity) presenter.orderOnTheWayView).hideProgress();
                        // A successful status with no body is handled like a failure.
                        error = context.getResources().getString(R.string.alert_network_error);
                        ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();
                    }
                } else {
                    //Failure
                    ((OrderSummaryActivity) presenter.orderOnTheWayView).hideProgress();
                    // error starts as the generic text and is replaced by any message the error
                    // body carries; it is shown only in the 419 alert.
                    String mResponse = context.getResources().getString(R.string.alert_network_error);
                    error = mResponse;
                    ResponseBody errorBody = response.errorBody();
                    if (errorBody != null) {

                        try {
                            String resposeString = null;
                            resposeString = errorBody.string();
                            JSONObject jsonObject = new JSONObject(resposeString);
                            // The error key may be an object with a message or a plain string;
                            // getJSONObject throws on a string and the catch reads it as text,
                            // while a value that is neither throws to the outer catch.
                            if (jsonObject.has("error")) {
                                try {
                                    JSONObject error1 = jsonObject.getJSONObject("error");
                                    String string = error1.getString("message");
                                    error = string;
                                } catch (JSONException e) {
                                    String string = jsonObject.getString("error");
                                    error = string;
                                    e.printStackTrace();
                                }
                            } else {
                                if (jsonObject.has("message")) {
                                    String string = jsonObject.getString("message");
                                    error = string;
                                }
                            }
                            // 419 is read from the raw HTTP status; it takes the alert-and-logout
                            // path, and onErrorCancelOrderResponse is not called for it.
                            if (response.raw().code() == 419) {
                                CustomDialog alertDialog = new CustomDialog(context, 0, context.getString(R.string.ok), "", context.getString(R.string.alert), error);
                                alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismiss();
                                        // Logout runs only when the user taps OK, after the alert
                                        // is dismissed.
                                        Utils.logoutUser(context);
                                    }
                                });
                                alertDialog.show();

                            } else {
                                ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();
                            }
                        } catch (JSONException e) {
                            // An error body that cannot be read or parsed still ends in the error
                            // callback, with progress already hidden above.
                            e.printStackTrace();
                            ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();

                        } catch (IOException e) {
                            e.printStackTrace();
                            ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();
                        }
                    } else {
                        ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                ((OrderSummaryActivity) presenter.orderOnTheWayView).hideProgress();

                // A transport failure gets the same error callback as a rejected request.
                String error = context.getResources().getString(R.string.alert_network_error);
                ((OrderSummaryActivity) presenter.orderOnTheWayView).onErrorCancelOrderResponse();

            }
        });
    }
}
