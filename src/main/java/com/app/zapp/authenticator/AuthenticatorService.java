/*
 * Bound service that builds one Authenticator in onCreate, which runs before any bind, and hands
 * its binder to the account framework.
 */
package com.app.zapp.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    public Authenticator mAuthenticator;

    @Override
    public final void onCreate() {
        mAuthenticator = new Authenticator(this);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return mAuthenticator.getIBinder();
    }
}
