/*
 * Handles the reply to a rider-location request for the order summary screen. A successful reply
 * is re-serialized with the presenter's Gson and parsed. Its "zapp_man" object, or null when
 * absent, is stored on the activity's invoice and passed to updateMapFirstTime, and then
 * orderDispatchSeekUpdate runs. An unsuccessful reply has its error body parsed for an error text.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.models.ZappMan;
import com.app.zapp.ui.OrderSummaryActivity;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * context only supplies the network-error string resource.
 */
public final class RiderLocationCallback implements Callback<Object> {
    public final OrderOnTheWayPresenterImpl presenter;
    public final Context context;

    public RiderLocationCallback(final OrderOnTheWayPresenterImpl presenter, final Context context) {
        this.presenter = presenter;
        this.context = context;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        final String errorMsg = this.context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // Gson turns the untyped body back into a JSON string so that org.json can
                    // look keys up.
                    String jsonResponse = this.presenter.gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    final String msg;
                    if (jsonObject.has("message")) {
                        msg = jsonObject.getString("message");
                    }
                    String order_query_id = null;
                    if (jsonObject.has("order_query_id")) {
                        order_query_id = jsonObject.getString("order_query_id");
                    }
                    final ZappMan zapp_man;
                    // A present but non-object "zapp_man" throws JSONException, which skips all
                    // three activity updates below and leaves the previous rider on the invoice.
                    if (jsonObject.has("zapp_man")) {
                        final JSONObject zappManObj = jsonObject.getJSONObject("zapp_man");
                        zapp_man = new ZappMan(zappManObj);
                    } else {
                        zapp_man = null;
                    }
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).invoice.zappMan = zapp_man;
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).updateMapFirstTime(zapp_man);
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).orderDispatchSeekUpdate();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //Failure
            String mResponse = this.context.getResources().getString(R.string.alert_network_error);
            // Lookup order for the error text: nested "error" then "message", then "error" as a
            // plain string when it is not an object, then top-level "message", keeping the
            // network-error text otherwise. Reading errorBody.string() consumes the body.
            String error = mResponse;
            ResponseBody errorBody = response.errorBody();
            if (errorBody != null) {


                try {
                    String resposeString = null;
                    resposeString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(resposeString);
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

                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        String error = this.context.getResources().getString(R.string.alert_network_error);

    }
}
