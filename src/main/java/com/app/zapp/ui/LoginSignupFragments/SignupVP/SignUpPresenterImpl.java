/*
 * Drives the phone sign-up flow against the REST API and reports each outcome to a SignUpView.
 * signUpPhone registers a number and hands the reply to SignUpPhoneCallback, which may call
 * resendOTP. otpMobileVerify checks the code, and userSignUp finishes registration and, through
 * LoginAfterSignUpCallback, calls login. A successful login stores the user and server flags in
 * FrontEngine, restores the saved address, registers a device account through createAccount, then
 * fetches promotions and restricted areas. Each request shows progress before it is enqueued, and
 * the matching callback hides it.
 */
package com.app.zapp.ui.LoginSignupFragments.SignupVP;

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
import com.app.zapp.models.GlobalSysConfiguration;
import com.app.zapp.models.OperationalParameters;
import com.app.zapp.models.RestrictedAreas;
import com.app.zapp.models.User;
import com.app.zapp.utils.AppSignatureHashHelper;
import com.app.zapp.utils.FrontEngine;
import com.app.zapp.utils.Helper;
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
 * The fields are public because SignUpPhoneCallback and LoginAfterSignUpCallback read them
 * directly, so renaming any of them means changing those classes too.
 */
public final class SignUpPresenterImpl {
    /**
     * Targets FrontEngine.ApiUrl and carries every request here except the promotions fetch.
     */
    public final APIService apiService;
    public final Context context;
    /**
     * Targets FrontEngine.ApiUrlV2 and is used only for fetching promotions after login.
     */
    public final APIService apiServiceV2;
    public final FirebaseFirestore db;
    public final SignUpView signUpView;
    /**
     * Replaced in the constructor by a pretty-printing instance. Callbacks use it to turn
     * Gson-parsed bodies back into JSON text for org.json, so it must be set before any request is
     * enqueued.
     */
    public Gson gson = null;

    /**
     * Builds both API clients, the Gson instance and the Firestore handle once, so every request
     * this presenter makes reuses them.
     */
    public SignUpPresenterImpl(SignUpView signUpView, Context context) {
        this.signUpView = signUpView;
        this.context = context;
        apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        gson = gsonBuilder.create();
        db = FirebaseFirestore.getInstance();

    }

    /**
     * Registers the phone number; SignUpPhoneCallback reports the new user, or resends the OTP
     * for a user still pending.
     */
    public void signUpPhone(String phone) {
        signUpView.showProgress();
        // The body nests the number under "user", giving {"user":{"mobile_number":phone}}.
        JsonObject user = new JsonObject();
        user.addProperty("mobile_number", phone);
        JsonObject jsonObject = new JsonObject();
        jsonObject.add("user", user);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.signUpMobile(jsonObject, headersMap).enqueue(new SignUpPhoneCallback(this));
    }

    /**
     * Completes the sign-up of the verified number with the PIN and name; LoginAfterSignUpCallback
     * then logs in with the same credentials.
     */
    public void userSignUp(String userQueryId, String phone, String password, String fullName, SharedPreferences preferences) {
        signUpView.showProgress();
        JsonObject jsonObject = HttpResponses.getInstance().userSignUp(password, fullName);
        HashMap<String, String> headersMap = FrontEngine.ourInstance.getHeaders(context, true);
        // The phone and password are handed to the callback so that the login after sign-up uses
        // exactly the credentials just registered.
        apiService.signUpUpdate(jsonObject, headersMap, userQueryId).enqueue(new LoginAfterSignUpCallback(preferences, this, phone, password));
    }

    /**
     * Sends the entered OTP for the pending user query id. Success needs a body with a "message"
     * key: getString throws without it, and the network error is reported instead of
     * signUpOtpPhoneSuccess.
     */
    public void otpMobileVerify(String userQueryId, String mobileOTPCode) {
        signUpView.showProgress();
        JsonObject jsonObject = HttpResponses.getInstance().getOTPMobile(mobileOTPCode);
        HashMap<String, String> headersMap = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call = apiService.verifyMobileOtp(jsonObject, headersMap, userQueryId);
        call.enqueue(new Callback<Object>() {
            private String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        String s = gson.toJson(response.body());
                        JSONObject jObject = null;
                        jObject = new JSONObject(s);
                        this.message = jObject.getString("message");

                        signUpView.hideProgress();
                        signUpView.signUpOtpPhoneSuccess();
                    } catch (JSONException e) {
                        signUpView.hideProgress();
                        this.message = context.getString(R.string.alert_network_error);
                        signUpView.signUpOtpError(this.message);
                    }
                } else {
                    signUpView.hideProgress();
                    int responseCode = response.raw().code();
                    // Codes of 500 and above, 4 and 408 open the maintenance dialog. Progress is
                    // already hidden above, on every non-success path.
                    if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                        FrontEngine.showMaintenanceDialog(context);
                    } else {
                        this.message = context.getString(R.string.alert_network_error);
                        ResponseBody okHttpresponseBody = response.errorBody();
                        JSONObject jObjError = null;
                        if (okHttpresponseBody != null) {
                            try {
                                jObjError = new JSONObject(okHttpresponseBody.string());

                                // Here "error" is read only as a string. The other handlers also
                                // accept an object carrying "message".
                                if (jObjError.has("error")) {
                                    this.message = jObjError.getString("error");
                                } else if (jObjError.has("message"))
                                    this.message = jObjError.getString("message");

                            } catch (JSONException e) {
                                e.printStackTrace();
                                signUpView.signUpOtpError(this.message);
                            } catch (IOException e) {
                                e.printStackTrace();
                                signUpView.signUpOtpError(this.message);
                            }
                        }
                        signUpView.signUpOtpError(this.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                signUpView.hideProgress();
                this.message = context.getString(R.string.alert_network_error);
                signUpView.signUpOtpError(this.message);
            }
        });

    }


    /**
     * from is passed back unchanged to onSuccessRessendOtp together with userQueryId, so the view
     * can tell callers apart, and SignUpPhoneCallback passes 0. Failures are reported with
     * signUpPhoneNumberError, the same report used for registration errors.
     */
    public void resendOTP(int from, String userQueryId) {
        signUpView.showProgress();
        HashMap<String, String> headersMap = FrontEngine.getInstance().getHeaders(context, true);
        Call<Object> call;
        call = apiService.resendOTP(headersMap, userQueryId);

        call.enqueue(new Callback<Object>() {
            private String message = "";

            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        try {
                            String s = gson.toJson(response.body());
                            JSONObject jObject = null;

                            jObject = new JSONObject(s);

                            // The success message is optional and is not passed on. The view
                            // receives only from and userQueryId.
                            if (jObject.has("message"))
                                this.message = jObject.getString("message");

                            signUpView.hideProgress();
                            signUpView.onSuccessRessendOtp(from, userQueryId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            signUpView.hideProgress();
                            this.message = context.getString(R.string.alert_network_error);
                            signUpView.signUpPhoneNumberError(this.message);
                            signUpView.hideProgress();
                        }
                    } else {
                        signUpView.hideProgress();
                        this.message = context.getString(R.string.alert_network_error);
                        signUpView.signUpPhoneNumberError(this.message);
                        signUpView.hideProgress();
                    }
                } else {
                    signUpView.hideProgress();
                    this.message = context.getString(R.string.alert_network_error);
                    int responseCode = response.raw().code();
                    // Codes of 500 and above, 4 and 408 open the maintenance dialog instead of an
                    // error report.
                    if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                        FrontEngine.showMaintenanceDialog(context);
                    } else {
                        ResponseBody okHttpresponseBody = response.errorBody();
                        JSONObject jObjError = null;
                        if (okHttpresponseBody != null) {
                            try {
                                jObjError = new JSONObject(okHttpresponseBody.string());

                                // "error" is first read as an object with "message" and falls back
                                // to a plain string. Without it, a top-level "message" is used;
                                // otherwise the network-error text set above stays.
                                if (jObjError.has("error")) {
                                    try {
                                        this.message = jObjError.getJSONObject("error").getString("message");
                                    } catch (JSONException e) {
                                        try {
                                            this.message = jObjError.getString("error");
                                            e.printStackTrace();
                                        } catch (JSONException ex) {
                                            this.message = jObjError.getString("error");
                                            ex.printStackTrace();
                                        }
                                    }
                                } else if (jObjError.has("message")) {
                                    this.message = jObjError.getString("message");
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                signUpView.signUpPhoneNumberError(this.message);
                            } catch (IOException e) {
                                e.printStackTrace();
                                signUpView.signUpPhoneNumberError(this.message);
                            }
                        }
                        signUpView.signUpPhoneNumberError(this.message);
                    }
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                signUpView.hideProgress();
                this.message = context.getString(R.string.alert_network_error);
                signUpView.signUpPhoneNumberError(this.message);
            }
        });
    }


    /**
     * Validates before any request: an empty phone, an empty password, or a password shorter than
     * six characters each show a field error and send nothing. For example, "12345" fails the
     * length check and "123456" passes. On a successful reply it fills FrontEngine, then finishes
     * only when the promotions call answers.
     */
    public void login(String phone, String password, final SharedPreferences preferences) {
        if (TextUtils.isEmpty(phone)) {
            signUpView.showUsernameError("Mobile number cannot be empty");
        } else if (TextUtils.isEmpty(password)) {
            signUpView.showPasswordError("Password cannot be empty");
        } else if (password.length() < 6) {
            signUpView.showPasswordError("Password length should be atleast six digits. Please check your password and try again.");
        } else {
            signUpView.showProgress();
            // The request carries the app's version string, and a successful body that contains
            // "error" is treated as a rejection of that version below.
            JsonObject jsonObject = HttpResponses.getInstance().userLoginJson(phone, password, context.getResources().getString(R.string.version));
            HashMap<String, String> headersMap = FrontEngine.getInstance().getHeaders(context, true);
            Call<Object> call = apiService.login(jsonObject, headersMap);

            call.enqueue(new Callback<Object>() {
                private String message = "";

                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            try {
                                String s = gson.toJson(response.body());
                                JSONObject jObject = null;
                                jObject = new JSONObject(s);
                                // A 2xx body can still carry an "error" object, whose message is
                                // reported through oldVersionError instead of logging in.
                                if (jObject.has("error")) {
                                    this.message = jObject.getJSONObject("error").getString("message");
                                    signUpView.hideProgress();
                                    signUpView.oldVersionError(this.message);
                                } else {
                                    User userObj = new User(jObject.getJSONObject("user"));
                                    // An empty nickname defaults to the first space-separated word
                                    // of the full name, so "first last" gives "first". If both are
                                    // empty, the nickname stays empty.
                                    if (TextUtils.isEmpty(userObj.getNickname())) {
                                        if (!TextUtils.isEmpty(userObj.getFullName())) {
                                            userObj.setNickname(userObj.getFullName().split(" ")[0]);
                                        }
                                    }
                                    if (jObject.has("show_fashion_on_home")) {
                                        FrontEngine.getInstance().setShowFASHIONOnHome(jObject.getBoolean("show_fashion_on_home"));
                                    }

                                    JSONObject enabledFeaturesObj = null;
                                    // When "enabled_features" is present, all four keys read below
                                    // must be booleans. Otherwise getBoolean throws, and the whole
                                    // login reports the network error even though the user was
                                    // parsed.
                                    if (jObject.has("enabled_features")) {
                                        enabledFeaturesObj = new JSONObject();
                                        enabledFeaturesObj = jObject.getJSONObject("enabled_features");
                                    }
                                    if (null != enabledFeaturesObj) {
                                        boolean cardPayment = enabledFeaturesObj.getBoolean("card_payments");
                                        FrontEngine.getInstance().setShowCardPayments(cardPayment);

                                        boolean cardPaymentV2 = enabledFeaturesObj.getBoolean("card_payments_v2");
                                        FrontEngine.getInstance().setShowCardPaymentsV2(cardPaymentV2);

                                        boolean riderOrderChat = enabledFeaturesObj.getBoolean("rider_order_chat");
                                        FrontEngine.getInstance().setShowRiderOrderChat(riderOrderChat);

                                        boolean rideHailing = enabledFeaturesObj.getBoolean("ride_hailing");
                                        FrontEngine.getInstance().setShowRideHailing(rideHailing);
                                    }

                                    if (jObject.has("show_psl_2021")) {
                                        FrontEngine.getInstance().setPslShow(jObject.getBoolean("show_psl_2021"));
                                    }

                                    // Entries are keyed by identifier, so a repeated identifier
                                    // keeps the last entry. An empty array leaves the user's map
                                    // unset.
                                    if (jObject.has("global_system_configuration")) {
                                        JSONArray globSysConfigArray = jObject.getJSONArray("global_system_configuration");
                                        if (globSysConfigArray.length() > 0) {
                                            HashMap<String, GlobalSysConfiguration> globalSysConfigurationWeakHashMap = new HashMap<>();
                                            for (int i = 0; i < globSysConfigArray.length(); i++) {
                                                JSONObject praDetailsObj = globSysConfigArray.getJSONObject(i);
                                                GlobalSysConfiguration pradetails = new GlobalSysConfiguration(praDetailsObj);
                                                globalSysConfigurationWeakHashMap.put(pradetails.getIdentifer(), pradetails);
                                            }
                                            userObj.setGlobalSysConfigurationWeakHashMap(globalSysConfigurationWeakHashMap);
                                        }
                                    }

                                    // The LinkedHashMap keeps server order, and each type's id is
                                    // mapped to its 1-based position, so types A, B and C get 1, 2
                                    // and 3. A repeated identifier replaces the value but keeps
                                    // its first slot. FrontEngine.industuryPositionHashmap is
                                    // replaced only when the array is non-empty.
                                    if (jObject.has("industry_types")) {
                                        JSONArray globalIndustryTypesArray = jObject.getJSONArray("industry_types");
                                        if (globalIndustryTypesArray.length() > 0) {
                                            LinkedHashMap<String, GlobalSysConfiguration> globalIndustryTypesHashMap = new LinkedHashMap<>();
                                            for (int i = 0; i < globalIndustryTypesArray.length(); i++) {
                                                JSONObject praDetailsObj = globalIndustryTypesArray.getJSONObject(i);
                                                GlobalSysConfiguration pradetails = new GlobalSysConfiguration(praDetailsObj);
                                                globalIndustryTypesHashMap.put(pradetails.getIdentifer(), pradetails);
                                            }
                                            userObj.setGlobalIndustryTypeWeakHashMap(globalIndustryTypesHashMap);
                                            ArrayList<GlobalSysConfiguration> values = new ArrayList<GlobalSysConfiguration>(globalIndustryTypesHashMap.values());
                                            FrontEngine.industuryPositionHashmap = new HashMap<>();
                                            for (int i = 0; i < values.size(); i++) {
                                                FrontEngine.industuryPositionHashmap.put(values.get(i).getId(), (i + 1));
                                            }
                                        }
                                    }


                                    if (jObject.has("operational_parameters")) {
                                        JSONObject operationalParametersObject = jObject.getJSONObject("operational_parameters");
                                        OperationalParameters operationalParameters = new OperationalParameters(operationalParametersObject);
                                        userObj.setOperationalParameters(operationalParameters);
                                    }

                                    // The user must be stored before the next steps, because the
                                    // saved address is attached to FrontEngine's user rather than
                                    // to userObj directly.
                                    FrontEngine.getInstance().setUser(userObj);

                                    Gson gson = new Gson();
                                    // The address is read back from the JSON stored under
                                    // "ADDRESS" in the preferences passed in by the caller.
                                    String json = preferences.getString("ADDRESS", "");
                                    AddressModel address = gson.fromJson(json, AddressModel.class);
                                    FrontEngine.getInstance().user.setSelectedAddress(address);

                                    // The session token is both kept in FrontEngine and stored as
                                    // the auth token of the device account created next.
                                    String kt_token = userObj.getSessionKTBToken();
                                    FrontEngine.getInstance().setKT_TOKEN(userObj.getSessionKTBToken());
                                    createAccount(phone, password, kt_token);

                                    /*Call to get promotions*/
                                    WeakHashMap<String, String> params = new WeakHashMap<>();
                                    // Promotions are requested with no query parameters. Every
                                    // path of onResponse and onFailure ends with hideProgress and
                                    // loginSucces, so login completes even when promotions fail or
                                    // cannot be parsed.
                                    HashMap<String, String> headersMap = FrontEngine.getInstance().getHeaders(context, true);
                                    Call<Object> promotionsCall = apiServiceV2.fetchPromotions(params, headersMap);
                                    promotionsCall.enqueue(new Callback<Object>() {
                                        @Override
                                        public void onResponse(Call<Object> call, Response<Object> response) {
                                            if (response.isSuccessful()) {
                                                if (response.body() != null) {
                                                    try {
                                                        JSONArray bannerPromosArr, bannerImgPromosArr, fsPromoArray;
                                                        // Written out as SignUpPresenterImpl.this.gson
                                                        // because the local gson declared above would
                                                        // otherwise be captured in place of the
                                                        // pretty-printing field.
                                                        String jsonBodyStr = SignUpPresenterImpl.this.gson.toJson(response.body());
                                                        JSONObject jsonObject = null;
                                                        jsonObject = new JSONObject(jsonBodyStr);
                                                        String message = "";
                                                        if (jsonObject.has("message"))
                                                            message = jsonObject.getString("message");

                                                        ArrayList<BannerPromotion> bannerPromotionArrayList = null;
                                                        ArrayList<BannerPromotion> fsPromotionsArrayList;
                                                        // Banner and image promotions are merged into one
                                                        // list, banners first, so 2 banners and 1 image
                                                        // promotion give a list of 3 with the image last.
                                                        if (jsonObject.has("banner_promotions")) {
                                                            bannerPromosArr = jsonObject.getJSONArray("banner_promotions");
                                                            if (bannerPromosArr.length() > 0) {
                                                                bannerPromotionArrayList = new ArrayList<>();
                                                                for (int i = 0; i < bannerPromosArr.length(); i++) {
                                                                    JSONObject jsonObjectBnrPromo = bannerPromosArr.getJSONObject(i);
                                                                    BannerPromotion newBanner = new BannerPromotion(jsonObjectBnrPromo);
                                                                    bannerPromotionArrayList.add(newBanner);
                                                                }
                                                            }
                                                        }

                                                        if (jsonObject.has("banner_image_promotions")) {
                                                            bannerImgPromosArr = jsonObject.getJSONArray("banner_image_promotions");
                                                            if (bannerImgPromosArr.length() > 0) {
                                                                if (bannerPromotionArrayList == null)
                                                                    bannerPromotionArrayList = new ArrayList<>();
                                                                for (int i = 0; i < bannerImgPromosArr.length(); i++) {
                                                                    JSONObject jsonObjectBnrPromo = bannerImgPromosArr.getJSONObject(i);
                                                                    BannerPromotion newBanner = new BannerPromotion(jsonObjectBnrPromo);
                                                                    bannerPromotionArrayList.add(newBanner);
                                                                }
                                                            }
                                                        }

                                                        // The setter is not called when both arrays are
                                                        // absent or empty.
                                                        if (bannerPromotionArrayList != null && bannerPromotionArrayList.size() > 0) {
                                                            ApiResponsesSingelton.getInstance().setBannerPromotions(bannerPromotionArrayList);
                                                        }

                                                        // Fullscreen promotions are kept in a separate list
                                                        // and stored only when the array is non-empty.
                                                        if (jsonObject.has("fullscreen_promotions")) {
                                                            fsPromoArray = jsonObject.getJSONArray("fullscreen_promotions");
                                                            if (fsPromoArray.length() > 0) {
                                                                fsPromotionsArrayList = new ArrayList<>();
                                                                for (int i = 0; i < fsPromoArray.length(); i++) {
                                                                    JSONObject jsonObjectBnrPromo = fsPromoArray.getJSONObject(i);
                                                                    BannerPromotion newBanner = new BannerPromotion(jsonObjectBnrPromo);
                                                                    fsPromotionsArrayList.add(newBanner);
                                                                }
                                                                ApiResponsesSingelton.getInstance().setFullScreenPromotions(fsPromotionsArrayList);
                                                            }
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                            signUpView.hideProgress();
                                            signUpView.loginSucces();
                                        }

                                        @Override
                                        public void onFailure(Call<Object> call, Throwable t) {
                                            signUpView.hideProgress();
                                            signUpView.loginSucces();
                                        }
                                    });

                                    //Restricted Areas
                                    db.collection(FrontEngine.getFirebaseString()).document("restricted-areas").get()
                                            .addOnSuccessListener(new OnSuccessListener<DocumentSnapshot>() {
                                                // Runs alongside the promotions call and is not
                                                // awaited, so loginSucces may fire before the list
                                                // is stored. Each entry of the document's "values"
                                                // list is a map turned into a RestrictedAreas. An
                                                // empty list leaves FrontEngine's list as it was,
                                                // and only a success listener is attached.
                                                @Override
                                                public void onSuccess(DocumentSnapshot documentSnapshot) {
                                                    if (documentSnapshot.getData() != null) {
                                                        ArrayList<RestrictedAreas> restrictedArrayList = new ArrayList<>();
                                                        ArrayList<Object> arrayList = (ArrayList<Object>) documentSnapshot.getData().get("values");
                                                        if (arrayList.size() > 0) {
                                                            for (int i = 0; i < arrayList.size(); i++) {
                                                                JSONObject isScheduleObj = new JSONObject((Map) arrayList.get(i));
                                                                RestrictedAreas areas = new RestrictedAreas(isScheduleObj);
                                                                restrictedArrayList.add(areas);
                                                            }
                                                            FrontEngine.getInstance().setRestrictedAreasList(restrictedArrayList);
                                                        }

                                                    } else {
                                                        Log.d(AppSignatureHashHelper.TAG, "No such document");
                                                    }

                                                }
                                            });
                                }

                            } catch (JSONException e) {
                                // A successful reply that cannot be parsed is reported as a
                                // network error through signUpError.
                                e.printStackTrace();
                                signUpView.hideProgress();
                                this.message = context.getString(R.string.alert_network_error);
                                signUpView.signUpError(this.message);
                            }
                        } else {
                            signUpView.hideProgress();
                            this.message = context.getString(R.string.alert_network_error);
                            signUpView.signUpError(this.message);
                        }
                    } else {
                        signUpView.hideProgress();
                        this.message = context.getString(R.string.alert_network_error);
                        int responseCode = response.raw().code();
                        // Codes of 500 and above, 4 and 408 open the maintenance dialog instead of
                        // an error report.
                        if (responseCode >= 500 || responseCode == 4 || responseCode == 408) {
                            FrontEngine.showMaintenanceDialog(context);
                        } else {
                            ResponseBody okHttpresponseBody = response.errorBody();
                            JSONObject jObjError = null;
                            if (okHttpresponseBody != null) {
                                try {
                                    jObjError = new JSONObject(okHttpresponseBody.string());

                                    // In the login error body, "error" is expected to be an object
                                    // holding "message". If it is not, getJSONObject throws, and
                                    // the catch reports the network-error text.
                                    if (jObjError.has("error")) {
                                        this.message = jObjError.getJSONObject("error").getString("message");
                                    } else if (jObjError.has("message")) {
                                        this.message = jObjError.getString("message");
                                    }
                                    signUpView.signUpError(this.message);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    signUpView.signUpError(this.message);

                                } catch (IOException e) {
                                    e.printStackTrace();
                                    signUpView.signUpError(this.message);
                                }
                            } else {
                                signUpView.signUpError(this.message);
                            }
                        }

                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    signUpView.hideProgress();
                    this.message = context.getString(R.string.alert_network_error);
                    signUpView.signUpError(this.message);
                }
            });
        }
    }

    /**
     * Registers a device account of the app's account type named after the app. It stores the
     * password, keeps the phone as user data under "ARG_ACCOUNT_PHONE", and attaches the session
     * token as the auth token. It is called from login after the user is stored in FrontEngine.
     */
    public void createAccount(String phone, String password, final String sessionKTToken) {
        // Create a new Account object
        String accountName = context.getResources().getString(R.string.app_name);
        Account newAccount = new Account(accountName, context.getString(R.string.account_type));
        final String authToken = sessionKTToken;

        // Add the account to the account manager and store its auth token
        AccountManager am = AccountManager.get(context);
        Bundle userData = new Bundle();
        userData.putString("ARG_ACCOUNT_PHONE", phone);
        am.addAccountExplicitly(newAccount, password, userData);
        // The token is set after addAccountExplicitly because it is attached to the account just
        // added under the auth_token_type string.
        am.setAuthToken(newAccount, context.getString(R.string.auth_token_type), authToken);
    }

}
