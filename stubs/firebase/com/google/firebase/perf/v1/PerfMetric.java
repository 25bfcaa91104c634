// Stand-in for Firebase Performance's PerfMetric protocol buffer message (firebase-perf is not
// served here, and performance is not recorded): a message with no fields set, whose wire form
// is therefore empty.
package com.google.firebase.perf.v1;

public final class PerfMetric {
    private PerfMetric() {
    }

    public byte[] toByteArray() {
        return new byte[0];
    }
}
