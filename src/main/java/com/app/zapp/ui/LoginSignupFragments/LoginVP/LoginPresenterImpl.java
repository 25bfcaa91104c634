package com.app.zapp.ui.LoginSignupFragments.LoginVP;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.os.Bundle;

import com.app.zapp.NetWork.APIService;
import com.app.zapp.NetWork.RetrofitClient;
import com.app.zapp.R;
import com.app.zapp.utils.FrontEngine;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class LoginPresenterImpl {
    public final LoginView loginView;
    public final APIService apiService;
    public final APIService apiServiceV2;
    public final Context context;
    public Gson gson = null;
    public final FirebaseFirestore db;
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
        Account account = new Account(context.getResources().getString(R.string.app_name), context.getString(R.string.account_type));
        AccountManager accountManager = AccountManager.get(context);

        Bundle bundle = new Bundle();
        bundle.putString("ARG_ACCOUNT_PHONE", phone);

        accountManager.addAccountExplicitly(account, token, bundle);
        accountManager.setAuthToken(account, context.getString(R.string.auth_token_type), sessionKtbToken);
    }

}
