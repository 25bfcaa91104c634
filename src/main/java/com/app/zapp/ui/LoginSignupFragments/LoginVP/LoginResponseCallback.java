/*
 * Turns the login reply into the app's session state. It builds a User from the "user" object and
 * attaches configuration maps from the reply. It then publishes the User as FrontEngine's current
 * user together with its session token, starts two Firestore reads, stores the credentials through
 * createAccount and requests promotions. It never reports success itself; PromotionsCallback does
 * that once the promotions request ends, while the Firestore reads may finish before or after.
 * Failures go to oldVersionError, loginError or the maintenance dialog, depending on where they
 * arise.
 */
package com.app.zapp.ui.LoginSignupFragments.LoginVP;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.DynamicDeliveryTimeRanges;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.OperationalParameters;
import com.app.zapp.models.RestrictedAreas;
import com.app.zapp.models.User;
import com.app.zapp.utils.FrontEngine;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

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

final class LoginResponseCallback implements Callback<Object> {
    private final LoginPresenterImpl loginPresenterImpl;
    private final SharedPreferences pref;
    /**
     * The phone number typed on the login screen; createAccount stores it as the account's phone.
     */
    private final String username;
    /**
     * Handed to createAccount, which stores it as the AccountManager account password.
     */
    private final String password;
    private String message = "";

    public LoginResponseCallback(LoginPresenterImpl loginPresenterImpl, SharedPreferences pref, String username, String password) {
        this.loginPresenterImpl = loginPresenterImpl;
        this.pref = pref;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object object = response.body();

            if (object != null) {
                try {
                    // The untyped body is written back to JSON text with the presenter's Gson so
                    // that org.json can read its keys.
                    String json = loginPresenterImpl.gson.toJson(object);
                    JSONObject obj = new JSONObject(json);

                    // A 2xx reply can still carry {"error":{"message":...}}, and this is routed to
                    // oldVersionError rather than loginError. If "error" is a plain string,
                    // getJSONObject throws, and the catch below shows the generic loginError
                    // instead.
                    if (obj.has("error")) {
                        message = obj.getJSONObject("error").getString("message");
                        loginPresenterImpl.loginView.hideProgress();
                        loginPresenterImpl.loginView.oldVersionError(message);
                    } else {

                        // Required key: a reply without "user" throws here and is reported as the
                        // generic network error.
                        JSONObject jsonUser = obj.getJSONObject("user");
                        User user = new User(jsonUser);
                        // Nickname fallback: a full name of "Ali Khan" gives the nickname "Ali". A
                        // full name that starts with a space splits to an empty first part, so the
                        // nickname becomes "".
                        if (TextUtils.isEmpty(user.getNickname())) {
                            String nickName = user.getFullName();
                            if (!TextUtils.isEmpty(nickName)) {
                                String[] split = nickName.split(" ");
                                nickName = split[0];
                                user.setNickname(nickName);
                            }
                        }


                        if (obj.has("show_fashion_on_home")) {
                            // read for validation only; the value is not kept
                            obj.getBoolean("show_fashion_on_home");
                        }
                        // When present, the object must hold all four boolean keys read below; a
                        // missing or non-boolean one throws and fails the whole login with the
                        // generic error.
                        JSONObject enabledFeatureJsonObject = null;
                        if (obj.has("enabled_features")) {
                            enabledFeatureJsonObject = new JSONObject();
                            enabledFeatureJsonObject = obj.getJSONObject("enabled_features");
                        }
                        if (enabledFeatureJsonObject != null) {

                            // only card_payments_v2 is kept; the other flags are read for validation only
                            enabledFeatureJsonObject.getBoolean("card_payments");
                            FrontEngine.showCardPaymentsV2 = enabledFeatureJsonObject.getBoolean("card_payments_v2");
                            enabledFeatureJsonObject.getBoolean("rider_order_chat");
                            enabledFeatureJsonObject.getBoolean("ride_hailing");
                        }


                        // Only written when the key is present, so without it FrontEngine keeps
                        // its earlier value; the same holds for showCardPaymentsV2 above.
                        if (obj.has("show_psl_2021")) {
                            FrontEngine.showPSLFromLogin = obj.getBoolean("show_psl_2021");
                        }
                        // Entries are keyed by their identifier, so a later entry with the same
                        // identifier replaces an earlier one; an empty array leaves the user's map
                        // unset.
                        if (obj.has("global_system_configuration")) {
                            JSONArray jsonArray = obj.getJSONArray("global_system_configuration");
                            if (jsonArray.length() > 0) {
                                HashMap<String, GlobalSysConfiguration> globalSysConfiguration = new HashMap<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                                    GlobalSysConfiguration globalSysConfigurationObj = new GlobalSysConfiguration(jsonObject);
                                    globalSysConfiguration.put(globalSysConfigurationObj.getIdentifier(), globalSysConfigurationObj);
                                }
                                user.setGlobalSysConfigurationWeakHashMap(globalSysConfiguration);
                            }
                        }


                        if (obj.has("industry_types")) {
                            JSONArray jsonArray_industryTypes = obj.getJSONArray("industry_types");
                            if (jsonArray_industryTypes.length() > 0) {
                                // Insertion order is kept so that the position map below follows
                                // the server's order.
                                LinkedHashMap<String, GlobalSysConfiguration> industryTypes = new LinkedHashMap<>();
                                for (int i = 0; i < jsonArray_industryTypes.length(); i++) {
                                    JSONObject jsonObject = jsonArray_industryTypes.getJSONObject(i);
                                    GlobalSysConfiguration globalSysConfiguration = new GlobalSysConfiguration(jsonObject);
                                    industryTypes.put(globalSysConfiguration.getIdentifier(), globalSysConfiguration);
                                }
                                user.setIndustryTypes(industryTypes);
                                ArrayList<GlobalSysConfiguration> values = new ArrayList<GlobalSysConfiguration>(industryTypes.values());
                                // Maps each industry id to its 1-based place, so [A, B, C] gives
                                // A→1, B→2, C→3. A repeated identifier keeps its first slot but
                                // takes the later value. An empty array leaves the previous
                                // position map in place.
                                FrontEngine.industuryPositionHashmap = new HashMap<>();
                                for (int j = 0; j < values.size(); j++) {
                                    FrontEngine.industuryPositionHashmap.put(values.get(j).getId(), (j + 1));
                                }
                            }
                        }

                        if (obj.has("operational_parameters")) {
                            JSONObject operationalParameterJsonObj = obj.getJSONObject("operational_parameters");
                            OperationalParameters operationalParameters = new OperationalParameters(operationalParameterJsonObj);
                            user.setOperationalParameters(operationalParameters);
                        }
                        // Must be set before the next lines, which reach the user again through
                        // FrontEngine.getInstance().user.
                        FrontEngine.getInstance().user = user;
                        Gson gson = new Gson();
                        // The address is saved in pref as JSON under "ADDRESS"; when nothing is
                        // saved, Gson returns null for the empty string, and the selected address
                        // becomes null.
                        String json2 = pref.getString("ADDRESS", "");
                        AddressModel addressModel = gson.fromJson(json2, AddressModel.class);
                        FrontEngine.getInstance().user.setSelectedAddress(addressModel);
                        // Must run before createAccount below, which reads the token back through
                        // getSESSION_KTB_TOKEN.
                        FrontEngine.getInstance().setSESSION_KTB_TOKEN(user.getSession_ktb_token());

                        //below code is used for dynamic delivery time
                        loginPresenterImpl.db.collection(loginPresenterImpl.collectionPath).document("dynamic-delivery-time")
                                .get()
                                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                                        if (documentSnapshot.getData() != null) {
                                            ArrayList<DynamicDeliveryTimeRanges> dynamicDeliveryTimeRanges = new ArrayList<>();
                                            Map<String, Object> map = documentSnapshot.getData();
                                            // Expects a "values" field holding a list of maps;
                                            // each map becomes a JSONObject for the model. An
                                            // empty list leaves the stored ranges unchanged.
                                            ArrayList<Object> list = (ArrayList<Object>) map.get("values");
                                            if (list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    JSONObject dynmicDeliveryTimeJsonObj = new JSONObject((Map<String, Object>) list.get(i));
                                                    DynamicDeliveryTimeRanges dynamicDeliveryTime = new DynamicDeliveryTimeRanges(dynmicDeliveryTimeJsonObj);
                                                    dynamicDeliveryTimeRanges.add(dynamicDeliveryTime);
                                                }
                                                FrontEngine.getInstance().setDynamicDeliveryTimeRanges(dynamicDeliveryTimeRanges);
                                            }
                                        } else {
                                            Log.d("AppSignatureHashHelper", "No such document");
                                        }
                                    }
                                });

                        //below code is used for restricted area.
                        loginPresenterImpl.db.collection(loginPresenterImpl.collectionPath).document("restricted-areas")
                                .get()
                                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public void onSuccess(DocumentSnapshot documentSnapshot) {
                                        if (documentSnapshot.getData() != null) {
                                            ArrayList<RestrictedAreas> restrictedAreas = new ArrayList<>();
                                            Map<String, Object> map = documentSnapshot.getData();
                                            ArrayList<Object> list = (ArrayList<Object>) map.get("values");
                                            if (list.size() > 0) {
                                                for (int i = 0; i < list.size(); i++) {
                                                    JSONObject dynmicDeliveryTimeJsonObj = new JSONObject((Map<String, Object>) list.get(i));
                                                    RestrictedAreas restrictedAreasObj = new RestrictedAreas(dynmicDeliveryTimeJsonObj);
                                                    restrictedAreas.add(restrictedAreasObj);
                                                }
                                                FrontEngine.getInstance().setRestrictedAreas(restrictedAreas);
                                            }
                                        } else {
                                            Log.d("AppSignatureHashHelper", "No such document");
                                        }
                                    }
                                });

                        // The phone number goes into the account's user data, the password becomes
                        // the account password and the session token is cached as its auth token.
                        loginPresenterImpl.createAccount(username, password, FrontEngine.getInstance().getSESSION_KTB_TOKEN());
                        // The map stays empty, so the promotions request carries only the headers.
                        WeakHashMap<String, String> params = new WeakHashMap<>();
                        java.util.HashMap<String, String> mHeadersPost = FrontEngine.getInstance().getHeaders(loginPresenterImpl.context, true);
                        Call<Object> fetchPromotions = loginPresenterImpl.apiServiceV2.fetchPromotions(params, mHeadersPost);
                        // The login is reported as successful by PromotionsCallback, whether or
                        // not promotions load.
                        fetchPromotions.enqueue(new PromotionsCallback(loginPresenterImpl));


                    }
                } catch (JSONException ex) {
                    // Any JSONException from the success body lands here. FrontEngine flags
                    // already written stay changed: for example, showCardPaymentsV2 is set before
                    // a missing rider_order_chat throws.
                    ex.printStackTrace();
                    loginPresenterImpl.loginView.hideProgress();
                    message = loginPresenterImpl.context.getString(R.string.alert_network_error);
                    loginPresenterImpl.loginView.loginError(message);
                }
            } else {
                loginPresenterImpl.loginView.hideProgress();
                message = loginPresenterImpl.context.getString(R.string.alert_network_error);
                loginPresenterImpl.loginView.loginError(message);
            }
        } else {
            loginPresenterImpl.loginView.hideProgress();
            message = loginPresenterImpl.context.getString(R.string.alert_network_error);
            // Statuses of 500 and above, 408 or 4 open the maintenance dialog and only hide
            // progress; other statuses show error-body text.
            int code = response.raw().code();
            if (code >= 500 || code == 4 || code == 408) {
                FrontEngine.getInstance().showMaintenanceDialog(loginPresenterImpl.context);
            } else {
                ResponseBody errorBody = response.errorBody();
                if (errorBody != null) {
                    try {
                        JSONObject object = new JSONObject(errorBody.string());
                        if (object.has("error")) {
                            // Only the nested form is read here: {"error":"Wrong PIN"} makes
                            // getJSONObject throw, and the catch shows the generic text.
                            String resString = object.getJSONObject("error").getString("message");
                            message = resString;
                        } else if (object.has("message")) {
                            message = object.getString("message");
                        }

                        loginPresenterImpl.loginView.loginError(message);

                    } catch (JSONException jsonException) {
                        jsonException.printStackTrace();
                        loginPresenterImpl.loginView.loginError(message);
                    } catch (
                            IOException ex) {
                        ex.printStackTrace();
                        loginPresenterImpl.loginView.loginError(message);
                    }
                } else {
                    loginPresenterImpl.loginView.loginError(message);
                }
            }

        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // No HTTP response was received, so the generic network-error text is shown.
        loginPresenterImpl.loginView.hideProgress();
        message = loginPresenterImpl.context.getString(R.string.alert_network_error);
        loginPresenterImpl.loginView.loginError(message);
    }
}
