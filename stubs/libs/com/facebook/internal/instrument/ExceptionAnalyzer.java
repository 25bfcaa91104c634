// Stand-in for Facebook's ExceptionAnalyzer (facebook-core), which reports to Facebook's servers,
// which can't be reached here: enabling it does nothing.
package com.facebook.internal.instrument;

public final class ExceptionAnalyzer {
    public static void enable() {
    }
}
