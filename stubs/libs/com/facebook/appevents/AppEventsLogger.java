// Stand-in for Facebook's AppEventsLogger (facebook-core), whose logging needs Facebook's servers,
// which can't be reached here: events are accepted and recorded nowhere.
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
    }
}
