// Stand-in for Facebook's FeatureManager (facebook-core): the feature flags come from Facebook's
// servers, which can't be reached here, so no feature is enabled.
package com.facebook.internal;

public final class FeatureManager {
    public enum Feature { CrashShield, ThreadCheck }

    public interface Callback {
        void onCompleted(boolean success);
    }

    public static boolean isEnabled(Feature feature) {
        return false;
    }
}
