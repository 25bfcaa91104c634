/*
 * Builds one order's invoice from a JSON object. Each known key is copied into a public field only
 * when present, so absent keys keep the declared defaults. Nested arrays and objects go to the
 * constructors of InvoiceItem, StatusModel, Merchant, Payment, LocationCoordinate, AddressModel
 * and ZappMan. A JSONException at any key stops parsing at that point and is only printed, so the
 * caller still gets the partly filled object. A few getters fill in defaults when they are read.
 */
package com.app.zapp.models;

import java.io.Serializable;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Invoice implements Serializable {
    /**
     * Kept fixed so that serialized invoices stay readable while this number is unchanged;
     * changing it makes earlier serialized forms fail to load.
     */
    private static final long serialVersionUID = 423947065689069686L;
    public String queryId = "";
    public String orderID = "";
    public String shortOrderId = "";
    public double discount = 0.00;
    public double itemDiscount = 0.00;
    public double voucherDiscount = 0.00;
    public double paybleAmount = 0.00;
    public double taxApplicable = 0.00;
    public double subTotalAmount = 0.00;
    public double amountWithoutDiscount = 0.00;
    public String reasonOfCancel = "";
    public String currency = "";
    public String status = "";
    public String invoiceType = "";
    public String checkoutType = "";
    public String createdTime = "";
    public String createdDate = "";
    /**
     * Stays null on an invoice made with the no-argument constructor; the JSON constructor
     * replaces it with an empty map before any key is read.
     */
    public LinkedHashMap<String, InvoiceItem> invoiceItems = null;

    /**
     * Replaced only when status_and_time has at least one entry. Entries are keyed by status, so a
     * repeated status keeps its first position but holds the later entry's data.
     */
    public LinkedHashMap<String, StatusModel> statusTimeHash = new LinkedHashMap<>();
    public Merchant merchant = null;
    public Payment payment = null;
    /**
     * Kept as text; getDriverTip turns an empty value into "0" when it is read.
     */
    public String driverTip = "0";
    public String pickupAddress = "";
    public LocationCoordinate merchantCoordinates = null;
    public AddressModel deliveryAddress = null;
    public ZappMan zappMan = null;
    public Double serviceFee = 0.00;
    public Double deliveryFeeValue = 0.00;
    public boolean showVouchers = false;
    public boolean isRatingSubmitted = false;


    /**
     * Every read is guarded by has, so a missing key is harmless. A key that is present with the
     * wrong type throws JSONException, and every key after it in this order is then skipped.
     */
    public Invoice(JSONObject OrderObj) {
        try {
            // Created first, so the map is non-null even if a later read throws.
            invoiceItems = new LinkedHashMap<String, InvoiceItem>();

            if(OrderObj.has("order_id")) {
                orderID = OrderObj.getString("order_id");
            }

            if(OrderObj.has("short_order_id")) {
                shortOrderId = OrderObj.getString("short_order_id");
            }
            if(OrderObj.has("query_id")) {
                queryId = OrderObj.getString("query_id");
            }

            if (OrderObj.has("cents")) {
                OrderObj.getDouble("cents");
            }

            if (OrderObj.has("payble_amount")) {
                paybleAmount = OrderObj.getDouble("payble_amount");
            }

            if (OrderObj.has("tax_applicable")) {
                taxApplicable = OrderObj.getDouble("tax_applicable");
            }

            if (OrderObj.has("amount_without_discount")) {
                amountWithoutDiscount = OrderObj.getDouble("amount_without_discount");
            }

            if (OrderObj.has("sub_total_amount")) {
                subTotalAmount = OrderObj.getDouble("sub_total_amount");
            }

            if (OrderObj.has("reason_of_cancel")) {
                reasonOfCancel = OrderObj.getString("reason_of_cancel");
            }
            if (OrderObj.has("currency")) {
                currency = OrderObj.getString("currency");
            }
            if (OrderObj.has("show_vouchers")) {
                showVouchers = OrderObj.getBoolean("show_vouchers");
            }

            if (OrderObj.has("code")) {
                OrderObj.getString("code");
            }

            if(OrderObj.has("qr_code_url")) {
                OrderObj.getString("qr_code_url");
            }

            if (OrderObj.has("status")) {
                status = OrderObj.getString("status");
            }

            if (OrderObj.has("invoice_type")) {
                invoiceType = OrderObj.getString("invoice_type");
            }

            if (OrderObj.has("checkout_type")) {
                checkoutType = OrderObj.getString("checkout_type");
            }

            if (OrderObj.has("created_date")) {
                createdDate = OrderObj.getString("created_date");
            }

            if (OrderObj.has("rating")) {
                // getBoolean accepts a JSON boolean or the strings true and false. Any other
                // value, such as a number, throws and ends parsing here.
                isRatingSubmitted = OrderObj.getBoolean("rating");
            }
            if (OrderObj.has("created_time")) {
                createdTime = OrderObj.getString("created_time");
            }

            if (OrderObj.has("invoice_items")) {
                JSONArray itemArray = OrderObj.getJSONArray("invoice_items");
                // An empty array leaves the map empty.
                if (itemArray.length() > 0) {
                    for (int j = 0; j < itemArray.length(); j++) {

                        JSONObject itemObj = itemArray.getJSONObject(j);
                        InvoiceItem item = new InvoiceItem(itemObj);
                        // Keyed by each item's queryId. Two items with the same query id end up as
                        // one entry: it holds the later item but keeps the earlier one's position.
                        invoiceItems.put(item.queryId, item);
                    }
                }
            }

            if (OrderObj.has("status_and_time")) {
                JSONArray itemArray = OrderObj.getJSONArray("status_and_time");
                if (itemArray.length() > 0) {
                    // A fresh map replaces the default only for a non-empty array; an empty array
                    // keeps the default empty map.
                    statusTimeHash = new LinkedHashMap<String, StatusModel>();
                    for (int j = 0; j < itemArray.length(); j++) {

                        JSONObject itemObj = itemArray.getJSONObject(j);
                        StatusModel statusModel = new StatusModel(itemObj);
                        statusTimeHash.put(statusModel.status, statusModel);
                    }
                }
            }

            if (OrderObj.has("merchant")) {
                JSONObject merchantObj = OrderObj.getJSONObject("merchant");
                merchant = new Merchant(merchantObj);
            }

            if (OrderObj.has("payments")) {
                JSONArray Pay = OrderObj.getJSONArray("payments");
                if (Pay.length() > 0) {
                    // Only the most recent payment is kept
                    JSONObject JS = Pay.getJSONObject(Pay.length() - 1);
                    // For a payments array of length 3, only index 2 is parsed, so errors in
                    // earlier entries cannot stop parsing.
                    payment = new Payment(JS);
                    if (JS.has("query_id")) {
                        String PQueryId = JS.getString("query_id");
                    }

                }

            }

            if (OrderObj.has("merchant_coordinates")) {
                JSONObject merchantCoordinatesObj = OrderObj.getJSONObject("merchant_coordinates");
                merchantCoordinates = new LocationCoordinate(merchantCoordinatesObj);
            }

            if (OrderObj.has("customer_coordinates")) {
                JSONObject customerCoordinatesObj = OrderObj.getJSONObject("customer_coordinates");
                LocationCoordinate customerCoordinates = new LocationCoordinate(customerCoordinatesObj);
            }

            if (OrderObj.has("delivery_address")) {
                JSONObject addressObj = OrderObj.getJSONObject("delivery_address");
                deliveryAddress = new AddressModel(addressObj);
            }

            if (OrderObj.has("zapp_man")) {
                JSONObject zapymanObj = OrderObj.getJSONObject("zapp_man");
                zappMan = new ZappMan(zapymanObj);
            }

            if (OrderObj.has("driver_tip")) {
                driverTip = OrderObj.getString("driver_tip");
            }

            if (OrderObj.has("pickup_address")) {
                pickupAddress = OrderObj.getString("pickup_address");
            }
            if (OrderObj.has("service_fee")) {
                serviceFee = OrderObj.getDouble("service_fee");
            }
            if (OrderObj.has("delivery_fee")) {
                deliveryFeeValue = OrderObj.getDouble("delivery_fee");
            }
            // The three discount keys are read last, so a failure at any earlier key leaves all
            // three at zero.
            if (OrderObj.has("discount")) {
                discount = OrderObj.getDouble("discount");
            }
            if (OrderObj.has("items_discount")) {
                itemDiscount = OrderObj.getDouble("items_discount");
            }
            if (OrderObj.has("voucher_discount")) {
                voucherDiscount = OrderObj.getDouble("voucher_discount");
            }
        } catch (JSONException e) {
            // Parsing stops at the failing key and the constructor returns normally. Fields read
            // before the failure keep their values; all later ones stay at their defaults.
            e.printStackTrace();
        }
    }

    /**
     * Leaves every field at its default, including null invoiceItems, merchant, payment and
     * deliveryAddress.
     */
    public Invoice() {
    }

    public final String getQueryId() {
        return queryId;
    }

    public final String getCurrency() {
        return currency;
    }

    public final String getStatus() {
        return status;
    }

    public final String getCreatedDate() {
        return createdDate;
    }

    public final String getCreatedTime() {
        return createdTime;
    }

    public final double getSubTotalAmount() {
        return subTotalAmount;
    }

    public final LocationCoordinate getMerchantCoordinates() {
        // Creates and stores an empty coordinate on first call when none was parsed, so callers
        // never get null and later calls return the same object.
        if(merchantCoordinates == null){
            merchantCoordinates = new LocationCoordinate();
        }
        return merchantCoordinates;
    }

    public final String getDriverTip() {
        // Stores "0" back into the field, so later reads also see "0" instead of the empty value.
        if(driverTip.equals("")){
            driverTip = "0";
        }
        return driverTip;
    }
}
