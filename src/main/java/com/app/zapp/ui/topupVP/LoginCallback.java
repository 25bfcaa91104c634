/*
 * Handles the login reply by building a User from the user object and adding feature flags, system
 * configuration, industry types and operational parameters. Only after all of that does it publish
 * the user and session token on FrontEngine and start the favourite-stores request. A
 * JSONException during the parse, an empty body, a network failure or an HTTP error ends in
 * hideProgress and loginError instead, so a half-parsed user is never published. On HTTP errors
 * the text shown comes from the error body when it has one, otherwise from the network-error
 * string.
 */
package com.app.zapp.ui.topupVP;

import android.text.TextUtils;

import com.app.zapp.R;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.OperationalParameters;
import com.app.zapp.models.User;
import com.app.zapp.ui.MainActivity;
import com.app.zapp.utils.FrontEngine;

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

public final class LoginCallback implements Callback<Object> {

    /**
     * Holds the text passed to loginError; every failure path assigns it before use, at least to
     * the network-error string.
     */
    String message = "";

    private final TopUpPresenterImpl presenter;

    public LoginCallback(TopUpPresenterImpl presenter) {
        this.presenter = presenter;
    }

    public final void onFailure(Call<Object> call, Throwable t) {
        ((MainActivity) this.presenter.topUpView).hideProgress();
        this.message = this.presenter.context.getString(R.string.alert_network_error);
        ((MainActivity) this.presenter.topUpView).loginError(this.message);
    }

    public final void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            Object topUpViewObject = response.body();
            if (topUpViewObject != null) {
                try {
                    String jsonResponse = this.presenter.gson.toJson(topUpViewObject);

                    JSONObject jsonResponseObject = new JSONObject(jsonResponse);
                    JSONObject userObject = jsonResponseObject.getJSONObject("user");
                    User userModel = new User(userObject);
                    // With no nickname sent, the first word of the full name is used, so "Alpha
                    // Beta Gamma" gives "Alpha"; a full name with no space leaves the nickname
                    // empty.
                    if (TextUtils.isEmpty(userModel.getNickname())) {
                        String fullName = userModel.getFullName();
                        if (fullName.contains(" ")) {
                            userModel.setNickname(userModel.getFullName().split(" ")[0]);
                        }
                    }
                    JSONObject enableObject = null;
                    if (jsonResponseObject.has("enabled_features")) {
                        enableObject = new JSONObject();
                        enableObject = jsonResponseObject.getJSONObject("enabled_features");
                    }
                    // All four flags must be present as booleans, since getBoolean throws
                    // JSONException otherwise and the whole login falls to the error path; only
                    // card_payments_v2 is kept, as a static FrontEngine flag.
                    if (enableObject != null) {
                        enableObject.getBoolean("card_payments");
                        FrontEngine.showCardPaymentsV2 = enableObject.getBoolean("card_payments_v2");
                        enableObject.getBoolean("rider_order_chat");
                        enableObject.getBoolean("ride_hailing");
                    }
                    if (jsonResponseObject.has("show_psl_2021")) {
                        FrontEngine.showPSLFromLogin = jsonResponseObject.getBoolean("show_psl_2021");
                    }
                    JSONArray systemConfigArray;
                    // Configurations are keyed by identifier, so a repeated identifier keeps only
                    // the last entry; the map is stored on the user.
                    if (jsonResponseObject.has("global_system_configuration")) {
                        systemConfigArray = jsonResponseObject.getJSONArray("global_system_configuration");
                        if (systemConfigArray.length() > 0) {
                            HashMap<String, GlobalSysConfiguration> globalConfigHashMap = new HashMap<>();
                            for (int i = 0; i < systemConfigArray.length(); i++) {
                                JSONObject systemObject = systemConfigArray.getJSONObject(i);
                                GlobalSysConfiguration globalSysConfiguration = new GlobalSysConfiguration(systemObject);
                                globalConfigHashMap.put(globalSysConfiguration.getIdentifier(), globalSysConfiguration);
                            }
                            userModel.setGlobalSysConfigurationWeakHashMap(globalConfigHashMap);
                            // Positions are 1-based and follow HashMap iteration order, not array
                            // order: three configurations get 1, 2 and 3 in whatever order
                            // values() yields them. The static map is rebuilt only for a non-empty
                            // array, so an empty array keeps the previous one.
                            ArrayList<GlobalSysConfiguration> systemConfigList = new ArrayList<>(globalConfigHashMap.values());
                            FrontEngine.industuryPositionHashmap = new HashMap<>();
                            for (int i = 0; i < systemConfigList.size(); i++) {
                                FrontEngine.industuryPositionHashmap.put(systemConfigList.get(i).getId(), i + 1);
                            }
                        }
                    }
                    if (jsonResponseObject.has("industry_types")) {
                        systemConfigArray = jsonResponseObject.getJSONArray("industry_types");
                        if (systemConfigArray.length() > 0) {
                            // A LinkedHashMap keeps the server's order; a repeated identifier
                            // keeps its first position but takes the later value.
                            Map<String, GlobalSysConfiguration> globalConfigHashMap = new LinkedHashMap<>();
                            for (int i = 0; i < systemConfigArray.length(); i++) {
                                JSONObject systemObject = systemConfigArray.getJSONObject(i);
                                GlobalSysConfiguration globalSysConfiguration = new GlobalSysConfiguration(systemObject);
                                globalConfigHashMap.put(globalSysConfiguration.getIdentifier(), globalSysConfiguration);
                            }
                            userModel.setIndustryTypes(globalConfigHashMap);
                        }
                    }
                    if (jsonResponseObject.has("operational_parameters")) {
                        JSONObject operationalObject = jsonResponseObject.getJSONObject("operational_parameters");
                        userModel.setOperationalParameters(new OperationalParameters(operationalObject));
                    }
                    // The user is published only after every section has parsed, so a
                    // JSONException above leaves the earlier FrontEngine user and token in place;
                    // it must be set before getFavoriteStores, which reads its queryId.
                    FrontEngine.ourInstance.user = userModel;
                    FrontEngine.ourInstance.SESSION_KTB_TOKEN = userModel.session_ktb_token;
                    this.presenter.getFavoriteStores();
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((MainActivity) this.presenter.topUpView).hideProgress();
                    this.message = this.presenter.context.getString(R.string.alert_network_error);
                    ((MainActivity) this.presenter.topUpView).loginError(this.message);
                }
            } else {
                ((MainActivity) this.presenter.topUpView).hideProgress();
                this.message = this.presenter.context.getString(R.string.alert_network_error);
                ((MainActivity) this.presenter.topUpView).loginError(this.message);
            }
            return;
        }
        ((MainActivity) this.presenter.topUpView).hideProgress();
        this.message = this.presenter.context.getString(R.string.alert_network_error);
        TopUpView topUpViewObject = this.presenter.topUpView;
        ResponseBody dataErrorBody = response.errorBody();
        if (dataErrorBody != null) {
            try {
                String error = dataErrorBody.string();
                JSONObject errorObject = new JSONObject(error);
                // An error value that is a plain string makes getJSONObject throw; the exception
                // is printed and the network-error text is kept.
                if (errorObject.has("error")) {
                    this.message = errorObject.getJSONObject("error").getString("message");
                } else if (errorObject.has("message")) {
                    this.message = errorObject.getString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        ((MainActivity) topUpViewObject).loginError(this.message);
    }
}
