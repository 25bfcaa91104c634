/*
 * Drives the splash screen's sign-in by sending one Retrofit request per attempt and reporting the
 * outcome to the SplashView. anonymousLogin and login both turn the reply into a User plus
 * configuration maps. They do this by re-serialising the body with gson and parsing it as a
 * JSONObject, then storing the User, its session token and the saved address on
 * FrontEngine.ourInstance. Each also starts Firestore reads whose listeners later fill
 * FrontEngine's restricted-area and delivery-time lists. login additionally registers the
 * credentials through createAccount and waits for a promotions request before calling loginSucces,
 * while anonymousLogin calls guestLoginSuccess as soon as the session is stored. Results are kept
 * in FrontEngine and ApiResponsesSingelton rather than in this object.
 */
package com.app.zapp.ui.splashVP;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.ApiResponsesSingelton;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.BannerPromotion;
import com.app.zapp.models.DynamicDeliveryTimeRanges;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.OperationalParameters;
import com.app.zapp.models.RestrictedAreas;
import com.app.zapp.models.User;
import com.app.zapp.utils.FrontEngine;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Keeps no per-login state of its own; everything it learns from a response is written to
 * FrontEngine, ApiResponsesSingelton or the AccountManager, and outcomes are reported only through
 * the SplashView callbacks.
 */
public final class SplashPresenterImpl {

    /**
     * Used for string resources, preference-free header building and AccountManager access; it is
     * captured by every asynchronous callback, so it must stay valid until those callbacks finish.
     */
    public final Context context;
    /**
     * Receives every outcome: hideProgress, loginError, oldVersionError, guestLoginSuccess and
     * loginSucces are the only ways results leave this class.
     */
    public final SplashView splashView;

    /**
     * Client built on FrontEngine.ApiUrl; only login uses it.
     */
    public final APIService apiService;
    /**
     * Client built on FrontEngine.ApiUrlV2; anonymous login and the promotions request use it.
     */
    public final APIService apiServiceV2;

    /**
     * Name of the Firestore collection that holds the restricted-areas and dynamic-delivery-time
     * documents, read once in the constructor from FrontEngine.getFirebaseString().
     */
    public String collectionPath = "";
    /**
     * Converts the generic Object body of a successful response back into JSON text so org.json
     * can parse it; pretty printing only changes whitespace and has no effect on the parsed
     * values.
     */
    public Gson gson = null;
    /**
     * Firestore handle used for the document reads started after a successful login.
     */
    public final FirebaseFirestore db;

    /**
     * Builds both API clients, the gson converter and the Firestore handle up front, so the login
     * methods can be called right away without further setup.
     */
    public SplashPresenterImpl(SplashView splashView, Context context) {
        this.splashView = splashView;
        this.context = context;
        // Both services are created eagerly, even though each login path uses only one of them for
        // its main call.
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);

        GsonBuilder builder = new GsonBuilder();
        builder.setPrettyPrinting();
        this.gson = builder.create();
        this.db = FirebaseFirestore.getInstance();
        // Read once here, so a change to the FrontEngine value after construction is not seen by
        // this presenter.
        this.collectionPath = FrontEngine.getFirebaseString();
    }

    /**
     * Logs in as a guest user and loads the session data.
     *
     * @param sp preferences holding the saved address
     */
    public final void anonymousLogin(final SharedPreferences sp) {

        // Header map is built once for this request; the promotions request in login builds its
        // own copy later.
        HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(this.context, true);
        // The callback runs asynchronously, so this method returns before any view method is
        // called.
        this.apiServiceV2.loginAnonymous(headers).enqueue(new Callback<Object>() {
            // Starts empty and is set to the generic network error string before any view call
            // that reports a failure, so the view never receives an empty string from these paths.
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                // An unsuccessful HTTP status is handled here; a 2xx reply whose JSON carries an
                // "error" key is handled further down instead.
                if (!response.isSuccessful()) {
                    splashView.hideProgress();
                    message = context.getString(R.string.alert_network_error);
                    int responseCode = response.raw().code();
                    // Server errors (5xx) and a 408 timeout show the maintenance dialog and skip
                    // loginError, so the view gets only hideProgress in that case.
                    if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                        FrontEngine.ourInstance.showMaintenanceDialog(context);
                    } else {

                        // The error body is read to find a server-supplied text; if it is absent
                        // or unparsable, the generic network error string stays in message.
                        ResponseBody responseBody = response.errorBody();
                        if (responseBody != null) {
                            try {
                                // Accepts two shapes: {"error":{"message":"Invalid phone"}} yields
                                // "Invalid phone", and {"message":"Blocked"} yields "Blocked"; any
                                // other shape leaves the generic text.
                                JSONObject jObjError = new JSONObject(responseBody.string());
                                if (jObjError.has("error")) {
                                    JSONObject errorObj = jObjError.getJSONObject("error");
                                    message = errorObj.getString("message");
                                } else if (jObjError.has("message")) {
                                    message = jObjError.getString("message");
                                }
                            } catch (JSONException ex) {
                                ex.printStackTrace();
                                splashView.loginError(message);
                            } catch (IOException e1) {
                                e1.printStackTrace();
                                splashView.loginError(message);
                            }
                        }
                        // Reached for every non-maintenance error status, whether or not a server
                        // message was found.
                        splashView.loginError(message);
                    }

                } else {
                    // A successful status with no body is treated as a network error in the else
                    // branch below.
                    Object myResponse = response.body();
                    if (myResponse != null) {
                        // Round-trips the body through JSON text because org.json needs a string;
                        // any JSONException from here to the end of the try block is turned into
                        // loginError with the generic text.
                        String responseData = gson.toJson(myResponse);
                        JSONObject response_object = null;
                        try {
                            response_object = new JSONObject(responseData);
                            // A 2xx reply can still carry an application error; its message goes
                            // to oldVersionError rather than loginError, and no user state is
                            // stored.
                            if (response_object.has("error")) {
                                JSONObject errorObj = response_object.getJSONObject("error");
                                message = errorObj.getString("message");
                                splashView.hideProgress();
                                splashView.oldVersionError(message);
                            } else {
                                // The "user" object is required; if it is missing, getJSONObject
                                // throws and the catch below reports a network error.
                                JSONObject userObj = response_object.getJSONObject("user");
                                User user = new User(userObj);

                                if (response_object.has("show_fashion_on_home")) {
                                    response_object.getBoolean("show_fashion_on_home");
                                }

                                JSONObject enabledFeatureJson = null;
                                // When "enabled_features" is present, every key read below must
                                // exist and be a boolean, otherwise getBoolean throws and the
                                // whole login is reported as failed.
                                if (response_object.has("enabled_features")) {
                                    enabledFeatureJson = new JSONObject();
                                    enabledFeatureJson = response_object.getJSONObject("enabled_features");
                                }
                                if (enabledFeatureJson != null) {
                                    enabledFeatureJson.getBoolean("show_fashion_on_home");
                                    enabledFeatureJson.getBoolean("card_payments");
                                    // Only card_payments_v2 is kept; it becomes the static
                                    // FrontEngine.showCardPaymentsV2 flag used by other screens.
                                    FrontEngine.showCardPaymentsV2 = enabledFeatureJson.getBoolean("card_payments_v2");
                                    enabledFeatureJson.getBoolean("rider_order_chat");
                                    enabledFeatureJson.getBoolean("ride_hailing");
                                }
                                // Set only when the key is present, so without it the flag keeps
                                // whatever value it had before this login.
                                if (response_object.has("show_psl_2021")) {
                                    FrontEngine.showPSLFromLogin = response_object.getBoolean("show_psl_2021");
                                }

                                // A missing nickname is derived from the first word of the full
                                // name, for example "Sara Ahmed Khan" gives "Sara"; a one-word
                                // name leaves the nickname empty.
                                if (TextUtils.isEmpty(user.getNickname())) {
                                    if (user.fullName.contains(" ")) {
                                        user.nickname = user.fullName.split(" ")[0];
                                    }
                                }

                                // Builds a map keyed by each entry's identifier; with duplicate
                                // identifiers the later entry replaces the earlier one, and an
                                // empty array leaves the user's map untouched.
                                if (response_object.has("global_system_configuration")) {
                                    JSONArray globalSystemConfigJSONArray = response_object.getJSONArray("global_system_configuration");
                                    if (globalSystemConfigJSONArray.length() > 0) {
                                        HashMap<String, GlobalSysConfiguration> globalSysConfigMap = new HashMap<>();
                                        for (int i = 0; i < globalSystemConfigJSONArray.length(); i++) {
                                            JSONObject globalSysVar = globalSystemConfigJSONArray.getJSONObject(i);
                                            GlobalSysConfiguration configuration = new GlobalSysConfiguration(globalSysVar);
                                            globalSysConfigMap.put(configuration.identifier, configuration);
                                        }
                                        user.globalSysConfigurationWeakHashMap = globalSysConfigMap;
                                    }
                                }


                                // The LinkedHashMap keeps the server's order so positions can be
                                // numbered from it.
                                if (response_object.has("industry_type")) {
                                    JSONArray globalSystemConfigJSONArray = response_object.getJSONArray("industry_type");
                                    if (globalSystemConfigJSONArray.length() > 0) {
                                        // If two entries share an identifier, the later
                                        // configuration replaces the earlier value but keeps the
                                        // earlier slot, so positions count distinct identifiers
                                        // only.
                                        LinkedHashMap<String, GlobalSysConfiguration> globalSysConfigMap = new LinkedHashMap<>();
                                        for (int i = 0; i < globalSystemConfigJSONArray.length(); i++) {
                                            JSONObject globalSysVar = globalSystemConfigJSONArray.getJSONObject(i);
                                            GlobalSysConfiguration configuration = new GlobalSysConfiguration(globalSysVar);
                                            globalSysConfigMap.put(configuration.identifier, configuration);
                                        }
                                        user.industryTypes = globalSysConfigMap;
                                        ArrayList<GlobalSysConfiguration> list = new ArrayList<>(globalSysConfigMap.values());
                                        // The static map is replaced rather than cleared, and it
                                        // is rebuilt only when the array is non-empty.
                                        FrontEngine.industuryPositionHashmap = new HashMap<>();
                                        for (int i = 0; i < list.size(); i++) {
                                            // Positions are 1-based in server order: for ids 7, 3
                                            // and 9 arriving in that order, the map becomes 7→1,
                                            // 3→2, 9→3.
                                            FrontEngine.industuryPositionHashmap.put(list.get(i).id, i + 1);
                                        }
                                    }
                                }
                                // Optional; without it user.operationalParameters keeps whatever
                                // value the User constructor gave it.
                                if (response_object.has("operational_parameters")) {
                                    JSONObject operationalParams = response_object.getJSONObject("operational_parameters");
                                    OperationalParameters operationalParameters = new OperationalParameters(operationalParams);
                                    user.operationalParameters = operationalParameters;
                                }
                                // The User becomes the app-wide session user before the saved
                                // address is attached, so the next lines write through
                                // FrontEngine.ourInstance.user.
                                FrontEngine.ourInstance.user = user;
                                String add = sp.getString("ADDRESS", "");
                                // With nothing stored under "ADDRESS", the default empty string
                                // makes Gson return null, so selectedAddress is null until the
                                // user picks an address.
                                AddressModel addressmodel = new Gson().fromJson(add, AddressModel.class);
                                FrontEngine.ourInstance.user.selectedAddress = addressmodel;
                                // Copies the token to FrontEngine so later requests can read it
                                // without going through the user object.
                                FrontEngine.ourInstance.SESSION_KTB_TOKEN = user.session_ktb_token;

                                // File for Restricted Area
                                db.collection(collectionPath).document("restricted-areas")
                                        .get()
                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                            @Override
                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                // getData() is null when the document does not
                                                // exist; that case is only logged and the shared
                                                // list keeps its previous value.
                                                if (documentSnapshot.getData() != null) {

                                                    ArrayList<RestrictedAreas> restrictedAreas = new ArrayList<>();
                                                    // "values" is read as a list of field maps, each
                                                    // converted to a JSONObject so the RestrictedAreas
                                                    // constructor can parse it the same way it parses
                                                    // API JSON.
                                                    ArrayList<Map<String, String>> myData = (ArrayList<Map<String, String>>) documentSnapshot.getData().get("values");
                                                    // An empty list leaves
                                                    // FrontEngine.ourInstance.restrictedAreas unchanged
                                                    // instead of clearing it.
                                                    if (myData.size() > 0) {
                                                        for (int i = 0; i < myData.size(); i++) {
                                                            JSONObject newArea = new JSONObject((Map) myData.get(i));
                                                            RestrictedAreas temp = new RestrictedAreas(newArea);
                                                            restrictedAreas.add(temp);
                                                        }
                                                        // Assigned only after the whole list is built, so
                                                        // readers never see a partly filled list from this
                                                        // listener.
                                                        FrontEngine.ourInstance.restrictedAreas = restrictedAreas;
                                                    }
                                                } else {
                                                    Log.d("AppSignatureHashHelper", "No such document");
                                                }
                                            }
                                        });


                                // File for dynamic delivery time
                                db.collection(collectionPath).document("dynamic-delivery-time")
                                        .get()
                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                            @Override
                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                if (documentSnapshot.getData() != null) {

                                                    // Same conversion as for restricted areas, producing
                                                    // the delivery time ranges from the "values" list of
                                                    // this document.
                                                    ArrayList<DynamicDeliveryTimeRanges> dynamicDeliveryTimeRanges = new ArrayList<>();
                                                    ArrayList<Map<String, String>> myData = (ArrayList<Map<String, String>>) documentSnapshot.getData().get("values");
                                                    if (myData.size() > 0) {
                                                        for (int i = 0; i < myData.size(); i++) {
                                                            JSONObject newArea = new JSONObject((Map) myData.get(i));
                                                            DynamicDeliveryTimeRanges temp = new DynamicDeliveryTimeRanges(newArea);
                                                            dynamicDeliveryTimeRanges.add(temp);
                                                        }
                                                        // As with restricted areas, an empty "values" list
                                                        // keeps the previous ranges.
                                                        FrontEngine.ourInstance.dynamicDeliveryTimeRanges = dynamicDeliveryTimeRanges;
                                                    }
                                                } else {
                                                    Log.d("AppSignatureHashHelper", "No such document");
                                                }
                                            }
                                        });
                                // Runs before the Firestore listeners fire, because their results
                                // arrive asynchronously; the view is told of success while
                                // FrontEngine's restricted areas and delivery time ranges may
                                // still hold earlier values.
                                splashView.hideProgress();
                                splashView.guestLoginSuccess();
                                // File for Restricted Area
                                db.collection(collectionPath).document("restricted-areas")
                                        .get()
                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                            // The listeners registered here parse the same
                                            // documents in the same way and assign the same
                                            // FrontEngine fields as those above, so whichever
                                            // completes last sets the final value.
                                            @Override
                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                if (documentSnapshot.getData() != null) {

                                                    ArrayList<RestrictedAreas> restrictedAreas = new ArrayList<>();
                                                    ArrayList<Map<String, String>> myData = (ArrayList<Map<String, String>>) documentSnapshot.getData().get("values");
                                                    if (myData.size() > 0) {
                                                        for (int i = 0; i < myData.size(); i++) {
                                                            JSONObject newArea = new JSONObject((Map) myData.get(i));
                                                            RestrictedAreas temp = new RestrictedAreas(newArea);
                                                            restrictedAreas.add(temp);
                                                        }
                                                        FrontEngine.ourInstance.restrictedAreas = restrictedAreas;
                                                    }
                                                } else {
                                                    Log.d("AppSignatureHashHelper", "No such document");
                                                }
                                            }
                                        });


                                // File for dynamic delivery time
                                db.collection(collectionPath).document("dynamic-delivery-time")
                                        .get()
                                        .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                            // Parses the delivery time document exactly as the
                                            // earlier listener does and overwrites the same shared
                                            // field.
                                            @Override
                                            public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                if (documentSnapshot.getData() != null) {

                                                    ArrayList<DynamicDeliveryTimeRanges> dynamicDeliveryTimeRanges = new ArrayList<>();
                                                    ArrayList<Map<String, String>> myData = (ArrayList<Map<String, String>>) documentSnapshot.getData().get("values");
                                                    if (myData.size() > 0) {
                                                        for (int i = 0; i < myData.size(); i++) {
                                                            JSONObject newArea = new JSONObject((Map) myData.get(i));
                                                            DynamicDeliveryTimeRanges temp = new DynamicDeliveryTimeRanges(newArea);
                                                            dynamicDeliveryTimeRanges.add(temp);
                                                        }
                                                        FrontEngine.ourInstance.dynamicDeliveryTimeRanges = dynamicDeliveryTimeRanges;
                                                    }
                                                } else {
                                                    Log.d("AppSignatureHashHelper", "No such document");
                                                }
                                            }
                                        });
                            }

                        } catch (JSONException e) {
                            // Any parse failure after the body was received, including a missing
                            // "user" or a missing feature flag, ends as the generic network error.
                            e.printStackTrace();
                            splashView.hideProgress();
                            message = context.getString(R.string.alert_network_error);
                            splashView.loginError(message);
                        }
                    } else {
                        // A successful status with a null body counts as a failure.
                        splashView.hideProgress();
                        message = context.getString(R.string.alert_network_error);
                        splashView.loginError(message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                // Transport failures such as no connection or a timeout report the generic network
                // error text.
                splashView.hideProgress();
                message = context.getString(R.string.alert_network_error);
                splashView.loginError(message);
            }
        });
    }

    /**
     * Logs in with the given credentials and loads the user session.
     *
     * @param userName user name to log in with
     * @param password password to log in with
     * @param sp       preferences holding the saved address
     */
    public final void login(String userName, String password, SharedPreferences sp) {

        // A request is sent only when the user name and the password are both at least 6
        // characters long; for shorter or empty input this method returns without calling the
        // view.
        if (TextUtils.isEmpty(userName)) {
        } else if (userName.length() < 6) {
        } else if (TextUtils.isEmpty(password)) {
        } else if (password.length() < 6) {
        } else {
            // The request body is built from the credentials plus the app version string from
            // resources.
            HttpResponses responses = HttpResponses.getInstance();
            // Sending the version lets the server reply with an "error" object that is routed to
            // oldVersionError below.
            JsonObject paramsObject = responses.userLoginJson(userName, password, context.getResources().getString(R.string.version));
            HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(this.context, true);
            // Unlike anonymousLogin, this request goes through the first API client.
            this.apiService.login(paramsObject, headers).enqueue(new Callback<Object>() {

                // Starts empty and holds the text passed to loginError; each failure path sets it
                // to the generic network error first.
                String message = "";

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // Error statuses follow the same rules as in anonymousLogin, but hideProgress
                    // is not called on this path.
                    if (!response.isSuccessful()) {
                        message = context.getString(R.string.alert_network_error);
                        int responseCode = response.raw().code();
                        // 5xx and 408 responses show the maintenance dialog instead of an error
                        // message.
                        if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                            FrontEngine.ourInstance.showMaintenanceDialog(context);
                        } else {
                            // Prefers error.message, then a top-level message, and otherwise keeps
                            // the generic text.
                            ResponseBody responseBody = response.errorBody();
                            if (responseBody != null) {
                                try {
                                    JSONObject jObjError = new JSONObject(responseBody.string());
                                    if (jObjError.has("error")) {
                                        JSONObject errorObj = jObjError.getJSONObject("error");
                                        message = errorObj.getString("message");
                                    } else if (jObjError.has("message")) {
                                        message = jObjError.getString("message");
                                    }
                                } catch (JSONException ex) {
                                    ex.printStackTrace();
                                    splashView.loginError(message);
                                } catch (IOException e1) {
                                    e1.printStackTrace();
                                    splashView.loginError(message);
                                }
                            }
                            splashView.loginError(message);
                        }

                    } else {
                        // The success path mirrors anonymousLogin, with an added account
                        // registration and promotions request.
                        Object myResponse = response.body();
                        if (myResponse != null) {
                            String responseData = gson.toJson(myResponse);
                            JSONObject response_object = null;
                            try {
                                response_object = new JSONObject(responseData);
                                // An "error" key in a 2xx reply stops processing: nothing is
                                // stored, no account is created and no promotions are fetched.
                                if (response_object.has("error")) {
                                    JSONObject errorObj = response_object.getJSONObject("error");
                                    message = errorObj.getString("message");
                                    splashView.hideProgress();
                                    splashView.oldVersionError(message);
                                } else {
                                    // A reply without "user" throws here and ends in the catch
                                    // block as a network error.
                                    JSONObject userObj = response_object.getJSONObject("user");
                                    User user = new User(userObj);

                                    if (response_object.has("show_fashion_on_home")) {
                                        response_object.getBoolean("show_fashion_on_home");
                                    }

                                    JSONObject enabledFeatureJson = null;
                                    if (response_object.has("enabled_features")) {
                                        enabledFeatureJson = new JSONObject();
                                        enabledFeatureJson = response_object.getJSONObject("enabled_features");
                                    }
                                    // Each of these flags must be present as a boolean when
                                    // "enabled_features" exists, otherwise the login fails through
                                    // the catch block; only card_payments_v2 is stored.
                                    if (enabledFeatureJson != null) {
                                        enabledFeatureJson.getBoolean("card_payments");
                                        FrontEngine.showCardPaymentsV2 = enabledFeatureJson.getBoolean("card_payments_v2");
                                        enabledFeatureJson.getBoolean("rider_order_chat");
                                        enabledFeatureJson.getBoolean("ride_hailing");
                                    }
                                    if (response_object.has("show_psl_2021")) {
                                        FrontEngine.showPSLFromLogin = response_object.getBoolean("show_psl_2021");
                                    }

                                    if (TextUtils.isEmpty(user.getNickname())) {
                                        if (user.fullName.contains(" ")) {
                                            user.nickname = user.fullName.split(" ")[0];
                                        }
                                    }

                                    // Same configuration parsing as anonymousLogin: one entry per
                                    // identifier, and duplicates keep the last value.
                                    if (response_object.has("global_system_configuration")) {
                                        JSONArray globalSystemConfigJSONArray = response_object.getJSONArray("global_system_configuration");
                                        if (globalSystemConfigJSONArray.length() > 0) {
                                            HashMap<String, GlobalSysConfiguration> globalSysConfigMap = new HashMap<>();
                                            for (int i = 0; i < globalSystemConfigJSONArray.length(); i++) {
                                                JSONObject globalSysVar = globalSystemConfigJSONArray.getJSONObject(i);
                                                GlobalSysConfiguration configuration = new GlobalSysConfiguration(globalSysVar);
                                                globalSysConfigMap.put(configuration.identifier, configuration);
                                            }
                                            user.globalSysConfigurationWeakHashMap = globalSysConfigMap;
                                        }
                                    }


                                    // This path reads the "industry_types" key and assigns the
                                    // same 1-based positions into
                                    // FrontEngine.industuryPositionHashmap.
                                    if (response_object.has("industry_types")) {
                                        JSONArray globalSystemConfigJSONArray = response_object.getJSONArray("industry_types");
                                        if (globalSystemConfigJSONArray.length() > 0) {
                                            LinkedHashMap<String, GlobalSysConfiguration> globalSysConfigMap = new LinkedHashMap<>();
                                            for (int i = 0; i < globalSystemConfigJSONArray.length(); i++) {
                                                JSONObject globalSysVar = globalSystemConfigJSONArray.getJSONObject(i);
                                                GlobalSysConfiguration configuration = new GlobalSysConfiguration(globalSysVar);
                                                globalSysConfigMap.put(configuration.identifier, configuration);
                                            }
                                            user.industryTypes = globalSysConfigMap;
                                            ArrayList<GlobalSysConfiguration> list = new ArrayList<>(globalSysConfigMap.values());
                                            // Replaced only when the array is non-empty; otherwise
                                            // positions from an earlier login remain.
                                            FrontEngine.industuryPositionHashmap = new HashMap<>();
                                            for (int i = 0; i < list.size(); i++) {
                                                FrontEngine.industuryPositionHashmap.put(list.get(i).id, i + 1);
                                            }
                                        }
                                    }
                                    if (response_object.has("operational_parameters")) {
                                        JSONObject operationalParams = response_object.getJSONObject("operational_parameters");
                                        OperationalParameters operationalParameters = new OperationalParameters(operationalParams);
                                        user.operationalParameters = operationalParameters;
                                    }
                                    // The session user, saved address and token are stored before
                                    // createAccount and the promotions request, so both can rely
                                    // on them.
                                    FrontEngine.ourInstance.user = user;
                                    String add = sp.getString("ADDRESS", "");
                                    // No stored address yields null, as in anonymousLogin.
                                    AddressModel addressmodel = new Gson().fromJson(add, AddressModel.class);
                                    FrontEngine.ourInstance.user.selectedAddress = addressmodel;
                                    FrontEngine.ourInstance.SESSION_KTB_TOKEN = user.session_ktb_token;

                                    // Stores the credentials and session token in the system
                                    // account only after the server has accepted them.
                                    createAccount(userName, password, user.session_ktb_token);

                                    // Fetching promotions
                                    WeakHashMap<String, String> params = new WeakHashMap<>();
                                    HashMap<String, String> headers = FrontEngine.ourInstance.getHeaders(context, true);
                                    // The view is told of success only after this request
                                    // completes, whether it succeeds or fails, so the splash
                                    // screen waits for it.
                                    apiServiceV2.fetchPromotions(params, headers).enqueue(new Callback<Object>() {
                                        @Override
                                        public void onResponse(Call<Object> call, Response<Object> response) {
                                            // A non-2xx status or an empty body skips parsing but
                                            // still reaches loginSucces below.
                                            if (response.isSuccessful()) {
                                                Object myResponse = response.body();
                                                if (myResponse != null) {
                                                    String responseData = gson.toJson(myResponse);
                                                    JSONObject response_object = null;
                                                    try {
                                                        response_object = new JSONObject(responseData);
                                                        if (response_object.has("message")){
                                                            response_object.getString("message");
                                                        }
                                                        // Stays null until at least one promotion is parsed,
                                                        // which lets an empty reply leave the shared list
                                                        // untouched.
                                                        ArrayList<BannerPromotion> bannerPromotions = null;
                                                        if (response_object.has("banner_promotions")) {
                                                            JSONArray promotions_object = response_object.getJSONArray("banner_promotions");
                                                            if (promotions_object.length() > 0) {
                                                                bannerPromotions = new ArrayList<>();
                                                                for (int i = 0; i < promotions_object.length(); i++) {
                                                                    JSONObject promotionObj = promotions_object.getJSONObject(i);
                                                                    BannerPromotion promotion = new BannerPromotion(promotionObj);
                                                                    bannerPromotions.add(promotion);
                                                                }
                                                            }
                                                        }
                                                        // Image promotions are appended after the text
                                                        // promotions, so two of each gives a four-item list
                                                        // in that order.
                                                        if (response_object.has("banner_image_promotions")) {
                                                            JSONArray promotion_images_object = response_object.getJSONArray("banner_image_promotions");
                                                            if (promotion_images_object.length() > 0) {
                                                                // Created here only when "banner_promotions" was
                                                                // missing or empty.
                                                                if (bannerPromotions == null) {
                                                                    bannerPromotions = new ArrayList<>();
                                                                }
                                                                for (int i = 0; i < promotion_images_object.length(); i++) {
                                                                    JSONObject promotionObj = promotion_images_object.getJSONObject(i);
                                                                    bannerPromotions.add(new BannerPromotion(promotionObj));
                                                                }
                                                            }
                                                        }

                                                        // Only a non-empty list replaces
                                                        // ApiResponsesSingelton's promotions; otherwise the
                                                        // previous ones stay.
                                                        if (bannerPromotions != null)
                                                            if (bannerPromotions.size() > 0) {
                                                                ApiResponsesSingelton.getInstance().bannerPromotions = bannerPromotions;
                                                            }
                                                    } catch (JSONException e) {
                                                        // A parse error in the promotions is only logged and
                                                        // does not fail the login.
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            // Called once per completed promotions request, after
                                            // any promotions have been stored.
                                            splashView.loginSucces(true);
                                        }

                                        @Override
                                        public void onFailure(Call<Object> call, Throwable t) {
                                            // A failed promotions request still completes the
                                            // login.
                                            splashView.loginSucces(true);
                                        }
                                    });

                                    // File for Restricted Area
                                    db.collection(collectionPath).document("restricted-areas")
                                            .get()
                                            .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                @Override
                                                public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                    // These reads run in parallel with the promotions
                                                    // request and may finish after loginSucces, so the
                                                    // shared lists can still hold earlier values when
                                                    // the next screen starts.
                                                    if (documentSnapshot.getData() != null) {

                                                        ArrayList<RestrictedAreas> restrictedAreas = new ArrayList<>();
                                                        ArrayList<Map<String, String>> myData = (ArrayList<Map<String, String>>) documentSnapshot.getData().get("values");
                                                        if (myData.size() > 0) {
                                                            for (int i = 0; i < myData.size(); i++) {
                                                                JSONObject newArea = new JSONObject((Map) myData.get(i));
                                                                RestrictedAreas temp = new RestrictedAreas(newArea);
                                                                restrictedAreas.add(temp);
                                                            }
                                                            FrontEngine.ourInstance.restrictedAreas = restrictedAreas;
                                                        }
                                                    } else {
                                                        Log.d("AppSignatureHashHelper", "No such document");
                                                    }
                                                }
                                            });


                                    // File for dynamic delivery time
                                    db.collection(collectionPath).document("dynamic-delivery-time")
                                            .get()
                                            .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                @Override
                                                public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                    // A missing document is only logged and keeps the
                                                    // previous ranges.
                                                    if (documentSnapshot.getData() != null) {

                                                        ArrayList<DynamicDeliveryTimeRanges> dynamicDeliveryTimeRanges = new ArrayList<>();
                                                        ArrayList<Map<String, String>> myData = (ArrayList<Map<String, String>>) documentSnapshot.getData().get("values");
                                                        if (myData.size() > 0) {
                                                            for (int i = 0; i < myData.size(); i++) {
                                                                JSONObject newArea = new JSONObject((Map) myData.get(i));
                                                                DynamicDeliveryTimeRanges temp = new DynamicDeliveryTimeRanges(newArea);
                                                                dynamicDeliveryTimeRanges.add(temp);
                                                            }
                                                            FrontEngine.ourInstance.dynamicDeliveryTimeRanges = dynamicDeliveryTimeRanges;
                                                        }
                                                    } else {
                                                        Log.d("AppSignatureHashHelper", "No such document");
                                                    }
                                                }
                                            });
                                }

                            } catch (JSONException e) {
                                // Parse failures end as the generic error; note that this path,
                                // unlike anonymousLogin, does not call hideProgress.
                                e.printStackTrace();
                                message = context.getString(R.string.alert_network_error);
                                splashView.loginError(message);
                            }
                        } else {
                            // A 2xx reply with no body is reported as a network error.
                            message = context.getString(R.string.alert_network_error);
                            splashView.loginError(message);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // Connection failures and timeouts report the generic network error text.
                    message = context.getString(R.string.alert_network_error);
                    splashView.loginError(message);
                }
            });
        }
    }

    /**
     * Registers a system account so the credentials and session token can be read back through
     * AccountManager later; this must run on a thread where the caller is allowed to manage
     * accounts of this type.
     */
    public final void createAccount(String userName, String password, String sessionToken) {
        // The account name is the app name rather than the user name, so every login in this app
        // uses the same account identity.
        Account account = new Account(context.getResources().getString(R.string.app_name), context.getResources().getString(R.string.account_type));
        AccountManager accountManager = AccountManager.get(context);
        Bundle bundle = new Bundle();
        // The user name is stored as user data under "ARG_ACCOUNT_PHONE", separate from the
        // password.
        bundle.putString("ARG_ACCOUNT_PHONE", userName);
        // If an account with this name and type already exists, addAccountExplicitly returns false
        // and leaves it unchanged, so the stored password and phone are not updated.
        accountManager.addAccountExplicitly(account, password, bundle);
        // The token is written even when the account already existed, so the latest session token
        // replaces any earlier one.
        accountManager.setAuthToken(account, context.getString(R.string.auth_token_type), sessionToken);
    }
}
