/*
 * Presenter for the login screen. It checks input, builds JSON request bodies with FrontEngine's
 * headers, and queues Retrofit calls, with one callback class per request. Those callbacks read
 * its public fields (loginView, context, gson, db, collectionPath, apiServiceV2) and report
 * results back through loginView. A successful login chains LoginResponseCallback into
 * PromotionsCallback before loginSucces runs. LoginResponseCallback also calls back into
 * createAccount to store the credentials in AccountManager.
 */
package com.app.zapp.ui.LoginSignupFragments.LoginVP;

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
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.util.HashMap;

public final class LoginPresenterImpl {
    public final LoginView loginView;
    public final APIService apiService;
    /**
     * A second client built on FrontEngine.ApiUrlV2; in this package, only the promotions request
     * after login uses it.
     */
    public final APIService apiServiceV2;
    public final Context context;
    /**
     * Shared by every callback to turn untyped response bodies back into JSON text; pretty
     * printing only adds whitespace, which org.json ignores.
     */
    public Gson gson = null;
    public final FirebaseFirestore db;
    /**
     * The Firestore collection that LoginResponseCallback reads the "dynamic-delivery-time" and
     * "restricted-areas" documents from.
     */
    public String collectionPath = "";

    public LoginPresenterImpl(LoginView loginView, Context context) {
        this.loginView = loginView;
        this.context = context;
        this.apiService = RetrofitClient.getAPIService(FrontEngine.ApiUrl);
        this.apiServiceV2 = RetrofitClient.getAPIService(FrontEngine.ApiUrlV2);
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        this.gson = gsonBuilder.create();
        db = FirebaseFirestore.getInstance();
        collectionPath = FrontEngine.getFirebaseString();
    }

    public final void createAccount(String phone, String token, String sessionKtbToken) {
        // The account is named after the app's name string, not the phone number; the phone number
        // goes into the user-data bundle under ARG_ACCOUNT_PHONE.
        Account account = new Account(context.getResources().getString(R.string.app_name), context.getString(R.string.account_type));
        AccountManager accountManager = AccountManager.get(context);

        Bundle bundle = new Bundle();
        bundle.putString("ARG_ACCOUNT_PHONE", phone);

        // token is stored as the account password, and LoginResponseCallback passes the user's
        // password here. addAccountExplicitly returns false without adding anything if the account
        // already exists, and setAuthToken runs either way.
        accountManager.addAccountExplicitly(account, token, bundle);
        accountManager.setAuthToken(account, context.getString(R.string.auth_token_type), sessionKtbToken);
    }

    /**
     * Checks the input, then logs in; LoginResponseCallback stores the user and the account, and
     * reports success once the promotions request has finished.
     */
    public final void passInfoToLogin(String phone, String password, SharedPreferences pref) {
        // Checks run in order, and only the first problem is reported. For example, an empty phone
        // with an empty password shows only the phone error, and a 5-character password gets the
        // length error. TextUtils.isEmpty also treats null as empty.
        if (TextUtils.isEmpty(phone)) {
            loginView.showUsernameError("Mobile number cannot be empty");
        } else if (TextUtils.isEmpty(password)) {
            loginView.showPasswordError("Password cannot be empty");
        } else if (password.length() < 6) {
            loginView.showPasswordError("Password length should be atleast six digits. Please check your password and try again.");
        } else {
            // Undone by hideProgress in LoginResponseCallback on its error paths, or in
            // PromotionsCallback once login completes.
            loginView.showProgress();
            JsonObject jsonObject = HttpResponses.getInstance().userLoginJson(phone, password, context.getResources().getString(R.string.version));
            HashMap headers = FrontEngine.ourInstance.getHeaders(context, true);
            // The callback receives pref, phone and password because it later reads the saved
            // address from pref and hands phone and password to createAccount.
            apiService.login(jsonObject, headers).enqueue(new LoginResponseCallback(this, pref, phone, password));
        }
    }

    /**
     * Asks the server to send a temporary password to the phone; success opens the reset panel.
     */
    public final void requestForgotPwdOTP(String phone) {
        loginView.showProgress();
        JsonObject jsonObject = new JsonObject();
        // The phone number is sent as the login_id field.
        jsonObject.addProperty("login_id", phone);
        HashMap headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.forgotPassword(jsonObject, headers).enqueue(new ForgotPasswordCallback(this, phone));
    }

    /**
     * Sends the temporary password again; the screen shows the progress itself before calling.
     */
    public final void resendForgotPwdOTP(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login_id", phone);
        HashMap headers = FrontEngine.ourInstance.getHeaders(context, true);
        // The phone number is passed along so that ResetOtpTimerCallback can return it to
        // resetforgotPwdOtpTimer.
        apiService.forgotPwdResentOtp(jsonObject, headers).enqueue(new ResetOtpTimerCallback(this, phone));
    }

    /**
     * Replaces the PIN with newPassword once the server accepts the temporary password.
     */
    public final void resetForgotPwd(String phone, String tempPassword, String newPassword) {
        loginView.showProgress();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login_id", phone);
        jsonObject.addProperty("temporary_password", tempPassword);
        jsonObject.addProperty("new_password", newPassword);
        // The confirmation field is filled from newPassword itself, so any check that two typed
        // entries match must happen before this call.
        jsonObject.addProperty("password_confirmation", newPassword);
        HashMap headers = FrontEngine.ourInstance.getHeaders(context, true);
        apiService.changePassword(jsonObject, headers).enqueue(new ChangePasswordCallback(this));
    }

}
