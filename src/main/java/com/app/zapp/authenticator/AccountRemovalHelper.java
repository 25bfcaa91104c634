/*
 * Wraps the API 22 removeAccount overload that takes an Activity, passing no callback or handler.
 */
package com.app.zapp.authenticator;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;

import androidx.annotation.RequiresApi;

final class AccountRemovalHelper {
    @RequiresApi(22)
    static void removeAccountForActivity(AccountManager am, Account account, Activity activity) {
        am.removeAccount(account, activity, null, null);
    }
}
