// Stand-in for Firebase's Timestamp (Firestore is not served here): a point in time; only its
// whole seconds since the Unix epoch are read.
package com.google.firebase;

public final class Timestamp {
    private final long seconds;

    private Timestamp(long seconds) {
        this.seconds = seconds;
    }

    public static Timestamp now() {
        // Keeps whole seconds only; Firebase's Timestamp also keeps the nanoseconds.
        return new Timestamp(Math.floorDiv(System.currentTimeMillis(), 1000L));
    }

    public long getSeconds() {
        return seconds;
    }
}
