/*
 * Loads pages of order invoices and rebuilds a reorder cart from one past invoice, using
 * asynchronous Retrofit calls and reporting every result to an ordersView. fetchOrders sends the
 * order type, page size, page number and an optional merchant id. It appends each parsed Invoice
 * to the caller's list and hands that list to the view with the record count from the X-Total
 * header. fetchInvoiceItems requests the products of an invoice's order and checks each store's
 * service radius against the user's address or device location. It then matches invoice lines
 * against stock and variants and writes the accepted items and their amounts into FrontEngine's
 * shared cart.
 */
package com.app.zapp.ui.ordersVP;

import android.content.Context;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.models.Item;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrdersPresenterImpl {

    /**
     * Built once from FrontEngine.ApiUrl in the constructor, and both requests go through it.
     */
    public final APIService apiService;
    public final ordersView ordersView;
    /**
     * Turns Retrofit's untyped response body back into JSON text so org.json can walk it; pretty
     * printing only changes whitespace.
     */
    public final Gson gson;//For GSONparsing
    public final Context context;
    /**
     * Null until a fetchOrders response containing an invoices key arrives, after which it is the
     * same list the caller passed in. The error branches check its size to pick a toast, when rows
     * are already on screen, or a full error message, when nothing is loaded.
     */
    public ArrayList<Invoice> invoices = null;


    /**
     * Neither argument is checked. The context is used inside the callbacks for string resources,
     * headers and dialogs, so it must stay usable while requests are in flight.
     */
    public OrdersPresenterImpl(final ordersView ordersView, final Context context) {
        this.ordersView = ordersView;
        this.context = context;

        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);

        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        this.gson = builder.create();


    }

    /**
     * Returns at once and answers later through ordersView. The page number is sent as given, so
     * the caller chooses which page comes next. currentLoadedInvoices is appended to in place, and
     * an empty invoice_merchant_id leaves out the merchant filter.
     */
    public void fetchOrders(final String type, int page_size, int page_no_incremented, final ArrayList<Invoice> currentLoadedInvoices, String invoice_merchant_id) {


        WeakHashMap<String, String> map = new WeakHashMap<>();
        map.put("order_type", type);
        map.put("per_page", String.valueOf(page_size));
        map.put("page", String.valueOf(page_no_incremented));
        if (!invoice_merchant_id.equals("")) {
            map.put("merchant_id", invoice_merchant_id);
        }

        //Header
        final HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context,true);

        apiService.fetchOrderInvoice(map, headers).enqueue(new Callback<Object>() {
            // A field of the anonymous callback rather than a local, so every branch of onResponse
            // can set the text shown to the view.
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        int total_records = 0;
                        Headers headers = response.raw().headers();
                        // X-Total carries the total number of records across all pages; when the
                        // header is absent the count stays 0.
                        if (headers.names().contains("X-Total"))
                            total_records = Integer.parseInt(headers.get("X-Total"));
                        try {

                            Object res = response.body();
                            // Retrofit produced a generic Object of maps and lists, and
                            // re-serializing it with Gson gives text that JSONObject can parse.
                            String respoinseBodyString = gson.toJson(res);

                            JSONObject jsonObject = new JSONObject(respoinseBodyString);
                            if (jsonObject.has("invoices")) {
                                JSONArray invoiceArray = jsonObject.getJSONArray("invoices");
                                // From here the field aliases the caller's list, so appended
                                // invoices are visible to the caller and are counted by later
                                // error checks.
                                invoices = currentLoadedInvoices;
                                if (invoiceArray.length() > 0) {
                                    for (int i = 0; i < invoiceArray.length(); i++) {
                                        JSONObject invoiceObj = invoiceArray.getJSONObject(i);
                                        // An entry may be a bare invoice or one wrapped as
                                        // {"invoice": {...}}; both are unwrapped to the same
                                        // object before the Invoice is built.
                                        if (invoiceObj.has("invoice")) {
                                            invoiceObj = invoiceObj.getJSONObject("invoice");
                                        }
                                        Invoice invoice = new Invoice(invoiceObj);
                                        invoices.add(invoice);
                                    }
                                }
                                // Also runs when the array is empty, so the view receives the
                                // unchanged list. The total record count goes into the parameter
                                // the interface calls current_page.
                                ordersView.successResoponse(invoices, total_records);

                            } else {
                                // Reached when a successful body has no invoices key.
                                if (invoices != null && invoices.size() > 0) {
                                    ordersView.showToastMessage(message);
                                } else {
                                    ordersView.showErrorMessage(message);
                                }
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            message = context.getString(R.string.alert_network_error);
                            if (invoices != null && invoices.size() > 0) {
                                ordersView.showToastMessage(message);
                            } else {
                                ordersView.showErrorMessage(message);
                            }
                        }

                    } else {
                        message = context.getString(R.string.alert_network_error);
                        if (invoices != null && invoices.size() > 0) {
                            ordersView.showToastMessage(message);
                        } else {
                            ordersView.showErrorMessage(message);
                        }
                    }
                } else {
                    // For a non-2xx status the generic network error is the default. It is
                    // replaced by the server's text when the error body holds
                    // {"error":{"message":...}} or a top-level "message".
                    message = context.getString(R.string.alert_network_error);
                    if (response.errorBody() != null) {
                        try {
                            JSONObject jObjError = new JSONObject(response.errorBody().string());
                            if (jObjError.has("error")) {
                                // If "error" is not an object, getJSONObject throws and the
                                // generic text is kept.
                                message = jObjError.getJSONObject("error").getString("message");
                            } else if (jObjError.has("message"))
                                message = jObjError.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                            if (invoices != null && invoices.size() > 0) {
                                ordersView.showToastMessage(message);
                            } else {
                                ordersView.showErrorMessage(message);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            if (invoices != null && invoices.size() > 0) {
                                ordersView.showToastMessage(message);
                            } else {
                                ordersView.showErrorMessage(message);
                            }
                        }
                    }

                    // Runs after the parse attempt, so it shows the server's message when one was
                    // extracted and the generic one otherwise.
                    if (invoices != null && invoices.size() > 0) {
                        ordersView.showToastMessage(message);
                    } else {
                        ordersView.showErrorMessage(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport failures such as lost connectivity or timeouts carry no server
                // message, so the generic network error is shown.
                message = context.getString(R.string.alert_network_error);

                if (invoices != null && invoices.size() > 0) {
                    ordersView.showToastMessage(message);
                } else {
                    ordersView.showErrorMessage(message);
                }
            }


        });
    }

    /**
     * Rebuilds a cart from a past order. It shows progress, fetches the order's products, and in
     * the callback hides progress before reporting success, an error, a dialog or a logout prompt.
     */
    public void fetchInvoiceItems(final Invoice invoice) {
        ordersView.showProgress();

        //Query Params
        final WeakHashMap<String, String> params = new WeakHashMap<>();
        // Only page 1 with 99 per page is requested, and no further pages are fetched.
        params.put("per_page", "99");
        params.put("page", "1");
        // An empty order id leaves out the filter.
        if (!invoice.orderID.equals("")) {
            params.put("order_id", invoice.orderID);
        }

        //Header
        final HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context,true);

        Call<Object> call = apiService.fetchProducts(params, headers);
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(final Call<Object> call, final Response<Object> response) {
                // isValidData turns true once products arrive and false again if any location
                // check fails, and only true leads to onSuccessResponseReOrder. error starts as
                // the generic text and is reused as the dialog's button label when a location
                // check fails.
                boolean isValidData = false;
                String error = context.getResources().getString(R.string.alert_network_error);
                LinkedHashMap<String, Item> reOrderCartProducts = null;
                boolean isTherevariants = false;
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        int total_records = 0;
                        Headers headers = response.raw().headers();
                        if (headers.names().contains("X-Total")) {
                            String product_count = headers.get("X-Total");
                            total_records = Integer.parseInt(product_count);
                        }
                        try {
                            Object result = response.body();
                            String respoinseBodyString = gson.toJson(result);
                            JSONObject jsonObject = new JSONObject(respoinseBodyString);
                            if (jsonObject.has("total_products")) {
                                int total_products = jsonObject.getInt("total_products");
                            }
                            // getJSONArray throws when "products" is missing, which lands in the
                            // JSON_EXCEPTION branch below.
                            JSONArray products = jsonObject.getJSONArray("products");
                            ordersView.hideProgress();
                            if (products.length() > 0) {
                                isValidData = true;
                                // The map is local to this response, so it starts empty on each
                                // call; LinkedHashMap keeps items in the order the invoice lines
                                // are accepted.
                                if (reOrderCartProducts == null || reOrderCartProducts.size() == 0) {
                                    reOrderCartProducts = new LinkedHashMap<>();
                                }
                                for (int i = 0; i < products.length(); i++) {
                                    JSONObject productChildObj = products.getJSONObject(i);
                                    Item item = new Item(productChildObj);

                                    item = item.clone();
                                    // A selected address takes priority, and the device location
                                    // FrontEngine.currLatLng is used only when no address is set.
                                    if (FrontEngine.ourInstance.user.selectedAddress != null) {

                                        // Note the negation: a true result from storeIsInRadius
                                        // is taken as inside range. The check fires, and the loop
                                        // stops, when that call returns false.
                                        if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude,
                                                FrontEngine.ourInstance.user.selectedAddress.latitude, FrontEngine.ourInstance.user.selectedAddress.longtitude,
                                                item.serviceAreaRadius)) {

                                            // One out-of-range product aborts the rest: the loop
                                            // breaks, isValidData stays false and the view gets
                                            // only this dialog.
                                            isValidData = false;
                                            error = context.getResources().getString(R.string.ok);
                                            String error_message = context.getResources().getString(R.string.sorry_store_is_not_in_your_area);
                                            CustomDialog customDialog = new CustomDialog(context, error, "", "", error_message);
                                            customDialog.show();
                                            break;
                                        }
                                    } else {
                                        // With neither an address nor a device location the
                                        // distance cannot be computed, so the user is asked to
                                        // pick an address.
                                        if (FrontEngine.currLatLng == null) {
                                            isValidData = false;
                                            error = context.getResources().getString(R.string.ok);
                                            String error_message = context.getResources().getString(R.string.select_address_to_see_stores);
                                            CustomDialog customDialog = new CustomDialog(context, error, "", "", error_message);
                                            customDialog.show();
                                            break;
                                        }

                                        if (!Helper.storeIsInRadius(item.merchantCoordinates.latitude, item.merchantCoordinates.longitude,
                                                FrontEngine.currLatLng.latitude, FrontEngine.currLatLng.longitude,
                                                item.serviceAreaRadius)) {
                                            isValidData = false;
                                            error = context.getResources().getString(R.string.ok);
                                            String error_message = context.getResources().getString(R.string.sorry_store_is_not_in_your_area);
                                            CustomDialog customDialog = new CustomDialog(context, error, "", "", error_message);
                                            customDialog.show();
                                            break;
                                        }
                                    }

                                        /*
                                          Validation invoice items
                                        */

                                    if (invoice.invoiceItems.size() > 0) {
                                        // Sums the quantities of every invoice line for this
                                        // product, so stock is checked against the combined
                                        // amount. For example, with stock 5 and lines of 3 and 3,
                                        // the second line reaches 6 > 5 and is skipped unless
                                        // item.isUnlimited is set, while the first line is kept.
                                        int currentValQty = 0;
                                        int maximum_quantity = item.productAvailableQuantity;
                                        for (InvoiceItem invoiceItem : invoice.invoiceItems.values()) {
                                            // Each invoice line gets its own copy so earlier cart entries keep their selections
                                            item = item.clone();
                                            // Cleared so each copy carries only the color and size
                                            // matched from its own invoice line.
                                            item.selectedColor = null;
                                            item.selectedSize = null;
                                            boolean isItemContinue = true;
                                            if (invoiceItem.productQueryId.equals(item.queryId)) {
                                                // intValue truncates any fraction, so a quantity of
                                                // 2.7 becomes 2 for both the stock sum and the cart
                                                // quantity.
                                                BigDecimal bigDecimal = new BigDecimal(invoiceItem.quantity);

                                                currentValQty = currentValQty + bigDecimal.intValue();
                                                if (currentValQty > maximum_quantity && !item.isUnlimited) {
                                                    isItemContinue = false;
                                                }

                                                // Products with variants are never added here;
                                                // isTherevariants reports that to the view instead.
                                                if (item.variantCount > 0) {
                                                    isItemContinue = false;
                                                    isTherevariants = true;
                                                }

                                                if (isItemContinue) {
                                                    item.cartQuantity = bigDecimal.intValue();
                                                    if (item.promotion != null) {
                                                        // The line amount is quantity times
                                                        // costAfterDiscount when a promotion exists, and
                                                        // quantity times cents otherwise. For example, 3 ×
                                                        // 250 gives 750 passed to setTotalAmount.
                                                        Double amount = bigDecimal.intValue() * item.costAfterDiscount;
                                                        FrontEngine.ourInstance.itemCart.setTotalAmount(amount, true);
                                                    } else {
                                                        Double amount = bigDecimal.intValue() * item.cents;
                                                        FrontEngine.ourInstance.itemCart.setTotalAmount(amount, true);
                                                    }


                                                    // Colors are matched by name against the line's
                                                    // colorVal; with no match selectedColor stays null
                                                    // and the key gets no color part.
                                                    if (item.getColorList().size() > 0) {
                                                        for (int sI = 0; sI < item.getColorList().size(); sI++) {
                                                            if (item.getColorList().get(sI).name.equals(invoiceItem.colorVal)) {
                                                                item.selectedColor = item.getColorList().get(sI);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (item.getSizeList().size() > 0) {
                                                        for (int sI = 0; sI < item.getSizeList().size(); sI++) {
                                                            if (item.getSizeList().get(sI).name.equals(invoiceItem.sizeVal)) {
                                                                item.selectedSize = item.getSizeList().get(sI);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // The key is queryId plus optional "-colorId" and
                                                    // "-sizeId", such as "q1-4-9". Lines that resolve to
                                                    // the same key overwrite each other, leaving the
                                                    // last one.
                                                    StringBuilder itemKey = new StringBuilder(item.queryId);
                                                    if (item.selectedColor != null) {
                                                        itemKey.append("-").append(item.selectedColor.id);
                                                    }
                                                    if (item.selectedSize != null) {
                                                        itemKey.append("-").append(item.selectedSize.id);
                                                    }
                                                    reOrderCartProducts.put(itemKey.toString(), item);
                                                }
                                            }
                                        }

                                        // Replaces the whole cart rather than merging, and only
                                        // once at least one line has been accepted. It runs after
                                        // each product, each time with the growing map.
                                        if (reOrderCartProducts.size() > 0) {
                                            FrontEngine.ourInstance.itemCart.itemArrayList = reOrderCartProducts;
                                        }
                                    }
                                }
                                // A location failure on a later product suppresses this call, even
                                // though products processed before it may already be in the cart.
                                if (isValidData) {
                                    ordersView.onSuccessResponseReOrder(reOrderCartProducts, isTherevariants);
                                }
                            } else {
                                // Reached when the products array is empty.
                                ordersView.onErrorResponse(Constants.ErrorTypes.NO_RECORDS, context.getResources().getString(R.string.no_products_found));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ordersView.hideProgress();
                            ordersView.onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, error);
                        }
                    } else {
                        ordersView.hideProgress();
                        ordersView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
                    }
                } else {
                    ordersView.hideProgress();
                    // Non-2xx status: the error body is read once as a string and then parsed.
                    try {
                        String errResponse = null;
                        if (response.errorBody() != null) {
                            errResponse = response.errorBody().string();
                        } else {
                            ordersView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
                            return;
                        }

                        try {
                            JSONObject errResponseObj = new JSONObject(errResponse);
                            // "error" may be an object holding "message" or a plain string, and
                            // the inner catch falls back to the string form.
                            if (errResponseObj.has("error")) {
                                try {
                                    JSONObject errJson = errResponseObj.getJSONObject("error");
                                    error = errJson.getString("message");
                                } catch (JSONException e) {
                                    error = errResponseObj.getString("error");
                                    e.printStackTrace();
                                }
                            } else if (errResponseObj.has("message")) {
                                error = errResponseObj.getString("message");
                            }


                            // For status 419 a dialog is shown whose OK button dismisses it and
                            // calls Utils.logoutUser. In this case onErrorResponse is not sent.
                            if (response.raw().code() == 419) {
                                String buttonOk = context.getString(R.string.ok);
                                String title = context.getString(R.string.alert);
                                CustomDialog customDialog = new CustomDialog(context, 0, buttonOk, "", title, error);
                                customDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                                    @Override
                                    public void onClick(CustomDialog customDialog) {
                                        customDialog.dismiss();
                                        Utils.logoutUser(context);
                                    }
                                });
                                customDialog.show();
                                return;
                            } else {
                                ordersView.onErrorResponse(Constants.ErrorTypes.NO_RECORDS, error);
                                return;
                            }


                        } catch (final JSONException e) {
                            // Reached when the error body is not valid JSON; the generic network
                            // message is reported.
                            e.printStackTrace();
                            ordersView.hideProgress();
                            ordersView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
                        }

                    } catch (final IOException e) {
                        e.printStackTrace();
                        ordersView.hideProgress();
                        ordersView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
                    }
                }
            }

            @Override
            public void onFailure(final Call<Object> call, final Throwable t) {
                // Transport failure: progress is hidden and the generic network error is reported,
                // with no server text available.
                ordersView.hideProgress();
                String error = context.getResources().getString(R.string.alert_network_error);
                ordersView.onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
            }
        });
    }
}
