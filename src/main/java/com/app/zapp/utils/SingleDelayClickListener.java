package com.app.zapp.utils;

/**
 * A SingleClickListener with a longer quiet time (1.5 s), for clicks that open a screen or start a
 * request, so taps while that happens are not taken.
 */
public abstract class SingleDelayClickListener extends SingleClickListener {

    public SingleDelayClickListener() {
        // Milliseconds, the unit of SystemClock.elapsedRealtime.
        super(1500);
    }
}
