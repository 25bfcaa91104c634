package com.app.zapp.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes on one click and ignores further clicks on it for the next second, so
 * a double tap does not run an action twice.
 */
public abstract class SingleClickListener implements View.OnClickListener {
    private final long minClickInterval;
    /**
     * -1 means no click yet, so the first click always passes, even soon after boot.
     */
    private long lastClickTime = -1;

    public SingleClickListener() {
        this(1000);
    }

    protected SingleClickListener(long minClickInterval) {
        this.minClickInterval = minClickInterval;
    }

    public abstract void performClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // Measured from the last accepted click. With a 1000 ms gap, taps at 0, 600 and 1200 ms
        // run at 0 and 1200.
        if (lastClickTime >= 0 && now - lastClickTime < minClickInterval) {
            return;
        }
        // The time is recorded before performClick, so a click that throws still blocks the clicks
        // that follow.
        lastClickTime = now;
        performClick(v);
    }
}
