package com.app.zapp.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.zapp.Dialogs.CustomDialog;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.AppEventsLoggerImpl;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.google.android.gms.internal.measurement.zzds;
import com.google.android.gms.internal.measurement.zzef;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseInitalActivity extends AppCompatActivity {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Needs onCreate to have run, because mFirebaseAnalytics is null before that. The event goes
     * out with empty parameters.
     */
    public final void logAnalyticEvent(String eventName) {
        Bundle params = new Bundle();
        zzef measurement = mFirebaseAnalytics.zzb;
        measurement.zzV(new zzds(measurement, null, eventName, params, false));
    }

    public AppEventsLogger logger;

    /**
     * Once the crash shield marks the logger as crashing, events are skipped without any error. A
     * throw while logging is handed to the shield instead of reaching the caller.
     */
    public final void logFbEvent(String eventName) {
        AppEventsLoggerImpl loggerImpl = logger.loggerImpl;
        if (!CrashShieldHandler.isObjectCrashing(loggerImpl)) {
            try {
                loggerImpl.logEvent(null, eventName);
            } catch (Throwable e) {
                CrashShieldHandler.handleThrowable(loggerImpl, e);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.logger = new AppEventsLogger(this);
        new CustomDialog(this);
        // Mode 0 is MODE_PRIVATE. Changes made through the editor take effect only after apply or
        // commit.
        this.pref = getSharedPreferences("OAUTH_PREF", 0);
        this.editor = this.pref.edit();
    }
}
