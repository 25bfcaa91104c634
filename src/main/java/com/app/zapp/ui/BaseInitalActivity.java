/*
 * Base activity that sets up Firebase Analytics, a Facebook AppEventsLogger and the OAUTH_PREF
 * preferences in onCreate, so that subclasses can log events and read or write preferences.
 */
package com.app.zapp.ui;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.app.zapp.Dialogs.CustomDialog;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class BaseInitalActivity extends AppCompatActivity {
    public SharedPreferences pref;
    public SharedPreferences.Editor editor;

    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Depends on onCreate having run, since mFirebaseAnalytics is null before that; events are
     * logged with an empty parameter bundle.
     */
    public final void logAnalyticEvent(String eventName) {
        Bundle params = new Bundle();
        mFirebaseAnalytics.logEvent(eventName, params);
    }

    public AppEventsLogger logger;

    public final void logFbEvent(String eventName) {
        logger.logEvent(eventName);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        this.logger = AppEventsLogger.newLogger(this);
        new CustomDialog(this);
        // Mode 0 is Context.MODE_PRIVATE; the editor is created once and shared by subclasses.
        this.pref = getSharedPreferences("OAUTH_PREF", 0);
        this.editor = this.pref.edit();
    }
}
