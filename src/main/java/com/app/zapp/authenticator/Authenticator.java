/*
 * Account authenticator for the app's account type, used by the system account framework. When a
 * new account is requested, or a token is requested and none is cached, it returns no credentials;
 * it returns an intent to the sign-up/login activity that carries the original response, so that
 * screen can finish the request. A cached token is returned directly. The helper methods read and
 * remove the first account of the configured type, and the other callbacks return null.
 */
package com.app.zapp.authenticator;

import android.accounts.AbstractAccountAuthenticator;
import android.accounts.Account;
import android.accounts.AccountAuthenticatorResponse;
import android.accounts.AccountManager;
import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.app.zapp.R;
import com.app.zapp.ui.SignUpLoginActivity;

public final class Authenticator extends AbstractAccountAuthenticator {
    public final AccountManager accountManager;
    public final Context mContext;

    public Authenticator(Context context) {
        super(context);
        mContext = context;
        accountManager = AccountManager.get(context);
    }

    @Override
    public final Bundle addAccount(AccountAuthenticatorResponse response, String accountType, String authTokenType, String[] requiredFeatures, Bundle options) throws NetworkErrorException {
        // The permission check only logs; the account is offered for creation whether or not the
        // permission is granted.
        if (ContextCompat.checkSelfPermission(mContext, "android.permission.GET_ACCOUNTS") != PackageManager.PERMISSION_GRANTED) {
            Log.d("Authenticator", "GET_ACCOUNTS not present.");
        }
        Intent intent = new Intent(mContext, SignUpLoginActivity.class);
        intent.putExtra("ARG_ACCOUNT_TYPE", accountType);
        intent.putExtra("ARG_AUTH_TYPE", authTokenType);
        intent.putExtra("ARG_IS_ADDING_NEW_ACCOUNT", true);
        // Passing the response lets the login screen report its result back to the waiting
        // AccountManager request.
        intent.putExtra("accountAuthenticatorResponse", response);
        Bundle bundle = new Bundle();
        // "intent" is the value of AccountManager.KEY_INTENT, so the framework starts this
        // activity instead of treating the bundle as a result.
        bundle.putParcelable("intent", intent);
        return bundle;
    }

    @Override
    public final Bundle confirmCredentials(AccountAuthenticatorResponse response, Account account, Bundle options) throws NetworkErrorException {
        return null;
    }

    @Override
    public final Bundle editProperties(AccountAuthenticatorResponse response, String accountType) {
        return null;
    }

    @Override
    public final String getAuthTokenLabel(String authTokenType) {
        return null;
    }

    @Override
    public final Bundle getAuthToken(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle options) throws NetworkErrorException {
        // peekAuthToken only reads the cached token and never contacts a server; both null and
        // empty mean no token.
        String authToken = accountManager.peekAuthToken(account, authTokenType);
        if (!TextUtils.isEmpty(authToken)) {
            Bundle result = new Bundle();
            // These keys match AccountManager's KEY_ACCOUNT_NAME, KEY_ACCOUNT_TYPE and
            // KEY_AUTHTOKEN.
            result.putString("authAccount", account.name);
            result.putString("accountType", account.type);
            result.putString("authtoken", authToken);
            return result;
        } else {
            Intent intent = new Intent(mContext, SignUpLoginActivity.class);
            intent.putExtra("accountAuthenticatorResponse", response);
            intent.putExtra("ARG_ACCOUNT_TYPE", account.type);
            // The token type is passed under ARG_FULL_SUCCESS here, whereas addAccount uses
            // ARG_AUTH_TYPE.
            intent.putExtra("ARG_FULL_SUCCESS", authTokenType);
            Bundle retBundle = new Bundle();
            retBundle.putParcelable("intent", intent);
            return retBundle;
        }
    }

    @Override
    public final Bundle updateCredentials(AccountAuthenticatorResponse response, Account account, String authTokenType, Bundle loginOptions) throws NetworkErrorException {
        return null;
    }

    @Override
    public final Bundle hasFeatures(AccountAuthenticatorResponse response, Account account, String[] strings) throws NetworkErrorException {
        return null;
    }

    public final String getPassword() {
        String accountType = mContext.getResources().getString(R.string.account_type);
        Account[] mAccounts = accountManager.getAccountsByType(accountType);
        // Precondition: at least one account of this type must exist, or the array access throws.
        Account account = mAccounts[0];
        return accountManager.getPassword(account);
    }

    public final String getUserName() {
        String accountType = mContext.getResources().getString(R.string.account_type);
        Account[] mAccounts = accountManager.getAccountsByType(accountType);
        Account account = mAccounts[0];
        // Returns the phone stored as account user data, not the account name.
        return accountManager.getUserData(account, "ARG_ACCOUNT_PHONE");
    }

    public final void removeAccount() {
        String accType = mContext.getResources().getString(R.string.account_type);
        Account[] oldAccounts = accountManager.getAccountsByType(accType);
        // With no account of this type it returns without doing anything; otherwise only the first
        // account is removed.
        if (oldAccounts.length > 0) {
            Account account = oldAccounts[0];
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                // On API 22 and later mContext must be an Activity, or this cast throws.
                AccountRemovalHelper.removeAccountForActivity(accountManager, account, (Activity) mContext);
            } else {
                // The pre-API 22 three-argument overload, called with no callback or handler.
                accountManager.removeAccount(account, null, null);
            }
        }
    }
}
