/*
 * Handles the Retrofit reply to an invoice request for the order summary screen. A successful
 * reply is turned back into JSON with the presenter's Gson. Any "invoice" object becomes an
 * Invoice that is stored in FrontEngine and then handed, or null when absent, with the requested
 * invoice type to the OrderSummaryActivity behind the presenter's view. An unsuccessful reply has
 * its error body read and parsed for an error text.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import android.content.Context;

import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.FrontEngine;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance serves one call: context supplies the fallback network-error text, and invoiceType
 * is forwarded unchanged to the activity.
 */
public final class OrderInvoiceCallback implements Callback<Object> {
    public final OrderOnTheWayPresenterImpl presenter;
    public final Context context;
    public final String invoiceType;

    public OrderInvoiceCallback(final OrderOnTheWayPresenterImpl presenter, final Context context, final String invoiceType) {
        this.presenter = presenter;
        this.context = context;
        this.invoiceType = invoiceType;
    }

    /**
     * A 2xx reply with a null body does nothing. The presenter's view must be an
     * OrderSummaryActivity, or the cast throws ClassCastException.
     */
    @Override
    public final void onResponse(Call<Object> call, final Response<Object> response) {
        String errorMsg = this.context.getResources().getString(R.string.alert_network_error);
        if (response.isSuccessful()) {
            if (response.body() != null) {
                try {
                    // The body is typed Object, so it is written back to a JSON string with Gson
                    // and reparsed into a JSONObject for key lookups.
                    String jsonResponse = this.presenter.gson.toJson(response.body());
                    JSONObject jsonObject = new JSONObject(jsonResponse);
                    final String msg;
                    if (jsonObject.has("message")) {
                        msg = jsonObject.getString("message");
                    }
                    final Invoice invoice;
                    // getJSONObject throws JSONException when "invoice" is present but not an
                    // object; the catch then prints the trace and the activity is not notified.
                    if (jsonObject.has("invoice")) {
                        final JSONObject invoice1 = jsonObject.getJSONObject("invoice");
                        invoice = new Invoice(invoice1);
                        FrontEngine.getInst().setInvoice(invoice);
                    } else {
                        invoice = null;
                    }

                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onSuccessFetchInvoiceResponse(invoice, this.invoiceType);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            //Failure
            String mResponse = this.context.getResources().getString(R.string.alert_network_error);
            String error = mResponse;
            // Error text lookup order: "error" as an object with "message", then "error" itself as
            // a string when getJSONObject fails, else a top-level "message". The network-error
            // text stays when none match or the body is not JSON, and errorBody.string() consumes
            // the body, so it is read once.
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
