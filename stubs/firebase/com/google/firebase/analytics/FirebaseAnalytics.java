// Stand-in for Firebase Analytics (its work needs Google Play services, not had here): one
// instance per process that records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Events are dropped: there is no analytics back end here. */
    public void logEvent(String name, Bundle params) {
    }
}
