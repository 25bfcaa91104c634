// Stand-in for Facebook's CrashHandler (facebook-core), which reports to Facebook's servers, which can't
// be reached here: enabling it does nothing.
package com.facebook.internal.instrument.crashreport;

public final class CrashHandler {
    public static void enable() {
    }
}
