// Stand-in for Facebook's CrashShieldHandler (facebook-core), which reports to Facebook's servers, which can't
// be reached here: enabling it does nothing.
package com.facebook.internal.instrument.crashshield;

public final class CrashShieldHandler {
    public static void enable() {
    }
}
