/*
 * Runs the cart screen's network requests and routes their results back to the view. Each request
 * method first shows progress, builds headers with FrontEngine's getHeaders(context, true), and
 * enqueues a Retrofit call. The callback then hides progress and reports either success or an
 * error text. Checkout, product and merchant lookups go to the separate callback classes in this
 * package, which read this presenter's context, cartView and gson fields. Invoice creation is
 * handled by an inline callback instead. Every callback casts the view to FragmentCart, so the
 * view passed in must be that fragment.
 */
package com.app.zapp.ui.cartVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.Item;
import com.app.zapp.ui.fragments.FragmentCart;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartPresenterImpl {
    public final Context context;
    public final CartView cartView;
    public final APIService apiService;
    public final APIService apiServiceV2;
    /**
     * Shared with the callback classes, which use it to turn Retrofit's untyped body back into
     * JSON text that org.json can parse; pretty printing only adds whitespace to that text.
     */
    public Gson gson = null;

    public CartPresenterImpl(CartView cartView, Context context) {
        this.cartView = cartView;
        this.context = context;
        // Built once per presenter from FrontEngine's base URL, and every request in this class
        // goes through it.
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        gson = builder.create();
    }

    /**
     * Checks out the invoice just created from the cart; GenericCartCallback then opens the
     * place-order screen.
     */
    public void onInvoiceCreationSuccess(String invoiceQueryId) {
        cartView.showProgress();
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The call runs asynchronously, so this method returns at once; only GenericCartCallback
        // hides the progress shown above.
        apiService.checkout(headers, invoiceQueryId).enqueue(new GenericCartCallback(this));
    }

    /**
     * Loads a cart item's product; SingleItemCallback opens its detail screen.
     */
    public void fetchSingleItem(Item item) {
        cartView.showProgress();
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.fetchSingleProduct(headers, item.queryId).enqueue(new SingleItemCallback(this));
    }

    /**
     * Loads the merchant of the cart; MerchantHomeCallback opens its store screen.
     */
    public void fetchSingleMerchant(String merchantQueryId) {
        cartView.showProgress();
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.fetchSingleCompany(headers, merchantQueryId).enqueue(new MerchantHomeCallback(this));
    }

    /**
     * Sends the cart map as a new invoice request. On success the view receives the invoice then
     * held by FrontEngine. Otherwise it gets onInvoiceCreationError with a server or generic
     * message, or a logout dialog appears on status 419.
     */
    public void addItemToCartInvoice(Map<String, Item> addToCartModel) {
        ((FragmentCart) cartView).showProgress();

       // The params object is cast to Gson's JsonObject, so any other return type fails here with
       // a ClassCastException before the request is enqueued.
       Call<Object> call = apiService.invoiceCreation(
                (JsonObject) HttpResponses.getInstance().getAddItemToCartInvoiceParams(addToCartModel),
                FrontEngine.ourInstance.getHeaders(context, true));
        call.enqueue(new Callback<Object>() {
            // Never reassigned inside this callback, so every path below hides the progress before
            // it reports.
            boolean showProgress = true;
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Object responseObject = response.body();
                    if (responseObject != null) {
                        try {
                            // Gson writes the body back out as JSON text so org.json can walk it;
                            // a body that serializes to an array makes the JSONObject constructor
                            // throw into the catch below.
                            String json = gson.toJson(responseObject);
                            JSONObject jsonObject = new JSONObject(json);

                            // Without an invoice key, FrontEngine keeps whatever invoice it
                            // already held, and that one is passed to the view below as a success.
                            if (jsonObject.has("invoice")) {
                                JSONObject invoiceObject = jsonObject.getJSONObject("invoice");
                                Invoice invoice = new Invoice(invoiceObject);
                                FrontEngine.ourInstance.setInvoice(invoice);
                            }
                            if (showProgress) {
                                ((FragmentCart) cartView).hideProgress();
                            }

                            // Read back from FrontEngine because the invoice parsed above is
                            // scoped to the if block.
                            Invoice invoice = FrontEngine.ourInstance.getInvoice();
                            ((FragmentCart) cartView).onInvoiceCreationSuccess(invoice);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (showProgress) {
                                ((FragmentCart) cartView).hideProgress();
                            }
                            // A body that is not a JSON object is reported with the generic
                            // network-error text.
                            message = context.getResources().getString(R.string.alert_network_error);
                            ((FragmentCart) cartView).onInvoiceCreationError(message);
                        }
                    } else {
                        if (showProgress) {
                            ((FragmentCart) cartView).hideProgress();
                        }
                        message = context.getResources().getString(R.string.alert_network_error);
                        ((FragmentCart) cartView).onInvoiceCreationError(message);
                    }
                } else {
                    if (showProgress) {
                        ((FragmentCart) cartView).hideProgress();
                    }

                    int code = response.code();
                    Context context = CartPresenterImpl.this.context;
                    // Default used when the error body cannot be read or has neither an error key
                    // nor a message key.
                    message = CartPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                    ResponseBody responseBody = response.errorBody();

                    // With no error body, only the progress is hidden; the view receives no error
                    // callback on this path.
                    if (responseBody != null) {
                        try {
                            // string() consumes the body stream, so it can be read only once; a
                            // read failure lands in the IOException catch.
                            String errorResponse = responseBody.string();
                            JSONObject errorObject = new JSONObject(errorResponse);
                            // The error key may hold an object or a plain value. An error object
                            // with message Out of stock yields that text through the inner lookup.
                            // A plain error value of Out of stock makes getJSONObject throw, and
                            // the fallback reads the same text directly.
                            if (errorObject.has("error")) {
                                try {
                                    JSONObject messageObject = errorObject.getJSONObject("error");
                                    message = messageObject.getString("message");
                                } catch (JSONException e) {
                                    // If this fallback also throws, the outer catch reports the
                                    // default text, since message has not been replaced yet.
                                    message = errorObject.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (errorObject.has("message")) {
                                message = errorObject.getString("message");
                            }

                            // 419: session expired, the user is logged out after confirming
                            if (code == 419) {
                                // Only the confirm button is labelled and the extracted text is
                                // the dialog body; no onInvoiceCreationError reaches the view on
                                // this path.
                                CustomDialog dialog = new CustomDialog(context, 0, context.getString(R.string.ok), "",
                                        context.getString(R.string.alert), message);
                                dialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        // Logout runs only after the user confirms, and it uses
                                        // the presenter's context.
                                        Utils.logoutUser(CartPresenterImpl.this.context);
                                    }
                                });
                                dialog.show();
                            } else {
                                ((FragmentCart) cartView).onInvoiceCreationError(message);
                            }
                        } catch (JSONException e) {
                            // Every step that can throw runs before message is replaced, so this
                            // reports the generic default.
                            e.printStackTrace();
                            ((FragmentCart) cartView).onInvoiceCreationError(message);
                        } catch (IOException e) {
                            e.printStackTrace();
                            ((FragmentCart) cartView).onInvoiceCreationError(message);
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                if (showProgress) {
                    ((FragmentCart) cartView).hideProgress();
                }
                // Retrofit calls this when no HTTP response was obtained, such as on a connection
                // failure or timeout.
                message = CartPresenterImpl.this.context.getResources().getString(R.string.alert_network_error);
                ((FragmentCart) cartView).onInvoiceCreationError(message);
            }
        });
    }
}
