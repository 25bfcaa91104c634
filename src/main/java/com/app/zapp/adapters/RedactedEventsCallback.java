package com.app.zapp.adapters;

import android.app.Dialog;
import android.view.Window;

import com.facebook.appevents.integrity.RedactedEventsManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * When the feature check reports enabled, loads the redacted events and switches the manager on
 * only if the list is non-empty. Failures are handed to CrashShieldHandler instead of being
 * thrown.
 */
public final class RedactedEventsCallback implements FeatureManager.Callback{
    @Override
    public void onCompleted(boolean enabled) {
        if (enabled) {
            RedactedEventsManager redactedEventsManager = RedactedEventsManager.INSTANCE;
            if (!CrashShieldHandler.isObjectCrashing(RedactedEventsManager.class)) {
                try {
                    RedactedEventsManager.INSTANCE.loadRedactedEvents();
                    if (!RedactedEventsManager.redactedEvents.isEmpty()) {
                        RedactedEventsManager.enabled = true;
                    }
                } catch (Throwable th) {
                    CrashShieldHandler.handleThrowable(RedactedEventsManager.class, th);
                }
            }
        }
    }

    /**
     * Clears the given window flags on the dialog and returns its window so calls can be chained.
     * The dialog must already have a window.
     */
    public static Window clearFlagsAndGetWindow(Dialog dialog, int clearFlagParam) {
        dialog.getWindow().clearFlags(clearFlagParam);
        return dialog.getWindow();
    }
}
