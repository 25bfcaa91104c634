/*
 * Runs the phone-based sign-up, login and PIN-reset requests for a LoginSingupView. Each public
 * request method builds a small JSON body, takes headers from FrontEngine and enqueues a Retrofit
 * call whose callback is handed this presenter. loginRetrofitApi is the shared end point of login:
 * it turns the login response into a User and feature flags, publishes them on FrontEngine's
 * singleton and static fields, and saves the credentials and session token in AccountManager. It
 * then fetches promotions before login completes. Failed requests end in hideProgress plus
 * loginError, or in the maintenance dialog for some HTTP status codes.
 */
package com.app.zapp.ui.LoginSignUpVP;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.HttpResponses;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.models.AddressModel;
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.OperationalParameters;
import com.app.zapp.models.User;
import com.app.zapp.utils.FrontEngine;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginSignUpPresenterImpl {

    public final LoginSingupView loginSignUpView;
    public final Context context;
    /**
     * Both services are built once per presenter; in this class apiServiceV2 is used only for the
     * promotions request that follows a successful login.
     */
    public final APIService apiService;
    public final APIService apiServiceV2;
    /**
     * Used in loginRetrofitApi to turn the untyped response body back into JSON text; pretty
     * printing only adds whitespace, which org.json ignores.
     */
    public Gson gson = null;

    public LoginSignUpPresenterImpl(LoginSingupView loginSignUpView, Context context) {
        this.loginSignUpView = loginSignUpView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        this.gson = gsonBuilder.create();
    }

    /**
     * Saves the login as an Android account whose name is the app name, whatever the phone number.
     * The phone goes into the user data under ARG_ACCOUNT_PHONE and the password into the account.
     * setAuthToken runs whether or not addAccountExplicitly added a new account, so the newest
     * session token is always stored under auth_token_type.
     */
    public final void createAccount(String phoneNumber, String password, String sessionTokenString) {
        Account account = new Account(context.getResources().getString(R.string.app_name), context.getString(R.string.account_type));
        AccountManager accountManager = AccountManager.get(context);
        Bundle userData = new Bundle();
        userData.putString("ARG_ACCOUNT_PHONE", phoneNumber);
        accountManager.addAccountExplicitly(account, password, userData);
        accountManager.setAuthToken(account, context.getString(R.string.auth_token_type), sessionTokenString);
    }

    /**
     * Logs in from the OTP/PIN entry with the app's stored preferences; onboarding is left as it
     * is and the cached address is restored.
     */
    public final void login(String phone, String password) {
        loginSignUpView.showProgress();
        // The pref passed here must be the OAUTH_PREF file, because loginRetrofitApi reads the
        // cached ADDRESS key from it when isFromSignup is false.
        loginRetrofitApi(phone, password, Boolean.TRUE, Boolean.FALSE, context.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE));
    }

    /**
     * Registers the phone number; MobileSignUpCallback opens OTP entry, or resends the OTP for a pending user.
     */
    public final void signUpMobile(String phone) {
        loginSignUpView.showProgress();
        // Produces the body {"user":{"mobile_number":phone}}.
        JsonObject user = new JsonObject();
        user.addProperty("mobile_number", phone);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("user", user);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // The phone is handed to the callback so the following OTP step can keep using it.
        apiService.signUpMobile(jsonObject, headersMap).enqueue(new MobileSignUpCallback(this, phone));
    }

    /**
     * Sends the OTP code of the user being signed up.
     */
    public final void verifyMobileOtp(String otp, String userQueryID) {
        loginSignUpView.showProgress();
        JsonObject jsonObject = HttpResponses.getInstance().getOTPMobile(otp);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // userQueryID identifies the pending sign-up user on the server side and comes from the
        // earlier signUpMobile result.
        apiService.verifyMobileOtp(jsonObject, headersMap, userQueryID).enqueue(new VerifyMobileOtpCallback(this));
    }

    /**
     * Resends the sign-up OTP from the timer; type 1 restarts the timer on success. The screen
     * shows the progress itself.
     */
    public final void resendOtp(String userQueryID) {
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // Unlike the other request methods, nothing is shown on the view before the call is
        // enqueued.
        apiService.resendOTP(headersMap, userQueryID).enqueue(new SignUpResendOtpCallback(this, userQueryID, 1));
    }

    /**
     * Completes the sign-up with the PIN and name; SignUpUpdateCallback then logs in with the same credentials.
     * The PINs are already checked to match by the screen.
     */
    public final void signUp(String phone, String userQueryID, String password, String confirmPassword, String fullName, SharedPreferences pref) {
        loginSignUpView.showProgress();
        // Only the PIN and the full name go into the request body.
        JsonObject jsonObject = HttpResponses.getInstance().userSignUp(password, fullName);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // phone, password and pref are kept in the callback so a successful update can go straight
        // on to logging in.
        apiService.signUpUpdate(jsonObject, headersMap, userQueryID).enqueue(new SignUpUpdateCallback(this, phone, password, pref));
    }

    /**
     * Checks that the e-mail is free; progress shows in the field's own spinner.
     */
    public final void verifyEmail(String email) {
        loginSignUpView.showEmailVerifyProgress();
        JsonObject jsonObject = new JsonObject();
        // Produces the body {"email":email}.
        jsonObject.addProperty("email", email);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.verifyEmail(jsonObject, headersMap).enqueue(new VerifyEmailCallback(this));
    }

    /**
     * Asks for a temporary password sent to the phone.
     */
    public final void forgotPassword(String phone) {
        loginSignUpView.showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login_id", phone);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // The phone is sent as login_id and is also kept in the callback for the follow-up steps.
        apiService.forgotPassword(jsonObject, headersMap).enqueue(new ForgotPasswordRequestCallback(this, phone));
    }

    /**
     * Sends the temporary password again; the screen shows the progress itself.
     */
    public final void forgotPwdResendOtp(String loginId) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login_id", loginId);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // Same body shape as forgotPassword, {"login_id":loginId}, without showing progress first.
        apiService.forgotPwdResentOtp(jsonObject, headersMap).enqueue(new ForgotPasswordResendOtpCallback(this, loginId));
    }

    /**
     * Replaces the PIN once the server accepts the temporary password.
     */
    public final void changePassword(String phone, String tempPassword, String newPassword, String confirmPassword) {
        loginSignUpView.showProgress();
        JsonObject jsonObject = new JsonObject();
        // Produces {"login_id","temporary_password","new_password","password_confirmation"}; both
        // new values are sent, so the server checks that they match.
        jsonObject.addProperty("login_id", phone);
        jsonObject.addProperty("temporary_password", tempPassword);
        jsonObject.addProperty("new_password", newPassword);
        jsonObject.addProperty("password_confirmation", confirmPassword);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.changePassword(jsonObject, headersMap).enqueue(new PasswordChangeCallback(this));
    }

    /**
     * Logs in and loads the session state. isLoginView false marks onboarding done in OAUTH_PREF,
     * and isFromSignup true skips restoring the cached address. Both Booleans are unboxed in the
     * callback, so they must not be null. pref is read only when isFromSignup is false.
     */
    public final void loginRetrofitApi(final String phone, final String passString, final Boolean isLoginView, final Boolean isFromSignup, SharedPreferences pref) {
        // The app version string goes into the login body, and the server can answer a 2xx
        // response with an "error" object, which is routed to oldVersionError.
        JsonObject call = HttpResponses.getInstance().userLoginJson(phone, passString, context.getResources().getString(R.string.version));

        FrontEngine ourInstance = FrontEngine.getInstance();
        HashMap<String, String> headersMap = ourInstance.getHeaders(context, true);

        apiService.login(call, headersMap).enqueue(new Callback<Object>() {
            // Shared by both callback methods; every failure path overwrites it before the view
            // sees it.
            String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    Object obj = response.body();
                    if (obj != null) {
                        try {
                            // The body arrives as a plain Object, so it is serialised back to JSON
                            // text and parsed again with org.json to read fields by name.
                            String responseString = gson.toJson(obj);
                            JSONObject jsonRootObject = new JSONObject(responseString);

                            // A successful HTTP response that carries "error" is treated as a
                            // version rejection and shows the server's error message.
                            if (jsonRootObject.has("error")) {
                                JSONObject errorObject = jsonRootObject.getJSONObject("error");
                                message = errorObject.getString("message");
                                loginSignUpView.hideProgress();
                                loginSignUpView.oldVersionError(message);
                            } else {
                                // A response without a "user" object throws JSONException here and
                                // ends in the generic network-error alert.
                                JSONObject jsonObject = jsonRootObject.getJSONObject("user");
                                User user = new User(jsonObject);
                                // When there is no nickname, it is taken from the first
                                // space-separated word of the full name, e.g. "Sam Lee" becomes
                                // "Sam". A full name starting with a space gives an empty first
                                // token, so the nickname stays empty.
                                if (TextUtils.isEmpty(user.getNickname()) && !TextUtils.isEmpty(user.fullName)) {
                                    String[] nameSplits = user.fullName.split(" ");
                                    user.nickname = nameSplits[0];
                                }

                                if (jsonRootObject.has("show_fashion_on_home")) {
                                    boolean fashionFunctionality = jsonRootObject.getBoolean("show_fashion_on_home");
                                }

                                JSONObject enabledFeaturesObj;

                                if (jsonRootObject.has("enabled_features")) {
                                    enabledFeaturesObj = new JSONObject();
                                    enabledFeaturesObj = jsonRootObject.getJSONObject("enabled_features");

                                } else {
                                    enabledFeaturesObj = null;
                                }

                                // If enabled_features is present, all five keys must be booleans,
                                // or getBoolean throws and the whole login reports a network
                                // error. Only card_payments_v2 and new_fashion_layout are
                                // published to FrontEngine.
                                if (enabledFeaturesObj != null) {
                                    boolean cardPayment = enabledFeaturesObj.getBoolean("card_payments");
                                    boolean cardPaymentV2 = enabledFeaturesObj.getBoolean("card_payments_v2");
                                    FrontEngine.showCardPaymentsV2 = cardPaymentV2;
                                    boolean riderOrderChat = enabledFeaturesObj.getBoolean("rider_order_chat");
                                    boolean rideHailing = enabledFeaturesObj.getBoolean("ride_hailing");
                                    boolean newFashionLayout = enabledFeaturesObj.getBoolean("new_fashion_layout");
                                    FrontEngine.showNewFashionLayout = newFashionLayout;
                                }

                                // The static flag is only written when the key is present;
                                // otherwise it keeps the value it already had in this process.
                                if (jsonRootObject.has("show_psl_2021")) {
                                    boolean showPSLPromotionFromLoginAPI = jsonRootObject.getBoolean("show_psl_2021");
                                    FrontEngine.showPSLFromLogin = showPSLPromotionFromLoginAPI;
                                }

                                if (jsonRootObject.has("global_system_configuration")) {
                                    JSONArray jsonArray = jsonRootObject.getJSONArray("global_system_configuration");
                                    if (jsonArray.length() > 0) {
                                        // Entries are keyed by identifier, so a duplicate
                                        // identifier keeps the last entry. An empty array leaves
                                        // the user's configuration map unset.
                                        HashMap<String, GlobalSysConfiguration> confMap = new HashMap<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject obj_ = jsonArray.getJSONObject(i);
                                            GlobalSysConfiguration fee = new GlobalSysConfiguration(obj_);
                                            confMap.put(fee.getIdentifier(), fee);
                                        }
                                        user.setGlobalSysConfigurationWeakHashMap(confMap);
                                    }
                                }
                                if (jsonRootObject.has("industry_types")) {
                                    JSONArray jsonArray = jsonRootObject.getJSONArray("industry_types");
                                    if (jsonArray.length() > 0) {
                                        // LinkedHashMap keeps the response order for the industry
                                        // list. A repeated identifier replaces the value but keeps
                                        // the first entry's position.
                                        LinkedHashMap<String, GlobalSysConfiguration> confMap = new LinkedHashMap<>();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            JSONObject obj_ = jsonArray.getJSONObject(i);
                                            GlobalSysConfiguration fee = new GlobalSysConfiguration(obj_);
                                            confMap.put(fee.getIdentifier(), fee);
                                        }
                                        user.setIndustryTypes(confMap);

                                        ArrayList<GlobalSysConfiguration> positionList = new ArrayList<>(confMap.values());
                                        // Maps each industry id to its 1-based position in the response order
                                        FrontEngine.industuryPositionHashmap = new HashMap<>();
                                        // Positions follow the map's insertion order, e.g.
                                        // industries with ids 7, 3 and 9 in that order give {7:1,
                                        // 3:2, 9:3}. The static map is replaced only when
                                        // industry_types is a non-empty array.
                                        for (int i = 0; i < positionList.size(); i++) {
                                            FrontEngine.industuryPositionHashmap.put(positionList.get(i).getId(), i + 1);
                                        }
                                    }
                                }
                                if (jsonRootObject.has("operational_parameters")) {
                                    JSONObject jsonCart = jsonRootObject.getJSONObject("operational_parameters");
                                    OperationalParameters operationalParameters = new OperationalParameters(jsonCart);
                                    user.setOperationalParameters(operationalParameters);

                                }
                                // The user must be published before the address restore, which
                                // reads it back through FrontEngine.getInstance().user.
                                FrontEngine.getInstance().setUser(user);
                                if (!isFromSignup) {
                                    Gson gson = new com.google.gson.Gson();

                                    // The selected address is rebuilt from the JSON cached in pref
                                    // under ADDRESS, with Gson rather than org.json.
                                    AddressModel cacheAddressModel = gson.fromJson(pref.getString("ADDRESS", ""), AddressModel.class);
                                    FrontEngine.getInstance().user.setSelectedAddress(cacheAddressModel);
                                }
                                // The session token is kept on FrontEngine for later requests and
                                // also stored by createAccount as the account's auth token.
                                FrontEngine.getInstance().setSESSION_KTB_TOKEN(user.getSession_ktb_token());
                                createAccount(phone, passString, user.getSession_ktb_token());
                                if (!isLoginView) {
                                    SharedPreferences oAuthSP = context.getSharedPreferences("OAUTH_PREF", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor oAuthEditor = oAuthSP.edit();
                                    // commit writes synchronously, so the onboarding flag is on
                                    // disk before the promotions request starts.
                                    oAuthEditor.putBoolean("ONBOARD_BOOL", true).commit();
                                }

                                // Login success is reported once the promotions request finishes
                                WeakHashMap<String, String> fetchDealsWeakHashMap = new WeakHashMap<>();
                                // The promotions request is sent with an empty parameter map and
                                // the same kind of headers as the login call.
                                FrontEngine ourInstance = FrontEngine.getInstance();
                                HashMap<String, String> headersMap = ourInstance.getHeaders(context, true);
                                // This request runs after the user is already set. Its result
                                // never blocks login, because LoginPromotionsCallback reports success on every
                                // outcome.
                                apiServiceV2.fetchPromotions(fetchDealsWeakHashMap, headersMap).enqueue(new LoginPromotionsCallback(LoginSignUpPresenterImpl.this, isFromSignup));
                            }

                        } catch (JSONException e) {
                            // Any JSON problem anywhere in the success branch, including a missing
                            // or non-boolean field, ends here with the generic network-error
                            // message.
                            e.printStackTrace();
                            loginSignUpView.hideProgress();
                            message = context.getString(R.string.alert_network_error);
                            loginSignUpView.loginError(message);
                        }
                    } else {
                        // A 2xx response with no body is reported as a network error.
                        loginSignUpView.hideProgress();
                        message = context.getString(R.string.alert_network_error);
                        loginSignUpView.loginError(message);
                    }
                } else {
                    loginSignUpView.hideProgress();
                    message = context.getString(R.string.alert_network_error);
                    // Status 500 and above, 408 and 4 open the maintenance dialog and send no
                    // loginError. Every other non-2xx code tries to show a server-supplied
                    // message.
                    int statusCode = response.raw().code();
                    if (statusCode >= 500 || statusCode == 4 || statusCode == 408) {
                        FrontEngine.getInstance().showMaintenanceDialog(context);
                    } else {
                        ResponseBody raw = response.errorBody();
                        if (raw != null) {
                            try {
                                // string() consumes the error body, so it can be read only once.
                                String orderErrorResponseString = raw.string();
                                JSONObject orderErrorJsonObject = new JSONObject(orderErrorResponseString);
                                // Message precedence is error.message, then a top-level message,
                                // else the network-error text. For example, {"message":"Invalid
                                // PIN"} shows "Invalid PIN", while {"error":{}} throws before
                                // message changes and so shows the network-error text.
                                if (orderErrorJsonObject.has("error")) {
                                    JSONObject jsonObject = orderErrorJsonObject.getJSONObject("error");
                                    message = jsonObject.getString("message");
                                } else if (orderErrorJsonObject.has("message")) {
                                    message = orderErrorJsonObject.getString("message");
                                }
                                loginSignUpView.loginError(message);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loginSignUpView.loginError(message);

                            } catch (IOException err) {
                                err.printStackTrace();
                                loginSignUpView.loginError(message);

                            }
                        } else {
                            loginSignUpView.loginError(message);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable err) {
                // Called for connection failures and for bodies that cannot be converted; both end
                // in the same network-error alert after progress is hidden.
                loginSignUpView.hideProgress();
                message = context.getString(R.string.alert_network_error);
                loginSignUpView.loginError(message);
            }
        });
    }
}
