// Stand-in for Facebook's ThreadCheckHandler (facebook-core), which reports to Facebook's servers, which can't
// be reached here: enabling it does nothing.
package com.facebook.internal.instrument.threadcheck;

public final class ThreadCheckHandler {
    public static void enable() {
    }
}
