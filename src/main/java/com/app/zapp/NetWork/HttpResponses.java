package com.app.zapp.NetWork;

import com.google.android.gms.internal.measurement.zznn;
import com.google.android.gms.measurement.internal.zzdq;
import com.google.android.gms.measurement.internal.zzdu;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Request-body builders for the login, sign-up and address endpoints, plus a lazily created shared
 * instance that also serves as a zzdq provider.
 */
public final class HttpResponses implements zzdq {
    public static final HttpResponses INSTANCE=new HttpResponses();

    /**
     * Separate from INSTANCE: getInstance() fills this lazily with no locking, so two threads
     * racing on the first call can each create an object.
     */
    public static HttpResponses singleton;

    public static JsonObject userLoginJson(String phone, String password,String appVersion){
        JsonObject jo = new JsonObject();
        jo.addProperty("login_id", phone);
        jo.addProperty("password", password);
        jo.addProperty("app_version",appVersion);
        // The platform value is fixed here, so callers supply only credentials and the app
        // version.
        jo.addProperty("os", "android");
        return jo;
    }

    public static JsonObject userSignUp(String pass, String fullName){
        JsonObject clientObj= new JsonObject();
        JsonObject jo = new JsonObject();
        // Email and date of birth are always sent as empty strings, so the server receives the
        // keys even though sign-up collects neither value.
        clientObj.addProperty("email", "");
        clientObj.addProperty("password", pass);
        clientObj.addProperty("full_name", fullName);
        clientObj.addProperty("dob", "");
        // The fields are nested under a "user" object rather than placed at the top level.
        jo.add("user", clientObj);
        return jo;
    }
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
        // An empty queryID leaves "query_id" off the top-level object. A null queryID or type
        // throws a NullPointerException, so callers pass "" when there is no value.
        if (!queryID.equals("")){
            jo.addProperty("query_id",queryID);
        }
        // "type" goes inside the address object, unlike query_id, and is also omitted when empty.
        if (!type.equals("")) {
            address.addProperty("type", type);
        }
        jo.add("address", address);
        return jo;
    }

    public static HttpResponses getInstance() {
        if(singleton==null){
            singleton = new HttpResponses();
        }
        return singleton;
    }

    @Override
    public Object zza() {
        // Reading the field forces zzdu's class initialization
        List list = zzdu.zzav;
        return zznn.zza.zza().zzq();
    }
}
