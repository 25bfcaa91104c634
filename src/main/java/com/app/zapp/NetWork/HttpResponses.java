/*
 * Builds the JSON bodies that callers send to the backend. Each builder creates a new Gson
 * JsonObject, copies its arguments under fixed snake_case keys and returns it. Some builders nest
 * their fields under a wrapper key such as "user", "address" or "invoice". No builder reads or
 * keeps shared state, so they can be called in any order. The two static fields only supply an
 * object for the builders that are instance methods.
 */
package com.app.zapp.NetWork;

import com.app.zapp.models.Item;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * Request-body builders for the login, sign-up, OTP, address, cart, order, payment and
 * notification endpoints, plus a lazily created shared instance.
 */
public final class HttpResponses {
    /**
     * Created eagerly when the class loads. It is a different object from the one getInstance
     * lazily stores in singleton.
     */
    public static final HttpResponses INSTANCE=new HttpResponses();

    /**
     * Null until the first getInstance call fills it. Being public and not final, any code can
     * also reassign it.
     */
    public static HttpResponses singleton;

    /**
     * Produces a flat body with the login id, password and app version, plus "os" always set to
     * "android".
     */
    public static JsonObject userLoginJson(String phone, String password,String appVersion){
        JsonObject jo = new JsonObject();
        jo.addProperty("login_id", phone);
        jo.addProperty("password", password);
        jo.addProperty("app_version",appVersion);
        jo.addProperty("os", "android");
        return jo;
    }

    /**
     * The fields are nested under "user". Email and dob are always sent as empty strings, so only
     * the password and full name vary between calls.
     */
    public static JsonObject userSignUp(String pass, String fullName){
        JsonObject clientObj= new JsonObject();
        JsonObject jo = new JsonObject();
        clientObj.addProperty("email", "");
        clientObj.addProperty("password", pass);
        clientObj.addProperty("full_name", fullName);
        clientObj.addProperty("dob", "");
        jo.add("user", clientObj);
        return jo;
    }
    /**
     * Returns {"query_id": ..., "address": {...}}. lat and lng go in as JSON numbers under the
     * keys "lat" and "long".
     */
    public static JsonObject createAddress(String mName, String blgName, String streetName,
                                           String district, String floorNo, String aptNo,
                                           String landmark, double lat, double lng,
                                           String description, String type, String queryID) {
        JsonObject jo = new JsonObject();
        JsonObject address = new JsonObject();
        address.addProperty("name", mName);
        address.addProperty("building", blgName);
        address.addProperty("street", streetName);
        address.addProperty("floor", floorNo);
        address.addProperty("room", aptNo);
        address.addProperty("landmark", landmark);
        address.addProperty("lat", lat);
        address.addProperty("long", lng);
        address.addProperty("district",district);
        address.addProperty("description",description);
        // equals is called on queryID and type, so both must be non-null. An empty queryID omits
        // "query_id", leaving a body with only "address".
        if (!queryID.equals("")){
            jo.addProperty("query_id",queryID);
        }
        // Unlike query_id, "type" goes inside the address object, and it is skipped when empty.
        if (!type.equals("")) {
            address.addProperty("type", type);
        }
        jo.add("address", address);
        return jo;
    }

    /** Body of verify_mobile_otp: the code the user typed. */
    public JsonObject getOTPMobile(String otp) {
        JsonObject jo = new JsonObject();
        jo.addProperty("otp", otp);
        return jo;
    }

    /** Body of activate_address: the address made the active one. */
    public JsonObject SELECT_ADDRESS_REQ(String queryID) {
        JsonObject jo = new JsonObject();
        jo.addProperty("query_id", queryID);
        return jo;
    }

    /** Body of the cash and wallet payments: which invoice is paid, through which channel. */
    public JsonObject payInvoiceIntent(String invoiceQueryId, String channelQueryId) {
        JsonObject jo = new JsonObject();
        jo.addProperty("invoice_query_id", invoiceQueryId);
        jo.addProperty("channel_query_id", channelQueryId);
        return jo;
    }

    /**
     * Gson's addProperty stores a null reason as JSON null rather than skipping the key.
     */
    public JsonObject getOrderCancelReasonPostData(String reason) {
        JsonObject jo = new JsonObject();
        jo.addProperty("reason", reason);
        return jo;
    }

    /**
     * The id is written as a JSON number, not a string.
     */
    public JsonObject getMarktReadObject(int id) {
        JsonObject jo = new JsonObject();
        jo.addProperty("id", id);
        return jo;
    }

    /**
     * Body of the invoice creation from the cart: each item's product, quantity, instruction, chosen
     * variant options, size and colour under "invoice", with the store of the items when there is
     * one.
     */
    public JsonObject getAddItemToCartInvoiceParams(Map<String, Item> cart) {
        JsonObject jo = new JsonObject();
        JsonObject invoice = new JsonObject();
        JsonArray items = new JsonArray();
        // Ends up holding the merchant of the last item iterated. With an empty cart it stays "",
        // and organization_query_id is omitted.
        String merchantQueryId = "";
        // The order of invoice_items_attributes follows the iteration order of the Map
        // implementation passed in.
        for (Item item : cart.values()) {
            JsonObject itemObject = new JsonObject();
            itemObject.addProperty("product_query_id", item.queryId);
            itemObject.addProperty("quantity", item.cartQuantity);
            itemObject.addProperty("instruction", item.instructions);
            // The key is added only when at least one option is chosen. A null or empty list sends
            // no key rather than an empty array.
            if (item.selectedVariants != null && item.selectedVariants.size() > 0) {
                JsonArray variants = new JsonArray();
                for (Integer id : item.selectedVariants) {
                    variants.add(id);
                }
                itemObject.add("variant_option_ids", variants);
            }
            if (item.selectedSize != null) {
                itemObject.addProperty("size", item.selectedSize.name);
            }
            if (item.selectedColor != null) {
                itemObject.addProperty("color", item.selectedColor.name);
            }
            items.add(itemObject);
            // This is overwritten on every pass. For example, items from store A and then store B
            // send only B's id.
            merchantQueryId = item.merchantQueryId;
        }
        invoice.add("invoice_items_attributes", items);
        // Both null and "" leave out the organization, so the invoice then carries only its items.
        if (merchantQueryId != null && !merchantQueryId.equals("")) {
            invoice.addProperty("organization_query_id", merchantQueryId);
        }
        jo.add("invoice", invoice);
        return jo;
    }

    /**
     * Creates and caches an instance on the first call, and later calls return that same object.
     */
    public static HttpResponses getInstance() {
        if(singleton==null){
            singleton = new HttpResponses();
        }
        return singleton;
    }
}
