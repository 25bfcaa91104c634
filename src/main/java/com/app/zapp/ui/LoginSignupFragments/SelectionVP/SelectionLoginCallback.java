/*
 * Turns the guest-login response into the app's session state and tells the selection screen how
 * it went. The Retrofit body is serialized back to JSON text with the presenter's Gson and read
 * with org.json. A User is built with its system configuration, industry types and operational
 * parameters, and stored in FrontEngine together with a few feature flags. Two Firestore reads for
 * restricted areas and dynamic delivery times are then started, and success is reported right
 * away. An "error" key, a malformed or empty body, an HTTP failure and a transport failure each
 * take their own error path. Every dependency is read from the presenter fields set in its
 * constructor.
 */
package com.app.zapp.ui.LoginSignupFragments.SelectionVP;

import android.text.TextUtils;
import android.util.Log;

import com.app.zapp.R;
import com.app.zapp.models.DynamicDeliveryTimeRanges;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.OperationalParameters;
import com.app.zapp.models.RestrictedAreas;
import com.app.zapp.models.User;
import com.app.zapp.ui.LoginSignupFragments.LoginSignupSelectionFragment;
import com.app.zapp.utils.FrontEngine;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Handles the login response on the selection screen and stores the session data.
public final class SelectionLoginCallback implements Callback<Object> {
    /**
     * Holds the text of the last error shown; it starts empty and is overwritten on every error
     * path before being passed to the view.
     */
    public String message = "";
    /**
     * Supplies the view, context, Gson, Firestore instance and collection path, so it must be
     * fully constructed before a response arrives.
     */
    public final SelectionPresenterImpl presenter;

    public SelectionLoginCallback(SelectionPresenterImpl presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponse(Call<Object> call, Response<Object> response) {
        // Only 2xx responses reach the parsing branch; every other status goes to the maintenance
        // or error-message handling at the bottom.
        if(response.isSuccessful()){
            Object resObject = response.body();
            if(resObject != null){
                try {
                    Gson gson = presenter.gson;
                    final String collectionPath = presenter.collectionPath;
                    final FirebaseFirestore db = presenter.db;
                    // The body is typed as Object, so it is turned back into JSON text here to let
                    // org.json walk it with typed getters.
                    String jsonInString = gson.toJson(resObject);
                    JSONObject responseJsonData = new JSONObject(jsonInString);
                    boolean isError = responseJsonData.has("error");
                    final SelectionView selectionView = presenter.selectionView;
                    // Any top-level "error" object, even inside a 2xx response, is shown as an
                    // old-version error, and no session data is stored.
                    if (isError) {
                        message = responseJsonData.getJSONObject("error").getString("message");
                        ((LoginSignupSelectionFragment) selectionView).hideProgress();
                        ((LoginSignupSelectionFragment) selectionView).oldVersionError(message);
                    } else {
                        // A missing "user" object throws JSONException, which the catch below
                        // reports as a network error.
                        JSONObject obj = responseJsonData.getJSONObject("user");
                        User user = new User(obj);
                        if(responseJsonData.has("show_fashion_on_home")){
                            responseJsonData.getBoolean("show_fashion_on_home");
                        }

                        JSONObject enabledFeaturesJSONObject = null;
                        if(responseJsonData.has("enabled_features")){
                            enabledFeaturesJSONObject = new JSONObject();
                            enabledFeaturesJSONObject = responseJsonData.getJSONObject("enabled_features");
                        }

                        // When "enabled_features" is present, each of these five keys must exist
                        // and be a boolean; otherwise getBoolean throws and the whole login is
                        // reported as a network error. Only card_payments_v2 is stored.
                        if(enabledFeaturesJSONObject != null){
                            enabledFeaturesJSONObject.getBoolean("show_fashion_on_home");
                            enabledFeaturesJSONObject.getBoolean("card_payments");
                            FrontEngine.showCardPaymentsV2 = enabledFeaturesJSONObject.getBoolean("card_payments_v2");
                            enabledFeaturesJSONObject.getBoolean("rider_order_chat");
                            enabledFeaturesJSONObject.getBoolean("ride_hailing");
                        }

                        if(responseJsonData.has("show_psl_2021")){
                            FrontEngine.showPSLFromLogin = responseJsonData.getBoolean("show_psl_2021");
                        }

                        // Falls back to the first word of the full name as the nickname: "Sara
                        // Khan" gives "Sara", while a one-word name leaves the nickname empty.
                        if(TextUtils.isEmpty(user.getNickname())){
                            String fullName = user.fullName;
                            if(fullName.contains(" ")){
                                user.setNickname(fullName.split(" ")[0]);
                            }
                        }

                        if (responseJsonData.has("global_system_configuration")) {
                            // Entries are keyed by identifier, so when two entries share an
                            // identifier the later one replaces the earlier. An empty array leaves
                            // the user's configuration map unset.
                            JSONArray TopDeals = responseJsonData.getJSONArray("global_system_configuration");
                            if (TopDeals.length() > 0) {
                                HashMap<String,GlobalSysConfiguration> listTopDeals = new HashMap<>();
                                for(int j = 0; j<TopDeals.length(); j++){
                                    JSONObject sysObj = TopDeals.getJSONObject(j);
                                    GlobalSysConfiguration gsc = new GlobalSysConfiguration(sysObj);
                                    listTopDeals.put(gsc.identifier,gsc);
                                }
                                user.setGlobalSysConfigurationWeakHashMap(listTopDeals);
                            }
                        }

                        if (responseJsonData.has("industry_type")) {
                            JSONArray totalState = responseJsonData.getJSONArray("industry_type");
                            if (totalState.length() > 0) {
                                // LinkedHashMap keeps the response order, which the position map
                                // below depends on. A repeated identifier keeps its first position
                                // but takes the later value.
                                LinkedHashMap<String, GlobalSysConfiguration> industryTypes = new LinkedHashMap<>();
                                for(int j = 0; j<totalState.length(); j++){
                                    JSONObject sysObj = totalState.getJSONObject(j);
                                    GlobalSysConfiguration gsc = new GlobalSysConfiguration(sysObj);
                                    industryTypes.put(gsc.identifier, gsc);
                                }
                                user.setIndustryTypes(industryTypes);

                               ArrayList<GlobalSysConfiguration> industryTypesList = new ArrayList<>(industryTypes.values());
                                // Positions are 1-based in response order: industry types with ids
                                // 7, 3 and 9 map to 1, 2 and 3. The map is replaced on each login,
                                // and only when the array is non-empty.
                                FrontEngine.industuryPositionHashmap = new HashMap<>();
                                for (int i = 0; i < industryTypesList.size(); i++) {
                                    FrontEngine.industuryPositionHashmap.put(industryTypesList.get(i).id,i + 1);
                                }
                            }
                        }

                        if (responseJsonData.has("operational_parameters")) {
                            JSONObject operational_parameters = responseJsonData.getJSONObject("operational_parameters");
                            OperationalParameters operationalParameters = new OperationalParameters(operational_parameters);
                            user.setOperationalParameters(operationalParameters);
                        }

                        // The user is stored before the Firestore reads start and before success
                        // is reported, so the next screen can read it at once.
                        FrontEngine.getFrontEngineIntance().setUser(user);

                        // The session token is copied from the same User onto the FrontEngine
                        // instance.
                        FrontEngine.getFrontEngineIntance().SESSION_KTB_TOKEN = user.session_ktb_token;
                        final ArrayList<RestrictedAreas> restrictedLocationLatlngList = new ArrayList<>();
                        // This read is asynchronous, and loginSucces below runs without waiting
                        // for it, so restricted areas can arrive after the next screen has opened.
                        // Only a success listener is attached, so a failed read stores nothing.
                        db.collection(collectionPath).document("restricted-areas").get()
                                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public final void onSuccess(DocumentSnapshot document) {
                                        if (document.getData() != null) {
                                            // "values" is read as a list of maps, and each map is
                                            // wrapped as a JSONObject for the model constructor.
                                            // An empty list stores nothing.
                                            final ArrayList<Map<String,Double>> items = (ArrayList<Map<String,Double>>) document.getData().get("values");
                                            if(items.size()> 0){

                                                for(int y = 0;y < items.size(); y++){
                                                    final JSONObject obj = new JSONObject(items.get(y));
                                                    RestrictedAreas restrictedAreas = new RestrictedAreas(obj);
                                                    restrictedLocationLatlngList.add(restrictedAreas);
                                                }
                                                FrontEngine.getFrontEngineIntance().setRestrictedAreas(restrictedLocationLatlngList);
                                            }

                                        } else {
                                            Log.d("AppSignatureHashHelper", "No such document");
                                        }
                                    }
                                });

                        final ArrayList<DynamicDeliveryTimeRanges> dynamicDeliveryTimeRangesList = new ArrayList<>();
                        // This read works like the restricted-areas read above and is likewise not
                        // awaited.
                        db.collection(collectionPath).document("dynamic-delivery-time").get()
                                .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                    @Override
                                    public final void onSuccess(DocumentSnapshot document) {
                                        if (document.getData() != null) {
                                            final ArrayList<Map<String,Double>> items = (ArrayList<Map<String,Double>>) document.getData().get("values");
                                            if(items.size()> 0){

                                                for(int y = 0;y < items.size(); y++){
                                                    final JSONObject obj = new JSONObject(items.get(y));
                                                    DynamicDeliveryTimeRanges dynamicDeliveryTimeRanges = new DynamicDeliveryTimeRanges(obj);
                                                    dynamicDeliveryTimeRangesList.add(dynamicDeliveryTimeRanges);
                                                }
                                                FrontEngine.getFrontEngineIntance().setDynamicDeliveryTimeRanges(dynamicDeliveryTimeRangesList);

                                            }

                                        } else {
                                            Log.d("AppSignatureHashHelper", "No such document");
                                        }
                                    }
                                });


                        ((LoginSignupSelectionFragment) selectionView).hideProgress();
                        ((LoginSignupSelectionFragment) selectionView).loginSucces();

                    }
                } catch (JSONException e) {
                    // Covers any JSONException thrown above, including missing required keys. The
                    // progress indicator is hidden and a generic network error is shown.
                    e.printStackTrace();
                    ((LoginSignupSelectionFragment) presenter.selectionView).hideProgress();

                    message = presenter.context.getString(R.string.alert_network_error);
                    ((LoginSignupSelectionFragment) presenter.selectionView).loginError(message);
                }
            }else{
                ((LoginSignupSelectionFragment) presenter.selectionView).hideProgress();

                // A 2xx response with no body is treated the same as a network failure.
                message = presenter.context.getString(R.string.alert_network_error);
                ((LoginSignupSelectionFragment) presenter.selectionView).loginError(message);
            }
        }
        else {
            ((LoginSignupSelectionFragment) presenter.selectionView).hideProgress();
            // The generic text is set first, so it stays the message whenever the error body holds
            // no usable message.
            message = presenter.context.getString(R.string.alert_network_error);
            int code = response.raw().code();
            // For these status codes a maintenance dialog is shown instead of a login error
            // message.
            if(code >= 500 || code == 4 || code == 408){
                FrontEngine.getFrontEngineIntance().showMaintenanceDialog(presenter.context);
            }else{
                // The server's message is taken from "error.message" or else from a top-level
                // "message". If reading or parsing the body fails, the generic network text is
                // kept.
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    try {
                        JSONObject responseJsonData = new JSONObject((responseBody.string()));
                        if (responseJsonData.has("error")) {
                            JSONObject obj = responseJsonData.getJSONObject("error");
                            message = obj.getString("message");
                        }else if(responseJsonData.has("message")){
                            message = responseJsonData.getString("message");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        ((LoginSignupSelectionFragment) presenter.selectionView).loginError(message);

                    } catch (IOException e) {
                        e.printStackTrace();
                        ((LoginSignupSelectionFragment) presenter.selectionView).loginError(message);

                    }
                }
                ((LoginSignupSelectionFragment) presenter.selectionView).loginError(message);
            }
        }
    }

    /**
     * Runs when no HTTP response was received at all, for example on a connection or timeout
     * failure, and shows the generic network error.
     */
    @Override
    public final void onFailure(Call<Object> call, Throwable t) {
        ((LoginSignupSelectionFragment) presenter.selectionView).hideProgress();
        message = presenter.context.getString(R.string.alert_network_error);
        ((LoginSignupSelectionFragment) presenter.selectionView).loginError(message);
    }
}
