/*
 * Fills FrontEngine's item cart from the lines of an Invoice, using the product list returned by
 * the request. Each fetched product is first checked against the user's location, then matched
 * with the invoice lines by product query id. Each allowed line goes into a LinkedHashMap, which
 * is also stored in the cart. The OrderSummaryActivity behind the presenter then gets
 * onSuccessResponse with that map and a flag for whether a matched product has variants. An
 * out-of-area store, or no location at all, stops with an alert. An empty list, unparsable JSON,
 * HTTP errors and network failures go to its error callbacks, and status 419 offers a logout.
 */
package com.app.zapp.ui.orderOnTheWayVP;

import com.app.zapp.Dialogs.CustomDialog;
import com.app.zapp.R;
import com.app.zapp.models.Invoice;
import com.app.zapp.models.InvoiceItem;
import com.app.zapp.models.Item;
import com.app.zapp.ui.OrderSummaryActivity;
import com.app.zapp.utils.Constants;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
import com.app.zapp.utils.Utils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Collection;
import java.util.LinkedHashMap;

import okhttp3.Headers;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class FetchProductsCallback implements Callback<Object> {
    public final OrderOnTheWayPresenterImpl presenter;
    /**
     * Its invoiceItems are matched against each fetched product and are only read here, never
     * changed.
     */
    public final Invoice invoice;

    public FetchProductsCallback(final OrderOnTheWayPresenterImpl presenter, final Invoice invoice) {
        this.presenter = presenter;
        this.invoice = invoice;
    }

    @Override
    public final void onResponse(final Call<Object> call, final Response<Object> response) {

        // Generic network text, kept unless an error body carries its own message; every error
        // callback below reports it.
        String error = this.presenter.context.getResources().getString(R.string.alert_network_error);

        if (response.isSuccessful()) {
            if (response.body() != null) {
                int TotalItems = 1;

                Headers headers = response.raw().headers();
                // A non-numeric X-Total makes Integer.parseInt throw NumberFormatException here,
                // before the try below.
                if (headers.names().contains("X-Total")) {
                    String xTotalPage = headers.get("X-Total");
                    TotalItems = Integer.parseInt(xTotalPage);
                }
                // Keys are the product query id plus an optional -colorId and -sizeId.
                // LinkedHashMap keeps insertion order, so the activity sees entries in the order
                // the invoice lines were matched.
                LinkedHashMap<String, Item> itemArrayList = new LinkedHashMap<>();
                // Turns true when any invoice line matches a product with variants; such lines are
                // not put in the map.
                boolean isAnyVariantFound = false;
                boolean storeIsInRadius = true;

                // The generic Object body is turned back into JSON text with the presenter's Gson
                // so org.json can read it.
                String jsonResponse = this.presenter.gson.toJson(response.body());

                JSONObject jsonObject = null;

                try {
                    jsonObject = new JSONObject(jsonResponse);
                    if (jsonObject.has("total_products")) {
                        int totalProducts = jsonObject.getInt("total_products");
                    }

                    // A products array is required: a missing or non-array value throws
                    // JSONException, which ends in onErrorResponse with JSON_EXCEPTION.
                    JSONArray productsArray = jsonObject.getJSONArray("products");

                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
                    // Progress is hidden before the list is looked at, so the alerts and callbacks
                    // below show without it; an empty products array gives
                    // onErrorResponseInvoiceItemsResponse instead of a success.
                    if (productsArray.length() > 0) {
                        if (itemArrayList.size() == 0) {
                            itemArrayList = new LinkedHashMap<>();
                        }

                        for (int i = 0; i < productsArray.length(); i++) {
                            JSONObject productObj = productsArray.getJSONObject(i);
                            Item item = new Item(productObj);

                            // A selected address takes precedence, and FrontEngine.currLatLng is
                            // used only when there is none.
                            if (FrontEngine.getInst().getCurrentUser().getSelectedAddress() != null) {
                                // Arguments are the merchant latitude and longitude, then the
                                // user's, then the item's service radius.
                                storeIsInRadius = Helper.storeIsInRadius(item.getMerchantCoordinates().latitude, item.getMerchantCoordinates().longitude, FrontEngine.getInst().getCurrentUser().getSelectedAddress().latitude,
                                        FrontEngine.getInst().getCurrentUser().getSelectedAddress().longtitude, item.getServiceAreaRadius());
                                // One out-of-area product stops the whole response: the alert
                                // shows, the return skips onSuccessResponse, and lines already
                                // stored in the cart for earlier products stay there.
                                if (!storeIsInRadius) {
                                    String okBtnTxt = this.presenter.context.getResources().getString(R.string.ok);
                                    String description = this.presenter.context.getResources().getString(R.string.sorry_store_is_not_in_your_area);
                                    CustomDialog alertDialog = new CustomDialog(this.presenter.context, okBtnTxt, "", "", description);
                                    alertDialog.show();
                                    return;
                                } else {
                                    boolean productisLimited;

                                    // With an invoice that has no lines, the product is passed
                                    // over and nothing reaches the cart.
                                    if (invoice.invoiceItems.size() > 0) {
                                        int productAvailableQuantity = item.getProductAvailableQuantity();
                                        // Sums the quantities of every line matched so far for
                                        // this product, so the stock check covers the running
                                        // total. Example with 4 available and not unlimited, lines
                                        // of 2 then 3: number 2 passes and the first line is
                                        // added; number 5 fails and the second is left out.
                                        int number = 0;
                                        Collection<InvoiceItem> invoiceItems = invoice.invoiceItems.values();
                                        for (InvoiceItem invoiceItems1 : invoiceItems) {
                                            // Reset for each line because the same item object
                                            // serves every line, so a color or size picked for an
                                            // earlier line does not carry into this line's key.
                                            item.selectedColor = null;
                                            item.selectedSize = null;
                                            if (invoiceItems1.productQueryId.equals(item.getQueryId())) {

                                                String quantity = invoiceItems1.quantity;
                                                // BigDecimal accepts decimal text such as "2.0", and
                                                // intValue drops any fraction, so "2.5" counts as 2;
                                                // text that is not a number throws
                                                // NumberFormatException, which the JSONException
                                                // catch does not handle.
                                                BigDecimal qty = new BigDecimal(quantity);
                                                number = number + qty.intValue();

                                                productisLimited = true;

                                                if (number > productAvailableQuantity && !item.getIsUnlimited()) {
                                                    productisLimited = false;
                                                }
                                                if (item.getVariantCount() > 0) {// if item is having variant then do not apply to item to item cart but flag the Check variant Flag
                                                    isAnyVariantFound = true;
                                                    productisLimited = false;
                                                }
                                                if (productisLimited) {
                                                    // cartQuantity is this line's quantity, not the
                                                    // running number. Two lines with the same color and
                                                    // size build the same key, so the later put replaces
                                                    // the earlier entry.
                                                    item.cartQuantity = qty.intValue();
                                                    // With a promotion the line total uses the
                                                    // discounted cost, otherwise getCents; for example,
                                                    // quantity 3 at a cost of 250 gives 750.0.
                                                    if (item.getPromotion() != null) {
                                                        Double totalAmount = (double) qty.intValue() * item.getCostAfterDiscount();
                                                        FrontEngine.getInst().getItemCart().setTotalAmount(totalAmount, true);
                                                    } else {
                                                        Double totalAmount = (double) qty.intValue() * item.getCents();
                                                        FrontEngine.getInst().getItemCart().setTotalAmount(totalAmount, true);
                                                    }

                                                    if (item.getColorList().size() > 0) {
                                                        for (int j = 0; j < item.getColorList().size(); j++) {
                                                            // Color and size are matched by name against the
                                                            // line's colorVal and sizeVal, and the first match
                                                            // wins; with no match the selection stays null and
                                                            // adds nothing to the key.
                                                            if (item.getColorList().get(j).getName().equals(invoiceItems1.colorVal)) {
                                                                item.selectedColor = item.getColorList().get(j);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if (item.getSizeList().size() > 0) {
                                                        for (int j = 0; j < item.getSizeList().size(); j++) {
                                                            if (item.getSizeList().get(j).getName().equals(invoiceItems1.sizeVal)) {
                                                                item.selectedSize = item.getSizeList().get(j);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    // Example: query id "p1" with color id 5 and size id
                                                    // 2 gives "p1-5-2"; with only a size it gives
                                                    // "p1-2".
                                                    String key = item.getQueryId();

                                                    if (item.selectedColor != null) {
                                                        key = key + '-' + item.selectedColor.getId();
                                                    }
                                                    if (item.selectedSize != null) {
                                                        key = key + '-' + item.selectedSize.getId();
                                                    }
                                                    // item.clone() is what gets stored, because item
                                                    // itself is reused and changed for the next matching
                                                    // line.
                                                    itemArrayList.put(key, item.clone());
                                                }
                                            }
                                        }

                                        if (itemArrayList.size() > 0) {
                                            // The whole map, with entries from earlier products,
                                            // is handed to the cart after each product, so the
                                            // cart keeps it even if a later product triggers an
                                            // early return.
                                            FrontEngine.getInst().getItemCart().setItemArrayList(itemArrayList);
                                        }
                                    }
                                }
                            } else {
                                // As in the address branch, true goes on with the cart; false
                                // here skips this product with no dialog.
                                if (FrontEngine.currLatLng != null) {
                                    // With no selected address, the current position takes the
                                    // place of the user's point.
                                    boolean locationInRadius = Helper.storeIsInRadius(item.getMerchantCoordinates().latitude, item.getMerchantCoordinates().longitude,
                                            FrontEngine.currLatLng.latitude,
                                            FrontEngine.currLatLng.longitude, item.getServiceAreaRadius());
                                    if (locationInRadius) {
                                        boolean productisLimited;

                                        // Same matching as the address branch.
                                        if (invoice.invoiceItems.size() > 0) {
                                            int productAvailableQuantity = item.getProductAvailableQuantity();
                                            int number = 0;
                                            Collection<InvoiceItem> invoiceItems = invoice.invoiceItems.values();
                                            for (InvoiceItem invoiceItems1 : invoiceItems) {
                                                item.selectedColor = null;
                                                item.selectedSize = null;
                                                if (invoiceItems1.productQueryId.equals(item.getQueryId())) {

                                                    String quantity = invoiceItems1.quantity;
                                                    BigDecimal qty = new BigDecimal(quantity);
                                                    number = number + qty.intValue();

                                                    productisLimited = true;

                                                    if (number > productAvailableQuantity && !item.getIsUnlimited()) {
                                                        productisLimited = false;
                                                    }
                                                    if (item.getVariantCount() > 0) {
                                                        isAnyVariantFound = true;
                                                        productisLimited = false;
                                                    }
                                                    if (productisLimited) {
                                                        item.cartQuantity = qty.intValue();
                                                        if (item.getPromotion() != null) {
                                                            Double totalAmount = (double) qty.intValue() * item.getCostAfterDiscount();
                                                            FrontEngine.getInst().getItemCart().setTotalAmount(totalAmount, true);
                                                        } else {
                                                            Double totalAmount = (double) qty.intValue() * item.getCents();
                                                            FrontEngine.getInst().getItemCart().setTotalAmount(totalAmount, true);
                                                        }
                                                        if (item.getColorList().size() > 0) {
                                                            for (int j = 0; j < item.getColorList().size(); j++) {
                                                                if (item.getColorList().get(j).getName().equals(invoiceItems1.colorVal)) {
                                                                    item.selectedColor = item.getColorList().get(j);
                                                                    break;
                                                                }
                                                            }
                                                        }
                                                        if (item.getSizeList().size() > 0) {
                                                            for (int j = 0; j < item.getSizeList().size(); j++) {
                                                                if (item.getSizeList().get(j).getName().equals(invoiceItems1.sizeVal)) {
                                                                    item.selectedSize = item.getSizeList().get(j);
                                                                    break;
                                                                }
                                                            }
                                                        }

                                                        String key = item.getQueryId();

                                                        if (item.selectedColor != null) {
                                                            key = key + '-' + item.selectedColor.getId();
                                                        }
                                                        if (item.selectedSize != null) {
                                                            key = key + '-' + item.selectedSize.getId();
                                                        }
                                                        itemArrayList.put(key, item.clone());
                                                    }
                                                }
                                            }

                                            if (itemArrayList.size() > 0) {
                                                FrontEngine.getInst().getItemCart().setItemArrayList(itemArrayList);
                                            }
                                        }
                                    }
                                } else {
                                    // With neither a selected address nor a current position, the
                                    // user is asked to pick an address, and the response ends
                                    // without any success or error callback.
                                    String okBtnTxt = this.presenter.context.getResources().getString(R.string.ok);
                                    String description = this.presenter.context.getResources().getString(R.string.select_address_to_see_stores);
                                    CustomDialog alertDialog = new CustomDialog(this.presenter.context, okBtnTxt, "", "", description);
                                    alertDialog.show();
                                    return;
                                }

                            }
                        }
                        // storeIsInRadius is true on every path that gets here, because the only
                        // false result returns early. The map may be empty if no line was added,
                        // and it is still sent as a success.
                        if (storeIsInRadius) {
                            ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onSuccessResponse(itemArrayList, isAnyVariantFound);
                        }
                    } else {
                        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponseInvoiceItemsResponse();
                    }

                } catch (JSONException e) {
                    // Reached when products is missing or one of its entries is not a JSON object;
                    // entries already stored in the cart stay there.
                    e.printStackTrace();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.JSON_EXCEPTION, error);
                }

            } else {
                ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
                ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
            }
        } else {
            ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
            //Failure
            ResponseBody errorBody = response.errorBody();
            // string() consumes the body, so it is read once. With no error body at all,
            // REPONSE_BODY_NULL is reported with the generic text.
            if (errorBody != null) {

                try {
                    String resposeString = null;
                    resposeString = errorBody.string();
                    JSONObject jsonObject = new JSONObject(resposeString);
                    // An error object's message is used first, then error as a string, then a
                    // top-level message; an error value that is neither object nor string throws
                    // to the outer catch.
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
                    // Status 419 shows an alert with the resolved text, and its OK dismisses the
                    // alert and logs the user out; every other status reports NO_RECORDS with that
                    // text.
                    if (response.raw().code() == 419) {
                        CustomDialog alertDialog = new CustomDialog(this.presenter.context, 0, this.presenter.context.getString(R.string.ok), "", this.presenter.context.getString(R.string.alert), error);
                        alertDialog.setConfirmClickListener(new CustomDialog.OnCustomClickListener() {
                            @Override
                            public void onClick(CustomDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                                Utils.logoutUser(FetchProductsCallback.this.presenter.context);

                            }
                        });
                        alertDialog.show();

                        return;
                    } else {
                        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.NO_RECORDS, error);

                        return;
                    }
                } catch (JSONException e) {
                    // An error body that cannot be parsed or read reports REPONSE_BODY_NULL with
                    // the generic text.
                    e.printStackTrace();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
                } catch (IOException e) {
                    e.printStackTrace();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
                    ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
                }
            } else {
                ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
            }
        }

    }

    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).hideProgress();
        // Transport failures such as no connection or a timeout are reported like an empty body,
        // with the generic text.
        String error = this.presenter.context.getResources().getString(R.string.alert_network_error);

        ((OrderSummaryActivity) this.presenter.orderOnTheWayView).onErrorResponse(Constants.ErrorTypes.REPONSE_BODY_NULL, error);
    }
}
